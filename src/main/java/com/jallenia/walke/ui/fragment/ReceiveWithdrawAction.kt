package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun receiveWithdrawAction(list: EarnGoldBean.NewbieTaskList, fragment: EarnFragment) {
    //新手任务：现金提现领取奖励
    list.isComplete = -1
    fragment.refreshTasks()
}
