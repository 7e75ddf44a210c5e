package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

/** The earn page's data changed (a sign-in); posted on greenrobot's EventBus. */
class EarnGoldEvent {
    /**
     * Null until the poster sets it; receivers must check it.
     */
    var earnGold: EarnGoldBean? = null
}
