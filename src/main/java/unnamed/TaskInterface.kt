package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** What the home's task chain (BaseTaskChainFragment) tells its page. */
interface TaskInterface {
    /** The red packet dialog's figure. */
    val appIcon: Int
    val appName: String
    /**
     * leftSeconds is the seconds left in double mode, which startTimer counts down.
     */
    fun setLeftSeconds(leftSeconds: Int)
    /** Starts counting double mode's seconds left down. */
    fun startTimer()
    fun showSign(bean: EarnGoldBean?)
    fun finishDouble()
    fun setContinuity(continuityNumber: Int)
    fun refresh()
}
