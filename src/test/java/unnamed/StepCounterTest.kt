/*
 * Checks that a step count written through StepPrefs, StepDataRepository, StepCounter or Tracker
 * reads back the same through every step accessor. It also checks that a stored date before today
 * makes today's count read as zero and moves the old count into yesterday's history. The first
 * test also counts StepsEvent posts through an EventBus subscription that tearDown removes.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StepCounterTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Counts StepsEvent posts received while registered.
     */
    private var stepEvents = 0

    @Subscribe
    fun onSteps(event: StepsEvent) {
        stepEvents++
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun stepsWrittenByTheServiceAreReadUnderEveryName() {
        EventBus.getDefault().register(this)
        StepPrefs.setTodaySteps(app, 4321)

        // One event per write, delivered before setTodaySteps returns, since the count is checked
        // at once.
        assertEquals(1, stepEvents)
        assertEquals(4321, StepCounter.getTodaySteps())
        assertEquals(4321, StepCounter.getTodayStepNumber(app))
        assertEquals(4321, StepRecord.todaySteps(app))
        assertEquals(4321, StepDataRepository.getTodaySteps(app))
        assertEquals(4321, StepUtil.count(app))

        // A sync through the repository overwrites the stored count from 4321 to 5000.
        StepDataRepository.syncSteps(app, 5000)
        assertEquals(5000, StepPrefs.getTodaySteps(app))
        StepPrefs.setLastSensorSteps(app, 120000)
        assertEquals(120000, StepCounter.getLastTotalStep(app))
    }

    @Test
    fun aNewDayMovesYesterdaysStepsIntoTheHistory() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        // Resets today's count, then overwrites the raw keys below to make the store look a day
        // old.
        StepCounter.setTodayStepNumber(app, 0)
        // The store last counted steps yesterday.
        Tracker.putString(app, "stepDate", SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday))
        Tracker.putInt(app, "todayStepNumber", 3000)

        assertEquals(0, StepCounter.getTodaySteps())
        // The 3000 stored for yesterday is read back as yesterday's steps.
        assertEquals(3000, StepRecords.getYesterdaySteps(app, DateUtils.today()))
        assertEquals(3000, StepRecord.yesterdaySteps(app))
        val history = StepCounter.getStepHistory(app)
        // The history holds the last two week dates, yesterday's 3000 first and then today's 0.
        assertEquals(DateUtils.getWeekDates().takeLast(2), history.map { it.curDate })
        assertEquals(listOf(3000, 0), history.map { it.steps })
    }
}
