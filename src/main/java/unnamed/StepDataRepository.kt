package unnamed

import android.content.Context

/** StepCounter under the name StepDataSyncAction uses: it keeps the step service's count as today's steps. */
object StepDataRepository {

    fun syncSteps(ctx: Context, steps: Int) {
        // Unlike StepPrefs.setTodaySteps, this posts no StepsEvent.
        StepCounter.setTodayStepNumber(ctx, steps)
    }

    fun getTodaySteps(ctx: Context): Int = StepCounter.getTodayStepNumber(ctx)
}
