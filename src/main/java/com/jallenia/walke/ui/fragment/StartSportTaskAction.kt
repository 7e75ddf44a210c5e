/*
 * After a sport session starts, sets status 1 and loads timeSlot from intervalSeconds, then
 * redraws.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun startSportTaskAction(task: EarnGoldBean.SportsClockInList, fragment: EarnFragment) {
    //开始今日运动任务
    task.status = 1
    task.timeSlot = task.intervalSeconds
    fragment.refreshTasks()
}
