package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.base.data.bean.StepDataBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** StepCounter's stored days under the name StepDataAdapter uses. */
object StepRecords {

    /** The steps stored for the day before [date] (yyyy-MM-dd); 0 when no steps were stored that day. */
    fun getYesterdaySteps(ctx: Context, date: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // parse throws ParseException on text not in yyyy-MM-dd. On the first of a month, the
        // month and year roll back.
        val day = Calendar.getInstance().apply { time = format.parse(date)!!; add(Calendar.DAY_OF_MONTH, -1) }
        val yesterday = format.format(day.time)
        val stored: List<StepDataBean>? = Gson().fromJson(
            Tracker.getString(ctx, "historyStepData"), object : TypeToken<List<StepDataBean>>() {}.type
        )
        // If a day appears more than once, the last stored entry wins. A null list or a missing
        // day gives 0.
        return stored?.lastOrNull { it.curDate == yesterday }?.steps ?: 0
    }
}
