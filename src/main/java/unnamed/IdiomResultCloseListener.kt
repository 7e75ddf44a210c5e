/*
 * Closes the result dialog on tap, calls RewardDialogs.showAdIfLoggedIn with the activity and then
 * runs the action, in that fixed order.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class IdiomResultCloseListener internal constructor(
    val dialog: Dialog,
    val activity: Activity,
    val action: () -> Unit
) : (View) -> Unit {
    fun dismissAndNavigate(view: View) {
        dialog.dismiss()
        RewardDialogs.showAdIfLoggedIn(activity)
        action.invoke()
    }

    override fun invoke(view: View) {
        dismissAndNavigate(view)
    }
}
