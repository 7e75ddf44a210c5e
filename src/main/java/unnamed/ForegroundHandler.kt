package unnamed

import android.content.Intent

/** Shows the hot-start splash (FrontActivity) when the app comes back from the background. */
object ForegroundHandler {

    private const val FRONT_ACTIVITY = "com.jallenia.walke.ui.splash.FrontActivity"
    private var wentToBackground = false

    fun handleForeground() {
        // The splash shows only after a trip to the background, and only once per trip.
        if (!wentToBackground) return
        wentToBackground = false
        val app = AppHolder.application
        // NEW_TASK is required because the start comes from the application context.
        app.startActivity(Intent().setClassName(app, FRONT_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun handleBackground() {
        wentToBackground = true
    }
}
