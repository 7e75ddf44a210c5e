/*
 * Handles a tap on the agreement checkbox. It animates the box to checked, then stores acceptance
 * under "is_accept_agreement" and logs a tracking event right away, while onOK and the dismiss run
 * 700 ms later.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.jallenia.base.view.SmoothCheckBox

internal class AgreeCheckedListener internal constructor(
    val box: SmoothCheckBox,
    val activity: Activity,
    val onOK: () -> Unit,
    val dialog: Dialog
) : (View) -> Unit {
    fun onAgreeChecked(view: View) {
        box.setChecked(true, true)
        // Let the check animation play before closing the dialog.
        box.postDelayed({ runThenDismiss(onOK, dialog) }, 700L)
        PreferenceHelper.put("is_accept_agreement", true)
        Tracker.trackEvent(activity, "policy:agree", "agree")
    }

    override fun invoke(view: View) {
        onAgreeChecked(view)
    }

    companion object {
        /**
         * Runs the callback before dismissing, so onOK executes while the dialog is still showing.
         */
        private fun runThenDismiss(onOK: () -> Unit, dialog: Dialog) {
            onOK.invoke()
            dialog.dismiss()
        }
    }
}
