/*
 * Stores the agreement-accepted flag in preferences and logs an agree event before calling
 * onAccepted, so the flag is saved before the callback runs.
 */
package unnamed

import android.app.Activity

internal class AcceptAgreementAction(
    private val activity: Activity,
    private val onAccepted: NoArgFunction<Unit>
) : NoArgFunction<Unit> {
    override fun invoke() {
        PreferenceHelper.put("is_accept_agreement", true)
        Tracker.trackEvent(activity, "policy:agree", "agree")
        onAccepted()
    }
}
