/*
 * Wraps WithdrawalResultRequest in execute so callers get a Result<WithdrawalResultBean> rather
 * than a raw BaseResponse.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawalResultBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

suspend fun WithdrawalResultCoroutine(params: HashMap<String, Any>): Result<WithdrawalResultBean> {
    return execute {
        WithdrawalResultRequest(params)
    }
}
