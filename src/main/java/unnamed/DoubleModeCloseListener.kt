/*
 * Click listener that dismisses the stored dialog first and only then runs the callback; the
 * clicked view is unused.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 点击后关闭指定弹窗，并执行回调。 */
internal class DoubleModeCloseListener(private val dialog: Dialog, private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
        action()
    }
}
