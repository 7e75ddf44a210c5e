/*
 * Click listener that only dismisses the dialog captured at construction and ignores the clicked
 * view.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 点击后只关闭弹窗的监听器。 */
internal class DismissListener(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
