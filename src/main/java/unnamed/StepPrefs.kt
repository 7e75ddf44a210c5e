package unnamed

import android.content.Context
import org.greenrobot.eventbus.EventBus

/**
 * StepCounter under the name StepService uses: today's steps and the step sensor's last reading, in
 * StepCounter's keys. Each new count of today's steps is posted as a StepsEvent.
 */
object StepPrefs {

    fun getTodaySteps(ctx: Context): Int = StepCounter.getTodayStepNumber(ctx)

    fun setTodaySteps(ctx: Context, steps: Int) {
        StepCounter.setTodayStepNumber(ctx, steps)
        // The event is posted after the write, so subscribers reading StepCounter see the new
        // count; the event carries no number.
        EventBus.getDefault().post(StepsEvent())
    }

    fun getLastSensorSteps(ctx: Context): Int = StepCounter.getLastTotalStep(ctx)

    fun setLastSensorSteps(ctx: Context, steps: Int) {
        StepCounter.setLastTotalStep(ctx, steps)
    }
}
