package unnamed

import android.content.Context

/** The app's event log (no analytics service here): events go to the log. */
object Analytics {
    /**
     * ctx is not read; every event goes only to AdLogger.info.
     */
    fun logEvent(ctx: Context, event: String) {
        AdLogger.info("event: $event")
    }

    fun logEventWithValue(ctx: Context, event: String, value: String) {
        AdLogger.info("event: $event = $value")
    }
}
