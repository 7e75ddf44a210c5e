/*
 * Opens the invite-code dialog for the bind-invite newbie task, wiring its submit to
 * inviteCodeDialogListener; taps when isComplete is not 0 are ignored.
 */
package com.jallenia.walke.ui.fragment

import android.view.View
import com.jallenia.base.data.bean.EarnGoldBean
import unnamed.RewardDialogs

fun inviteCodeClickListener(task: EarnGoldBean.NewbieTaskList, fragment: EarnFragment): (View) -> Unit = {
    //新手任务：绑定邀请码
    if (task.isComplete == 0) {
        RewardDialogs.showInviteCodeDialog(
            fragment.requireActivity(),
            inviteCodeDialogListener(fragment,task)
        )
    }
}
