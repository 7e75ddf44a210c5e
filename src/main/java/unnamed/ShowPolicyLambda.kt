/*
 * Reopens the agreement dialog with false as its second argument. Agree stores and tracks the
 * acceptance before calling onAccepted, and disagree calls onRejected.
 */
package unnamed

import android.app.Activity

internal class ShowPolicyLambda(
    private val activity: Activity,
    private val onAccepted: NoArgFunction<Unit>,
    private val onRejected: NoArgFunction<Unit>
) : NoArgFunction<Unit> {
    override fun invoke() {
        // 第三个参数使用默认值
        RewardDialogs.showAgreementDialog(
            activity,
            false,
            onAgree = AcceptAgreementLambda(activity, onAccepted),
            onDisagree = InvokeCallbackLambda(onRejected)
        )
    }
}
