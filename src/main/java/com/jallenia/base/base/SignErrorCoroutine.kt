/*
 * Suspend error handler with an empty body, so throwables are ignored.
 */
package com.jallenia.base.base

internal object SignErrorCoroutine : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
    }
}
