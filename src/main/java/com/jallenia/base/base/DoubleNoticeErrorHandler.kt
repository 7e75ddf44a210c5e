package com.jallenia.base.base

import unnamed.ToastUtil

class DoubleNoticeErrorHandler {
    /**
     * Any error shows the same network message; the exception itself is not used.
     */
    suspend operator fun invoke(e: Throwable) {
        ToastUtil.showToast("当前网络不稳定，请重新操作")
    }
}
