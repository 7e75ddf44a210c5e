package unnamed

import android.content.Context

/** Named app events (no analytics service here): they go to the log. */
object EventTracker {
    /**
     * The context is unused; an event only reaches the log.
     */
    fun trackEvent(ctx: Context, event: String) {
        AdLogger.info("event: $event")
    }
}
