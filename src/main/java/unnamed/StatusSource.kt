package unnamed

import android.app.Application
import com.cstswalk.duoduo.R

/**
 * The build's channel status ("001" to "005"; "003" and "005" hide the rewards, see FlagGate) and the channel
 * the ad set-up reports later (SplashActivity.onChannelReady). The status comes from the string resource
 * channel_status, which a channel's build sets.
 */
object StatusSource {

    /**
     * status is empty until init runs; statusCode(), status() and token all return it.
     */
    var status: String = ""
        private set

    var channel: String = ""

    fun init(app: Application) {
        status = app.getString(R.string.channel_status)
        // channel starts equal to status and keeps that value until something else assigns it;
        // status changes only here.
        channel = status
    }

    fun statusCode(): String = status

    /** The app's version name, as the settings screen shows it. */
    fun versionName(): String {
        val app = AppHolder.application
        // A null versionName comes back as an empty string.
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }

    /** This object, for callers that ask for the instance. */
    val instance: StatusSource
        get() = this

    /** The status, as [status]; the agreement links append it to the page's URL. */
    fun status(): String = status

    /** The status again, under the name the phone login screen appends to the agreement links. */
    val token: String
        get() = status

    /** The share page, under the server's base URL (the daily share task's link). */
    fun sharePath(): String = "page/share"
}
