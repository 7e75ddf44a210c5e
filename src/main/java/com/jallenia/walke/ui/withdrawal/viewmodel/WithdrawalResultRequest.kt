/*
 * Queries the withdrawal result by passing params unchanged to api.queryWithdrawalResult, and
 * WithdrawalResultCoroutine wraps the response in execute.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawalResultBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

suspend fun WithdrawalResultRequest(params: HashMap<String, Any>): BaseResponse<WithdrawalResultBean> {
    return api.queryWithdrawalResult(params)
}
