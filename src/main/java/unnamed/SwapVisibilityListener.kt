/*
 * On tap, removes the hide view from the layout with GONE and makes the show view visible; later
 * taps change nothing.
 */
package unnamed

import android.view.View
import android.widget.TextView

internal class SwapVisibilityListener internal constructor(
    val hide: TextView,
    val show: TextView
) : (View) -> Unit {
    fun swapVisibility(view: View) {
        hide.setVisibility(View.GONE)
        show.setVisibility(View.VISIBLE)
    }

    override fun invoke(view: View) {
        swapVisibility(view)
    }
}
