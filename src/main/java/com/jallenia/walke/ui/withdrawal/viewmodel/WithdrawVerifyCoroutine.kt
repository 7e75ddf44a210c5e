/*
 * Runs WithdrawVerifyRequest inside execute and gives callers a Result<WithdrawVerifyBean>, taking
 * no parameters.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawVerifyBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

suspend fun WithdrawVerifyCoroutine(): Result<WithdrawVerifyBean> {
    return execute { WithdrawVerifyRequest() }
}
