/*
 * Click listener that dismisses the dialog, then passes its stored index plus one to the callback,
 * so index 0 reports 1.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 点击后关闭指定弹窗，并将序号加一后传给回调。 */
internal class DismissWithIndexListener(private val dialog: Dialog, private val onSelect: (Int) -> Unit, private val index: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
        onSelect(index + 1)
    }
}
