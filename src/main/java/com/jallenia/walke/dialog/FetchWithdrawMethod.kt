/*
 * Requests the withdraw method from the API and reports it through callback as (success, message,
 * status). Errors go through the Withdraw*Callback classes, which always report status 3.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import com.jallenia.base.data.net.api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

internal suspend fun fetchWithdrawMethod(
    callback: (
        success: Boolean,
        message: String,
        status: Int
    ) -> Unit
) {
    // Only the request is wrapped, so a thrown exception goes to onFailure, not a non-200 code.
    runCatching {
        //获取提现方式
        api.getWithdrawMethod(HashMap())
    }.onSuccess {
        // On code 200 the callback runs on the caller's dispatcher, while every failure path first
        // switches to Dispatchers.Main.
        if (it.code == 200) {
            val status = it.data.withdrawMethod
            callback(true, "", status)
        } else {
            val msg = it.msg
            if (!TextUtils.isEmpty(msg)) {
                withContext(Dispatchers.Main) {
                    WithdrawServerErrorCallback(callback, msg).invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    WithdrawEmptyMessageCallback(callback).invoke()
                }
            }
        }
    }.onFailure {
        // The exception is discarded, and the message is always the fixed network text.
        withContext(Dispatchers.Main) {
            WithdrawNetworkErrorCallback(callback).invoke()
        }
    }
}
