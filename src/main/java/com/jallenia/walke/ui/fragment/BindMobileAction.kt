package com.jallenia.walke.ui.fragment

import com.jallenia.base.data.bean.EarnGoldBean

fun bindMobileAction(list: EarnGoldBean.NewbieTaskList, fragment: EarnFragment) {
    //新手任务：绑定手机号领取奖励
    list.isComplete = -1
    fragment.refreshTasks()
}
