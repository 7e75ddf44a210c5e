/*
 * Click listener that dismisses the stored dialog, then runs the callback, in that fixed order,
 * ignoring the clicked view.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 点击后关闭指定弹窗，并执行回调。 */
internal class DoubleRedPacketButtonListener(private val dialog: Dialog, private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
        action()
    }
}
