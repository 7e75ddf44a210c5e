package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * AgreeClick类用于处理点击事件。
 * 点击时关闭当前对话框，并决定是展示引导对话框还是直接执行onRejected。
 *
 * @property dialog 当前显示的对话框实例，点击后将被关闭。
 * @property showPolicy 是否展示引导对话框的标志。
 * @property activity 使用此点击事件的Activity实例。
 * @property onRejected showPolicy为false时执行的操作，也在拒绝协议后执行。
 * @property onAccepted 当用户接受协议后执行的操作。
 */
internal class AgreeClick(
    private val dialog: Dialog,
    private val showPolicy: Boolean,
    private val activity: Activity,
    private val onRejected: NoArgFunction<Unit>,
    private val onAccepted: NoArgFunction<Unit>
) : OneArgFunction<View, Unit> {

    /**
     * 点击事件处理函数，用于关闭当前对话框，并决定后续操作。
     *
     * @param v 被点击的视图。
     */
    override operator fun invoke(v: View) {
        // The dialog is always dismissed first, whichever branch follows.
        dialog.dismiss()
        if (showPolicy) {
            // The guide dialog's second action reopens the agreement dialog, whose reject path
            // calls onRejected.
            RewardDialogs.showGuideDialog(
                activity,
                AcceptAgreementAction(activity, onAccepted),
                ShowPolicyLambda(activity, onAccepted, onRejected)
            )
        } else {
            onRejected()
        }
    }
}
