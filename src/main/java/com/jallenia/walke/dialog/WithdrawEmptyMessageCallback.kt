/*
 * Reports failure with a fixed unknown-error message and status 3 to the wrapped callback.
 */
package com.jallenia.walke.dialog

/**
 * 提现错误回调
 */
internal class WithdrawEmptyMessageCallback(
    private val callback: (
        success: Boolean,
        message: String,
        status: Int
    ) -> Unit
) {
    operator fun invoke() {
        callback(false, "请求错误，未知异常", 3)
    }
}
