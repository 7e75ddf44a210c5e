/*
 * Any exception from the double sign-in request only shows a fixed network toast.
 */
package com.jallenia.base.base

import unnamed.ToastUtils

class DoubleSignErrorHandler : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        ToastUtils.show("当前网络不稳定，请重新操作")
    }
}
