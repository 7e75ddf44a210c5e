/*
 * Drives a countdown on a java.util.Timer. Each run posts an update to the UI thread, which
 * decrements the shared counter and shows the new value. At zero, the close view gets its done
 * background and becomes visible and clickable, the number is hidden, the icon is shown, and both
 * the task and the timer are cancelled.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class RewardCountdownTask internal constructor(
    internal val activity: Activity,
    internal val countdown: Ref.IntRef,
    internal val textView: TextView,
    internal val view: View,
    internal val icon: ImageView,
    internal val timer: Timer
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { updateCountdown(countdown, textView, view, icon, this, timer) }
    }

    companion object {
        // Counts down by one; at zero the close view becomes usable and both timers stop.
        private fun updateCountdown(
            countdown: Ref.IntRef,
            textView: TextView,
            view: View,
            icon: ImageView,
            task: RewardCountdownTask,
            timer: Timer
        ) {
            // The counter is decremented before it is shown. Starting from 3, ticks show 2, 1 and
            // 0, and the third tick finishes. A start of 0 or below never equals 0 here.
            textView.setText((--countdown.element).toString())
            if (countdown.element == 0) {
                view.setBackgroundResource(R.drawable.countdown_done_bg)
                view.setVisibility(View.VISIBLE)
                view.setClickable(true)
                textView.setVisibility(View.GONE)
                icon.setVisibility(View.VISIBLE)
                task.cancel()
                timer.cancel()
            }
        }
    }
}
