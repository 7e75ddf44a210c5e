package unnamed

import android.app.Activity

/** The reward dialogs' gates. */
object AccessGuard {

    /** No dialog goes over an activity that is finishing or destroyed. */
    fun shouldBlock(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed

    /** The limited (audit) state, in which FlagGate hides the rewards. */
    fun isLimited(): Boolean = isBlocked()
}
