package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates as the stores keep them: days as "yyyy-MM-dd", moments as "yyyy-MM-dd HH:mm:ss". */
object DateUtils {

    /** The same dates for Java callers (DateUtils.DAY). */
    @JvmField
    val DAY = Day()

    fun today(): String = format("yyyy-MM-dd", Date())

    /** The last 7 days, oldest first and today last, as [today] writes them. */
    fun getWeekDates(): List<String> {
        val calendar = Calendar.getInstance()
        // Going back 6 days makes the 7 entries end on today, e.g. the 1st to the 7th when today
        // is the 7th.
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        return List(7) {
            // Formats first and then advances, so the first entry is six days ago.
            format("yyyy-MM-dd", calendar.time).also { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        }
    }

    /** Today's day of the month. */
    fun getDay(): Int = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

    /** Today's weekday, e.g. "星期一". */
    fun getWeekText(): CharSequence = format("EEEE", Date())

    /** Today's year and month, e.g. "2024年05月". */
    fun getDateText(): CharSequence = format("yyyy年MM月", Date())

    class Day {
        fun today(): String = DateUtils.today()

        fun dateOnly(): String = DateUtils.today()

        fun dateTime(): String = format("yyyy-MM-dd HH:mm:ss", Date())
    }

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.CHINA gives
     * Chinese weekday names.
     */
    private fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)
}
