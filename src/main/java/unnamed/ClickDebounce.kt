package unnamed

import android.os.SystemClock
import android.view.View

/** The app's debounced click: taps within [delay] ms of the last one passed on are dropped. */
fun <T : View> T.clickDelay(delay: Long = 500, block: (T) -> Unit) {
    // Starting at -delay lets the very first tap pass, even right after boot.
    var last = -delay
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= delay) {
            last = now
            block(this)
        }
    }
}

object ClickDebounce {

    fun bind(view: View, block: (View) -> Unit) {
        view.clickDelay(block = block)
    }
}
