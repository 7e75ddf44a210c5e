/*
 * Shows the same fixed toast message for every failure, whatever the throwable passed in.
 */
package com.jallenia.base.base

import unnamed.ToastUtils

class DoubleNoticeErrorHandler {
    suspend operator fun invoke(e: Throwable) {
        ToastUtils.showToast("当前网络不稳定，请重新操作")
    }
}
