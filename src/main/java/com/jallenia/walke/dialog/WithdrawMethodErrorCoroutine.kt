/*
 * Reports a fixed failure to the callback: false, an unknown-error message and the number 3.
 */
package com.jallenia.walke.dialog

internal class WithdrawMethodErrorCoroutine(
    private val callback: (Boolean, String, Int?) -> Unit
) {
    suspend operator fun invoke() {
        callback.invoke(
            false,
            "请求错误，未知异常",
            3
        )
    }
}
