/*
 * Copies the verify response's canWithdraw flag into the view model's withdrawEnabled value.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawVerifyBean
import com.jallenia.base.data.net.Result

/**
 * 更新是否可提现
 */
fun VerifyWithdrawCoroutine(model: WithdrawalActivityViewModel, result: Result<WithdrawVerifyBean>) {
    // Precondition: result must be a Result.Success for this cast.
    model.withdrawEnabled.value = (result as Result.Success).data.canWithdraw
}
