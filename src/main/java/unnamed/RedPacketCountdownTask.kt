/*
 * Runs a countdown on a dialog. A Timer fires this task on its own thread, run hands the work to
 * the UI thread, and updateCountdown decrements the shared CountdownState and shows the new value.
 * At zero the skip view becomes visible and clickable, the number is hidden, the icon is shown,
 * and the task and timer are cancelled. RedPacketSkipClick cancels the same task and timer to end
 * the countdown early.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jallenia.base.R

import java.util.Timer
import java.util.TimerTask

/**
 * RedPacketCountdownTask类继承了TimerTask，用于处理倒计时任务。
 * 它在每次执行时更新倒计时文本，并在倒计时结束时执行一些操作。
 *
 * @property activity 当前的Activity实例，用于在UI线程上执行操作。
 * @property state CountdownState实例，记录当前的倒计时状态。
 * @property countdownText TextView实例，用于显示倒计时文本。
 * @property skipView View实例，用于在倒计时结束时显示跳过按钮。
 * @property iconView ImageView实例，在倒计时结束时显示。
 * @property dialogTimer Timer实例，关联的定时器，用于在倒计时结束后取消定时器。
 */
class RedPacketCountdownTask internal constructor(
    private val activity: Activity,
    private val state: CountdownState,
    private val countdownText: TextView,
    private val skipView: View,
    private val iconView: ImageView,
    private val dialogTimer: Timer
) : TimerTask() {

    /**
     * 在TimerTask中重写的run方法，每次定时器触发时被调用。
     * 更新倒计时文本，并在倒计时结束时执行清理操作。
     */
    override fun run() {
        // TimerTask.run executes on the Timer's background thread, and views must only be changed
        // on the UI thread.
        activity.runOnUiThread {
            updateCountdown(
                state,
                countdownText,
                skipView,
                iconView,
                this,
                dialogTimer
            )
        }
    }

    companion object {
        /**
         * 更新倒计时信息，显示在倒计时文本上。
         * 当倒计时结束时，执行清理操作并取消定时器。
         *
         * @param state 当前的倒计时状态。
         * @param countdownText 显示倒计时文本的TextView。
         * @param skipView 倒计时结束后显示的跳过视图。
         * @param iconView 倒计时结束后显示的图标视图。
         * @param task 当前的倒计时任务实例。
         * @param dialogTimer 倒计时任务关联的定时器实例。
         */
        private fun updateCountdown(
            state: CountdownState,
            countdownText: TextView,
            skipView: View,
            iconView: ImageView,
            task: RedPacketCountdownTask,
            dialogTimer: Timer
        ) {
            // The decrement happens before display, so a remaining count of 5 shows 4 on the first
            // tick and reaches 0 on the fifth.
            countdownText.text = (--state.remaining).toString()
            if (state.remaining == 0) {
                skipView.setBackgroundResource(R.drawable.bg_skip_enabled)
                skipView.visibility = View.VISIBLE
                skipView.isClickable = true
                countdownText.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                // Cancelling both stops further ticks. Timer.cancel also ends the timer's thread,
                // so this timer cannot schedule again.
                task.cancel()
                dialogTimer.cancel()
            }
        }
    }
}
