/*
 * Forwards a tap to an action that receives the stored dialog; the view is ignored and nothing is
 * dismissed here.
 */
package unnamed

import android.app.Dialog
import android.view.View

internal class InvokeDialogListener internal constructor(
    val action: (Dialog) -> Unit,
    val dialog: Dialog
) : (View) -> Unit {
    fun invokeWithDialog(view: View) {
        action.invoke(dialog)
    }

    override fun invoke(view: View) {
        invokeWithDialog(view)
    }
}
