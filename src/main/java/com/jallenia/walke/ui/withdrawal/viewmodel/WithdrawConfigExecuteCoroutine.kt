/*
 * Runs the withdrawal-config request inside execute, so callers receive a Result holding the
 * mutable list of WithdrawalListBean entries rather than the raw BaseResponse.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawalListBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import java.util.HashMap

suspend fun WithdrawConfigExecuteCoroutine(map: HashMap<String, Any?>):Result<MutableList<WithdrawalListBean>> {
    return execute {
        WithdrawConfigApiRequestCoroutine(map)
    }
}
