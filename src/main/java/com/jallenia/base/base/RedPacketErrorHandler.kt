/*
 * Ignores the throwable and shows a fixed toast saying the network is unstable and asking the user
 * to retry.
 */
package com.jallenia.base.base

import unnamed.ToastUtils

internal class RedPacketErrorHandler : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        ToastUtils.show("当前网络不稳定，请重新操作")
    }
}
