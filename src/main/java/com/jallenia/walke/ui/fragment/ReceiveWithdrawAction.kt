/*
 * Marks the cash-withdrawal newbie task claimed (-1) and redraws the task list.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun receiveWithdrawAction(task: EarnGoldBean.NewbieTaskList, fragment: EarnFragment) {
    //新手任务：现金提现领取奖励
    task.isComplete = -1
    fragment.refreshTasks()
}
