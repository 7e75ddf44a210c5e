package unnamed

import android.app.Activity

internal class AcceptAgreementLambda(
    private val activity: Activity,
    private val onAccepted: NoArgFunction<Unit>
) : NoArgFunction<Unit> {
    /**
     * Persist acceptance before notifying, so onAccepted already sees the stored flag.
     */
    override fun invoke() {
        SpUtil.putBoolean("is_accept_agreement", true)
        EventTracker.point(activity, "policy:agree", "agree")
        onAccepted()
    }
}
