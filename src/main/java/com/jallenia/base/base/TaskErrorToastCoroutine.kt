/*
 * Suspend error handler that ignores the throwable and shows a fixed unstable-network toast.
 */
package com.jallenia.base.base

import unnamed.ToastUtils

internal object TaskErrorToastCoroutine : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        ToastUtils.showToast("当前网络不稳定，请重新操作")
    }
}
