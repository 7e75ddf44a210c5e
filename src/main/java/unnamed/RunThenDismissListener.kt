/*
 * Click listener that runs the action before dismissing the AppDialog, the reverse of the
 * dismiss-first listeners.
 */
package unnamed

import android.view.View

/** 点击后先执行动作，再关闭弹窗。 */
internal class RunThenDismissListener(private val action: () -> Unit, private val dialog: AppDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        action()
        dialog.dismiss()
    }
}
