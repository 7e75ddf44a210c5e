/*
 * Click listener that dismisses the stored dialog before running the action, ignoring the clicked
 * view.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 通用弹窗点击包装，执行动作前关闭当前弹窗。 */
internal class PureModeListener(private val dialog: Dialog, private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
        action()
    }
}
