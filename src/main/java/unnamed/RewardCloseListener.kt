/*
 * Closes the reward dialog early. It cancels the countdown task and its timer so no further ticks
 * are scheduled, dismisses the dialog, calls RewardDialogs.showAdIfLoggedIn and then runs onDone.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import java.util.Timer

internal class RewardCloseListener internal constructor(
    val task: RewardCountdownTask,
    val timer: Timer,
    val dialog: Dialog,
    val activity: Activity,
    val onDone: () -> Unit
) : (View) -> Unit {
    fun cancelTimersAndNavigate(view: View) {
        task.cancel()
        timer.cancel()
        dialog.dismiss()
        RewardDialogs.showAdIfLoggedIn(activity)
        onDone.invoke()
    }

    override fun invoke(view: View) {
        cancelTimersAndNavigate(view)
    }
}
