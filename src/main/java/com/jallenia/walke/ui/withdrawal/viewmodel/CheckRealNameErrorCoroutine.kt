/*
 * Error handler for the real-name query that ignores the failure entirely.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

suspend fun CheckRealNameErrorCoroutine(error: Throwable) {
    // 查询失败时不做处理
}
