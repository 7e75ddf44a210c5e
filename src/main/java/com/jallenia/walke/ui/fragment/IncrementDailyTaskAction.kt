package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun incrementDailyTaskAction(list: EarnGoldBean.PointDailyTaskList, fragment: EarnFragment) {
    // One more video watched; the ad task stops accepting taps at total.
    list.completeNumber++
    fragment.refreshTasks()
}
