package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun clearNewbieTaskAction(list: EarnGoldBean.NewbieTaskList, fragment: EarnFragment) {
    //新手任务奖励已领取
    list.isComplete = -1
    fragment.refreshTasks()
}
