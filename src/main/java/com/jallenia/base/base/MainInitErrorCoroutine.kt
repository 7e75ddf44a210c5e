/*
 * Suspend error handler that discards any throwable and returns Unit.
 */
package com.jallenia.base.base

internal object MainInitErrorCoroutine : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) = Unit
}
