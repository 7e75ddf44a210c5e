package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import java.util.Timer

/**
 * RedPacketSkipClick类用于处理点击事件以控制倒计时和对话框。
 * 点击时取消倒计时任务和计时器，并根据配置更新视图或关闭对话框及触发回调。
 *
 * @param task RedPacketCountdownTask实例，点击时被取消。
 * @param timer Timer实例，点击时被取消。
 * @param activity 当前的Activity实例。
 * @param waitForCountdown 为true时显示skipView和图标并调用onCountdownDone，否则关闭对话框并调用onSkip。
 * @param skipView 点击后显示并可点击的视图。
 * @param countdownText 显示倒计时的文本视图，点击后隐藏。
 * @param iconView 点击后显示的图标视图。
 * @param onCountdownDone waitForCountdown为true时以dialog为参数调用的回调函数。
 * @param dialog 对话框实例。
 * @param onSkip waitForCountdown为false时的回调函数。
 */
internal class RedPacketSkipClick(
    private val task: RedPacketCountdownTask,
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
     * 处理视图的点击事件。
     * 根据waitForCountdown的值，决定更新视图还是关闭对话框。
     *
     * @param v 被点击的视图。
     */
    override operator fun invoke(v: View) {
        // Cancel both the task and the timer before touching views, so a pending tick cannot
        // decrement the countdown or reshow the skip view after this click has handled it.
        task.cancel()
        // Cancelling an already cancelled TimerTask or Timer has no effect. A click after the
        // countdown has already stopped itself goes through without error.
        timer.cancel()
        // True reveals the skip button and icon in place and keeps the dialog open, handing it to
        // onCountdownDone; false closes everything.
        if (waitForCountdown) {
            // These are the same visibility and clickability as the countdown's own end in
            // RedPacketCountdownTask, but the skip view's background is left unchanged.
            skipView.visibility = View.VISIBLE
            skipView.isClickable = true
            countdownText.visibility = View.GONE
            iconView.visibility = View.VISIBLE
            // This branch never dismisses the dialog, so closing it is up to onCountdownDone.
            onCountdownDone(dialog)
        } else {
            // Dismiss first so the ad shown next is not layered under this dialog; onSkip runs
            // last.
            dialog.dismiss()
            RewardDialogs.showAdIfLoggedIn(activity)
            onSkip()
        }
    }
}
