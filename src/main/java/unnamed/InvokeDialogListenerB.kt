package unnamed

import android.app.Dialog
import android.view.View

/**
 * Passes the stored dialog to the action and ignores the clicked view.
 */
internal class InvokeDialogListenerB internal constructor(
    val action: (Dialog) -> Unit,
    val dialog: Dialog
) : (View) -> Unit {
    fun invokeWithDialog(it: View) {
        action.invoke(dialog)
    }

    override fun invoke(p1: View) {
        invokeWithDialog(p1)
    }
}
