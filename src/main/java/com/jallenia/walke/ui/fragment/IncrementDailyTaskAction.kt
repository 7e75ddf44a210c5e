/*
 * Counts one more completion of a daily task, e.g. 2 of 5 becomes 3, then redraws.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun incrementDailyTaskAction(task: EarnGoldBean.PointDailyTaskList, fragment: EarnFragment) {
    task.completeNumber++
    fragment.refreshTasks()
}
