/*
 * Click listener that hands the dialog captured at construction to the callback and ignores the
 * clicked view.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 点击后将当前弹窗传给回调。 */
internal class DialogCallbackClickListener(private val action: (Dialog) -> Unit, private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(v: View) {
        action(dialog)
    }
}
