package unnamed

import android.view.View

/** Draws the eye to a dialog's close icon: one short pulse. */
object CloseIconHelper {

    fun animate(view: View) {
        // Grows 30% over 300 ms, then shrinks back over another 300 ms.
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }.start()
    }
}
