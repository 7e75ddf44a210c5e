package unnamed

import android.app.Activity
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Polls for the business id once a second, at most ten times, and shows it in the greeting.
suspend fun pollBusinessId(
    text: Ref.ObjectRef<String>,
    activity: Activity,
    view: TextView
) {
    // Gives up after ten tries, so the greeting may keep showing an empty id.
    var count = 0
    while (text.element == "" && count < 10) {
        text.element = AdHelper.getBusinessId()
        // Posts the update to the UI thread, since the coroutine may resume on another thread.
        activity.runOnUiThread(Runnable {                              setGreetingText(view, text)
        })
        // Stops as soon as an id arrives, skipping the one-second wait.
        if (text.element != "") {
            break
        }
        // Example: if no id ever arrives, this makes 10 tries with 10 one-second waits, about ten
        // seconds.
        count++
        delay(1000L)
    }
}

/**
 * Runs on the UI thread, because it writes to the view.
 */
private fun setGreetingText(
    view: TextView,
    text: Ref.ObjectRef<String>
) {                              view.text = "亲爱的用户" + "(" + text.element + ")："
}
