/*
 * Click listener that cancels the countdown task and its timer, dismisses the dialog, calls
 * RewardDialogs.showAdIfLoggedIn, then runs the callback.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import java.util.Timer

/** 点击后停止倒计时、关闭弹窗，并执行回调。 */
internal class RedPacketCloseListener(private val task: RedPacketCountdownTask, private val timer: Timer, private val dialog: Dialog, private val activity: Activity, private val action: () -> Unit) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // Cancelling both the task and the Timer stops further scheduled runs once the dialog
        // closes.
        task.cancel()
        timer.cancel()
        dialog.dismiss()
        RewardDialogs.showAdIfLoggedIn(activity)
        action()
    }
}
