package unnamed

import android.content.Context

/** StepCounter under the name BaseTaskChainFragment uses: today's steps. */
object StepUtil {

    /**
     * This returns the same count as StepPrefs.getTodaySteps and StepRecord.todaySteps.
     */
    fun count(ctx: Context): Int = StepCounter.getTodayStepNumber(ctx)
}
