package unnamed

import android.app.Dialog
import android.view.View

/**
 * Dismisses the dialog first, then runs the action.
 */
internal class PermissionCloseListener internal constructor(
    val dialog: Dialog,
    val action: () -> Unit
) : (View) -> Unit {
    fun dismissAndInvoke(it: View) {
        dialog.dismiss()
        action.invoke()
    }

    override fun invoke(p1: View) {
        dismissAndInvoke(p1)
    }
}
