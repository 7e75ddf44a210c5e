package unnamed

import android.app.Application
import com.jallenia.ad.config.AdConfig

/** The ad SDK's base settings, and whether the user has accepted the privacy agreement. */
class AdConfigProvider private constructor() {

    /** The channel is the build's; AdManager fills in the device and the server's switches. */
    fun getAdConfig(app: Application): AdConfig = AdConfig().apply { channel = StatusSource.channel }

    fun isAgreed(): Boolean = PreferenceHelper.get("is_accept_agreement", false) as Boolean

    companion object {
        private val instance = AdConfigProvider()

        fun get(): AdConfigProvider = instance
    }
}
