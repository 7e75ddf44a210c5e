/*
 * Click listener that dismisses the stored dialog before invoking the callback; the clicked view
 * is ignored.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 点击后关闭指定弹窗，并执行回调。 */
internal class ExtraRewardCancelListener(private val dialog: Dialog, private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
        action()
    }
}
