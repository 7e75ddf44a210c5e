package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** A screen showing the earn tab's data (EarnFragmentPresenter's view). */
interface EarnFragmentViewInterface {
    /**
     * The bean may be null, and the screen must cope with no data.
     */
    fun showEarnGold(earnGoldBean: EarnGoldBean?)
}
