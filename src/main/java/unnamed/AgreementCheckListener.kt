/*
 * Confirms agreement from a dialog button only when the shared agreed flag is set; otherwise it
 * shows a toast and leaves the dialog open.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

internal class AgreementCheckListener internal constructor(
    val agreed: Ref.BooleanRef,
    val activity: Activity,
    val dialog: Dialog,
    val onAgreed: () -> Unit
) : (View) -> Unit {
    fun onAgreeClicked(view: View) {
        if (!agreed.element) {
            ToastUtils.show("请阅读并同意《服务条款》和《隐私政策》")
            return
        }
        // Acceptance is stored and tracked before the dialog is dismissed and onAgreed runs.
        PreferenceHelper.put("is_accept_agreement", true)
        Tracker.trackEvent(activity, "policy:agree", "agree")
        dialog.dismiss()
        onAgreed.invoke()
    }

    override fun invoke(view: View) {
        onAgreeClicked(view)
    }
}
