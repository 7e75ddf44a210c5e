/*
 * Sets a newbie task's isComplete to -1, the claimed state, then refreshes the task list.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun clearNewbieTaskAction(task: EarnGoldBean.NewbieTaskList, fragment: EarnFragment) {
    //新手任务奖励已领取
    task.isComplete = -1
    fragment.refreshTasks()
}
