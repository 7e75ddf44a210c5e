/*
 * On tap, dismisses the stored dialog and then runs the action; the tapped view is not used.
 */
package unnamed

import android.app.Dialog
import android.view.View

internal class PermissionAllowListener internal constructor(
    val dialog: Dialog,
    val action: () -> Unit
) : (View) -> Unit {
    fun dismissAndInvoke(view: View) {
        dialog.dismiss()
        action.invoke()
    }

    override fun invoke(view: View) {
        dismissAndInvoke(view)
    }
}
