package unnamed

import android.content.Context

/** The withdraw screen's countdown ticks and its rule page. */
object CountdownManager {

    /** One second of the new user's countdown (WithdrawCountdown) has passed on screen. */
    fun onTick() {
        // Expects one call per on-screen second; extra calls make the countdown run fast.
        WithdrawCountdown.pass(1000)
    }

    /** The withdrawal rules: the withdrawal explanation page. */
    fun ruleUrl(context: Context): String = UrlConfig.withdrawUrl(context)
}
