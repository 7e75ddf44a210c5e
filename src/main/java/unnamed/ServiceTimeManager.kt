/*
 * Keeps a server-based clock that advances one second per tick and counts ticks in a persisted
 * "all_user_time" counter. fetchServiceTime requests a JSON time on an IO coroutine and parses its
 * "datetime" field. On Main it then stores the result in serviceTime, starts the tick loop and
 * passes the date to the callback. tick adds 1000 ms, increments the counter and re-posts message
 * 2 to the main-looper handler, which calls tick again a second later. serviceTime is shared by
 * setTime, fetchServiceTime and tick.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cstswalk.duoduo.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

// 有兩個方法，用來獲得服務時間和累计時間
object ServiceTimeManager {
    private var serviceTime: Long = 0

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is ignored; message 2 drives the self-rescheduling tick loop.
            when (msg.what) {
                1 -> {
                }
                2 -> {
                    tick()
                }

            }
        }
    }

    private fun accumulateUserTime() {
        // The counter defaults to 0 and gains one per tick, so it approximates the seconds the
        // tick loop has been running.
        val accumulateUserTime = (PreferenceHelper.get("all_user_time", 0) as Int)
        AdLogger.d("zfj", "累计时间：$accumulateUserTime")
        PreferenceHelper.put("all_user_time", accumulateUserTime + 1)
    }

    /** Sets the server clock (milliseconds), e.g. from a stored server time. */
    fun setTime(time: Long) {
        serviceTime = time
    }

    fun getAllUserTime(): Int {
        return (PreferenceHelper.get("all_user_time", 0) as Int)
    }

    /** The time service's address is a setting: the key "timeUrl" in PreferenceHelper, else the string time_url. */
    private fun timeUrl(): String = (PreferenceHelper.getString("timeUrl", "") as String)
        .ifEmpty { AppHolder.application.getString(R.string.time_url) }

    fun fetchServiceTime(callBack: (date: Date) -> Unit) {
        AdLogger.d("zfj", "开始获取服务时间")
        GlobalScope.launch(Dispatchers.IO) {
            val client = OkHttpClient()
            val request = Request.Builder().url(timeUrl()).build()
            try {
                val response: Response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    val responseBody = response.body?.string()
                    val serverTime = JSONObject(responseBody).getString("datetime");
                    // Only strings longer than 19 characters are parsed:
                    // "YYYY-MM-DDTHH:MM:SS.fff+hh:mm" becomes "YYYY-MM-DD HH:MM:SS". Any offset is
                    // dropped, and the time is read in the device's default zone.
                    if (serverTime.length > 19) {
                        val trimmedTime = serverTime.substring(0, 19).replace("T", " ");
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = simpleDateFormat.parse(trimmedTime)
                        withContext(Dispatchers.Main) {
                            AdLogger.d("zfj", "服务时间：${date.time}")
                            serviceTime = date.time
                            // This tick adds 1000 ms at once, so serviceTime runs one second ahead
                            // of the parsed value.
                            tick()
                            callBack(date)
                        }
                    } else {
                        // Every failure path falls back to the device clock, so the callback is
                        // always invoked once, on Main.
                        withContext(Dispatchers.Main) { callBack(Date()) }
                    }
                } else {
                    response.close()
                    withContext(Dispatchers.Main) { callBack(Date()) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack(Date()) }
            }
        }
    }

    fun tick() {
        serviceTime += 1000
        AdLogger.d("zfj", "currentTime：$serviceTime")
        accumulateUserTime()
        // Removing any pending message 2 first keeps one tick scheduled, so repeated fetches or
        // external tick calls never speed up the clock.
        handler.removeMessages(2)
        val message = handler.obtainMessage()
        message.what = 2
        handler.sendMessageDelayed(message, 1000)
    }

}
