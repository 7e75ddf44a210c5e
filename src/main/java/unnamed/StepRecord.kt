package unnamed

import android.content.Context

/** StepCounter under the name RaceFragment uses: today's steps and the last day's before it. */
object StepRecord {

    fun todaySteps(ctx: Context): Int = StepCounter.getTodayStepNumber(ctx)

    /**
     * This returns StepCounter.getLastDaySteps as is, whereas StepRecords works out the previous
     * day from a date.
     */
    fun yesterdaySteps(ctx: Context): Int = StepCounter.getLastDaySteps(ctx)
}
