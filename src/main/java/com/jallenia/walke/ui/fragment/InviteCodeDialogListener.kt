/*
 * Handles invite-code submission: rejects the user's own code with a toast, otherwise sends the
 * code to the bind-parent reward endpoint, and on success bindParentDismissAction closes the
 * dialog and marks the task claimed.
 */
package com.jallenia.walke.ui.fragment

import android.app.Dialog
import com.jallenia.base.data.bean.EarnGoldBean
import unnamed.AppHolder
import unnamed.ToastUtils
import unnamed.UserStore

fun inviteCodeDialogListener(fragment: EarnFragment, task: EarnGoldBean.NewbieTaskList): (Dialog, String) -> Unit =
    //新手任务：绑定邀请码
    { dialog: Dialog, code: String ->
        if (code == UserStore.getUser(AppHolder.application).inviteCode) {
            ToastUtils.show("不能填自己的邀请码")
        } else {
            val params = HashMap<String, String>()
            params["inviteCode"] = code
            fragment.presenter.receiveTaskPoint(
                fragment.activity,
                "/point/receiveBindParentPoint",
                params,
                onSuccess = { bindParentDismissAction(dialog,task,fragment) }
            )
        }
    }
