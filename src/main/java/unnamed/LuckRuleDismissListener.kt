/*
 * Only dismisses the stored dialog when a view is tapped; the view itself is unused.
 */
package unnamed

import android.app.Dialog
import android.view.View

internal class LuckRuleDismissListener internal constructor(
    val dialog: Dialog
) : (View) -> Unit {
    fun dismiss(view: View) {
        dialog.dismiss()
    }

    override fun invoke(view: View) {
        dismiss(view)
    }
}
