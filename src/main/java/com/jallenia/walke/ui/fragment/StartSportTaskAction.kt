package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun startSportTaskAction(list: EarnGoldBean.SportsClockInList, fragment: EarnFragment) {
    //开始今日运动任务
    list.status = 1
    // Starts the countdown from the full interval; status 1 waits for it.
    list.timeSlot = list.intervalSeconds
    fragment.refreshTasks()
}
