/*
 * After a sport reward is claimed, resets status to 0 and counts one more completion before
 * redrawing.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun completeSportTaskAction(task: EarnGoldBean.SportsClockInList, fragment: EarnFragment) {
    //今日运动积分领取
    task.status = 0
    task.completeNumber++
    fragment.refreshTasks()
}
