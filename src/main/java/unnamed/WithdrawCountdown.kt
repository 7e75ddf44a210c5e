package unnamed

import kotlin.math.max

/**
 * The new user's wait on the withdraw screen before the first withdrawal: 480 seconds of that screen's
 * countdown, kept across visits (CountdownManager.onTick counts them).
 */
object WithdrawCountdown {

    private const val LEFT = "withdraw:countdownLeft"
    private const val WAIT_MILLIS = 480_000L

    /**
     * Until pass is first called the key is absent, and the full 480000 ms comes back.
     */
    fun remainingMillis(): Long = PreferenceHelper.get(LEFT, WAIT_MILLIS) as Long

    fun isFinished(): Boolean = remainingMillis() <= 0

    /** [millis] of the wait have passed. */
    fun pass(millis: Long) {
        // Clamped at zero: passing 500000 ms against 480000 stores 0, not -20000, so isFinished
        // stays true.
        PreferenceHelper.put(LEFT, max(0L, remainingMillis() - millis))
    }
}
