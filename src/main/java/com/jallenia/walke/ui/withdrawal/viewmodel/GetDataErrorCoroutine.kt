/*
 * Error handler for data loading that ignores the failure and changes nothing.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

suspend fun GetDataErrorCoroutine(error: Throwable) {
    // 获取数据失败时不做处理
}
