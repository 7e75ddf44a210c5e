package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the stores keep them: days as "yyyy-MM-dd", moments as "yyyy-MM-dd HH:mm:ss". */
object DateUtils {

    /** The same dates for Java callers (DateUtils.DAY). */
    @JvmField
    val DAY = Day()

    fun today(): String = format("yyyy-MM-dd", Date())

    class Day {
        fun today(): String = DateUtils.today()

        fun dateOnly(): String = DateUtils.today()

        fun dateTime(): String = format("yyyy-MM-dd HH:mm:ss", Date())
    }

    private fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)
}
