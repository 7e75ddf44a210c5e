package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * Dismisses first, then may show an ad, then runs the action.
 */
internal class IdiomResultCloseListener internal constructor(
    val dialog: Dialog,
    val activity: Activity,
    val action: () -> Unit
) : (View) -> Unit {
    fun dismissAndNavigate(it: View) {
        dialog.dismiss()
        RewardDialogs.showAdIfLoggedIn(activity)
        action.invoke()
    }

    override fun invoke(p1: View) {
        dismissAndNavigate(p1)
    }
}
