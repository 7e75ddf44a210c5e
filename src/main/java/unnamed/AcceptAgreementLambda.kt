/*
 * Does the same three steps as AcceptAgreementAction: store the accepted flag, track the agree
 * event, then call onAccepted.
 */
package unnamed

import android.app.Activity

internal class AcceptAgreementLambda(
    private val activity: Activity,
    private val onAccepted: NoArgFunction<Unit>
) : NoArgFunction<Unit> {
    override fun invoke() {
        PreferenceHelper.put("is_accept_agreement", true)
        Tracker.trackEvent(activity, "policy:agree", "agree")
        onAccepted()
    }
}
