/*
 * Click listener that passes the stored dialog to the callback without dismissing the dialog
 * itself.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** 点击后将当前弹窗传给回调。 */
internal class ExtraRewardOkListener(private val action: (Dialog) -> Unit, private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(v: View) {
        action(dialog)
    }
}
