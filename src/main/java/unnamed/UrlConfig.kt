package unnamed

import android.content.Context

/** Pages on the server (FlagSource's base URL). */
object UrlConfig {

    /** The withdrawal explanation: how gold becomes money and how withdrawals are reviewed. */
    fun withdrawUrl(context: Context): String = FlagSource.config().baseUrl() + "page/withdraw"
}
