/*
 * Marks the bind-mobile newbie task as claimed (-1) and redraws the task list.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun bindMobileAction(task: EarnGoldBean.NewbieTaskList, fragment: EarnFragment) {
    //新手任务：绑定手机号领取奖励
    task.isComplete = -1
    fragment.refreshTasks()
}
