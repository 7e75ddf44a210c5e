/*
 * Reports a fixed unknown-error failure to a two-argument callback, without a status.
 */
package com.jallenia.walke.dialog

internal class WithdrawUnknownErrorCallback(private val callback: (
    success: Boolean,
    message: String
) -> Unit) {
    operator fun invoke() {
        callback(false, "请求错误，未知异常")
    }
}
