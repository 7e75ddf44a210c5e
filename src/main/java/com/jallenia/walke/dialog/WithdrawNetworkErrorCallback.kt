/*
 * Reports failure with a fixed network-error message and status 3 when invoked.
 */
package com.jallenia.walke.dialog

/**
 * 提现错误回调
 */
internal class WithdrawNetworkErrorCallback(private val callback: (
    success: Boolean,
    message: String,
    status: Int
) -> Unit) {
    operator fun invoke() {
        callback(false, "请求错误，请检查网络", 3)
    }
}
