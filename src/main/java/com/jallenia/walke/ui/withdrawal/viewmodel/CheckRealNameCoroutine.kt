/*
 * Decides whether real-name verification is needed, caching a successful withdrawal result in the
 * shared reference and calling the callback exactly once on every path.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.RealNameBean
import com.jallenia.base.data.bean.WithdrawalResultBean
import com.jallenia.base.data.net.Result
import kotlin.jvm.internal.Ref

suspend fun  CheckRealNameCoroutine(
    withdrawalResult: Ref.ObjectRef<WithdrawalResultBean?>,
    realName: RealNameBean?,
    result: Result<WithdrawalResultBean>,
    callBack: (needGoRealName: Boolean) -> Unit
) {
    // A failed result keeps the earlier element, which is still checked below.
    if (result is Result.Success) {
        withdrawalResult.element = result.data
    }
    // A null bean or a null hasReal skips this check and falls through.
    if (realName?.hasReal == false) {
        callBack(true)
        return
    }
    withdrawalResult.element?.let {
        if (it.withdrawStatus == 2) {
            if (it.retryStatus == 2) {
                //要实名
                callBack(true)
            } else {
                callBack(false)
            }
        } else {
            callBack(false)
        }
    } ?: run {
        callBack(false)
    }
}
