/*
 * Callbacks the presenter invokes on the home page: slot changes by index, the barrier level, and
 * the double mode's countdown in seconds.
 */
package unnamed

import com.jallenia.base.data.bean.RandomDataBean

/** What MainFragmentPresenter tells the home page (MainFragment). */
interface MainFragmentViewInterface {
    fun onItemChanged(index: Int, bean: RandomDataBean)
    fun showRandomPoint(index: Int, bean: RandomDataBean)
    fun setBarrierLevel(level: Int)
    fun setDoubleCountdown(leftSeconds: Int)
    fun refreshDoubleMode()
}
