package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The race page's days: yesterday's race (settled), today's (running) and tomorrow's (open for entry), and the
 * figures its participant estimates grow with: the seconds of today so far and the day of the month.
 */
object RaceDateUtil {

    /** Today's key; a new key means a new race day. */
    fun currentKey(): String = DateUtils.today()

    fun formatAfterDay(): String = format(1)

    fun formatCurrentDay(): String = format(0)

    fun formatBeforeDay(): String = format(-1)

    /** The seconds of today so far (a whole day is 86400). */
    fun secondsToday(): Int {
        val c = Calendar.getInstance()
        // Ranges from 0 to 86399. For example, 13:05:20 gives 13*3600 + 5*60 + 20 = 47120.
        return c[Calendar.HOUR_OF_DAY] * 3600 + c[Calendar.MINUTE] * 60 + c[Calendar.SECOND]
    }

    /** Today's race: the day of the month. */
    fun passedDays(): Int = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

    /** Tomorrow's race, open for entry. */
    fun enrolledDays(): Int = passedDays() + 1

    /** Yesterday's race. */
    fun beforeDays(): Int = passedDays() - 1

    private fun format(offsetDays: Int): String {
        val c = Calendar.getInstance()
        // Calendar.add rolls into the next or previous month and year, so offset 1 on a month's
        // last day gives the next month's first.
        c.add(Calendar.DAY_OF_MONTH, offsetDays)
        return SimpleDateFormat("M月d日", Locale.CHINA).format(c.time)
    }
}
