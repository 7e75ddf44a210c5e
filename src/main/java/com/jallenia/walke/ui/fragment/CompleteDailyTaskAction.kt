/*
 * Success callback for the "other" daily task: clears the ad-loading state, sets access to 0 and
 * redraws the tasks.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun completeDailyTaskAction(fragment: EarnFragment, task: EarnGoldBean.PointDailyTaskList) {
    //其它任务完成
    fragment.setAdLoading(false)
    task.access = 0
    fragment.refreshTasks()
}
