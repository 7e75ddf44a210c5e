package unnamed

import android.content.Context

/** The idiom game's record per user, kept through Tracker. */
object IdiomRecordStore {

    /** Answers the user got right so far. */
    fun getCorrectCount(ctx: Context, userId: String): Int = Tracker.getInt(ctx, "idiom:correct:$userId")
}
