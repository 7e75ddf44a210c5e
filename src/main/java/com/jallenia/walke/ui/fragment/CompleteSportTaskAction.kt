package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun completeSportTaskAction(list: EarnGoldBean.SportsClockInList, fragment: EarnFragment) {
    //今日运动积分领取
    list.status = 0
    list.completeNumber++
    fragment.refreshTasks()
}
