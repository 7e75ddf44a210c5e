/*
 * Calls api.withdrawVerify and returns its raw BaseResponse, which WithdrawVerifyCoroutine wraps.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawVerifyBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

suspend fun WithdrawVerifyRequest(): BaseResponse<WithdrawVerifyBean> {
    // A new empty map is sent on each call.
    val params = hashMapOf<String, Any>()
    return api.withdrawVerify(params)
}
