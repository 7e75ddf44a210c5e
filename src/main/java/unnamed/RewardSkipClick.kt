package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import java.util.Timer

/**
 * RewardSkipClick类用于处理跳过按钮的点击事件。
 * 点击时取消倒计时任务和计时器，并根据配置更新视图或关闭对话框及触发回调。
 *
 * @param task RewardCountdownTask实例，点击时被取消。
 * @param timer Timer实例，点击时被取消。
 * @param activity 当前关联的Activity实例。
 * @param waitForCountdown 为true时显示skipView和图标并调用onCountdownDone，否则关闭对话框并调用onSkip。
 * @param skipView 点击后显示并可点击的视图。
 * @param countdownText 显示倒计时文本的TextView，点击后隐藏。
 * @param iconView 点击后显示的ImageView。
 * @param onCountdownDone waitForCountdown为true时以dialog为参数调用的回调函数。
 * @param dialog 对话框实例。
 * @param onSkip waitForCountdown为false时执行的回调函数。
 */
internal class RewardSkipClick(
    private val task: RewardCountdownTask,
    private val timer: Timer,
    private val activity: Activity,
    private val waitForCountdown: Boolean,
    private val skipView: View,
    private val countdownText: TextView,
    private val iconView: ImageView,
    private val onCountdownDone: OneArgFunction<Dialog, Unit>,
    private val dialog: Dialog,
    private val onSkip: NoArgFunction<Unit>
) : OneArgFunction<View, Unit> {

    /**
     * 处理跳过按钮的点击事件。
     *
     * 如果waitForCountdown为true，将显示跳过按钮和图标，并隐藏倒计时文本。
     * 否则直接关闭对话框，调用RewardDialogs.showAdIfLoggedIn，同时执行跳过回调。
     *
     * @param v 被点击的视图。
     */
    override operator fun invoke(v: View) {
        // Stop the periodic countdown before changing visibility; otherwise a later tick on the UI
        // thread could overwrite these view states or cancel again.
        task.cancel()
        // Cancelling twice is allowed for both TimerTask and Timer, so a click after the countdown
        // ended does not throw.
        timer.cancel()
        // When waitForCountdown is true the dialog stays showing and the skip view becomes
        // clickable, matching the state reached when the countdown hits zero.
        if (waitForCountdown) {
            // Unlike the countdown's own end, this leaves the skip view's background as it is.
            skipView.visibility = View.VISIBLE
            skipView.isClickable = true
            countdownText.visibility = View.GONE
            iconView.visibility = View.VISIBLE
            // From here the still-open dialog belongs to onCountdownDone; this class never
            // dismisses it on this branch.
            onCountdownDone(dialog)
        } else {
            // Order matters here: the dialog is closed before the ad request, and onSkip is called
            // only after both.
            dialog.dismiss()
            RewardDialogs.showAdIfLoggedIn(activity)
            // onSkip gets no dialog; by this point it is already dismissed.
            onSkip()
        }
    }
}
