/*
 * Shows a fixed toast for any thrown error, ignoring the throwable itself.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils

class ClickStepFailureHandler internal constructor() : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        ToastUtils.show("当前网络不稳定，请重新操作")
    }
}
