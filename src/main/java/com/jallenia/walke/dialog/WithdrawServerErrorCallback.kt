/*
 * Forwards the server's own message as a failure with status 3 to the wrapped callback.
 */
package com.jallenia.walke.dialog

/**
 * 提现错误回调
 */
internal class WithdrawServerErrorCallback(
    private val callback: (
        success: Boolean,
        message: String,
        status: Int
    ) -> Unit,
    private val message: String) {
    operator fun invoke() {
        callback(false, message, 3)
    }
}
