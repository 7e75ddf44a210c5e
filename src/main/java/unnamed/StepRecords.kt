package unnamed

import android.content.Context

/** StepCounter under the name StepDataAdapter uses: the last day's steps before today. */
object StepRecords {

    fun getYesterdaySteps(ctx: Context): Int = StepCounter.getLastDaySteps(ctx)
}
