/*
 * Builds the click handler for the cash-withdrawal newbie task: while isComplete is 0 it opens
 * WithdrawalActivity, otherwise it requests the withdrawal reward and receiveWithdrawAction marks
 * the task claimed.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.view.View
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.withdrawal.WithdrawalActivity

fun withdrawClickListener(task: EarnGoldBean.NewbieTaskList, fragment: EarnFragment): (View) -> Unit = {
    //新手任务：现金提现任务执行
    if (task.isComplete == 0) {
        val intent = Intent(fragment.activity, WithdrawalActivity::class.java)
        fragment.startActivity(intent)
    } else {
        fragment.presenter.receiveTaskPoint(
            fragment.activity,
            "/point/receiveWithdrawPoint",
            onSuccess = { receiveWithdrawAction(task,fragment) }
        )
    }
}
