package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun completeDailyTaskAction(fragment: EarnFragment, list: EarnGoldBean.PointDailyTaskList) {
    //其它任务完成
    fragment.setAdLoading(false)
    list.access = 0
    fragment.refreshTasks()
}
