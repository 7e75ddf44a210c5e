package unnamed

import android.view.View
import android.widget.TextView

/**
 * Hides the first view (GONE) and shows the second.
 */
internal class SwapVisibilityListener internal constructor(
    val hide: TextView,
    val show: TextView
) : (View) -> Unit {
    fun swapVisibility(view: View) {
        hide.setVisibility(8)
        show.setVisibility(0)
    }

    override fun invoke(view: View) {
        swapVisibility(view)
    }
}
