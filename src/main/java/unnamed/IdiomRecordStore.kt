package unnamed

import android.content.Context

/** The idiom game's record per user and day (answers given, right answers), kept through Tracker. */
object IdiomRecordStore {

    /** Answers the user got right so far today. */
    fun getCorrectCount(ctx: Context, userId: String): Int = Tracker.getInt(ctx, "idiom:correct:$userId")

    /** Answers the user gave today. */
    fun getAnsweredCount(ctx: Context, userId: String): Int = Tracker.getInt(ctx, "idiom:answered:$userId")

    /** Where the signed-in user's questions resume: the answers given today. */
    fun getQuestionIndex(ctx: Context): Int = getAnsweredCount(ctx, UserStore.getToken(ctx))

    /** Starts the user's record afresh on a new day. */
    fun refreshRecord(ctx: Context, userId: String) {
        // On the same day the counts are kept. Any other stored date, or none at all, starts a new
        // day.
        if (Tracker.getString(ctx, "idiom:date:$userId") == DateUtils.today()) return
        Tracker.putString(ctx, "idiom:date:$userId", DateUtils.today())
        Tracker.putInt(ctx, "idiom:answered:$userId", 0)
        Tracker.putInt(ctx, "idiom:correct:$userId", 0)
    }

    /** Counts an answer the server judged ([right] or not). */
    fun recordAnswer(ctx: Context, userId: String, right: Boolean) {
        // Refreshes first, so a day's first answer counts up from zero, not from yesterday's
        // total.
        refreshRecord(ctx, userId)
        Tracker.putInt(ctx, "idiom:answered:$userId", getAnsweredCount(ctx, userId) + 1)
        // Correct is only raised together with answered, so it never exceeds answered.
        if (right) Tracker.putInt(ctx, "idiom:correct:$userId", getCorrectCount(ctx, userId) + 1)
    }
}
