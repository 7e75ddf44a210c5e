package unnamed

import android.content.Context

/**
 * The clock-in screen's gates. In the limited (audit) state, in which FlagGate hides the rewards, the clock-in is
 * "free" (no gold shown) and its rewards are locked.
 */
object ClockInGate {

    fun isFree(ctx: Context): Boolean = isBlocked()

    /**
     * Same test as isFree, so a free clock-in is always also a locked one.
     */
    fun isLocked(ctx: Context): Boolean = isBlocked()
}
