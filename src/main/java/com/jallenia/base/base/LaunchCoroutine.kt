package com.jallenia.base.base

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AdLogger

class LaunchCoroutine(
    private val block: suspend () -> Any?,
    private val onSuccess: suspend (Any?) -> Unit,
    private val onError: suspend (Throwable) -> Unit
) {
    /**
     * The block runs on the IO dispatcher; onSuccess and onError run in the caller's context
     * afterwards. A cancellation of the caller is passed on, not handed to onError.
     */
    suspend operator fun invoke() {
        val result = runCatching {
            withContext(Dispatchers.IO) {
                LaunchBlockCall(block)()
            }
        }
        result.onSuccess { value ->
            onSuccess(value)
        }.onFailure { exception ->
            if (exception is CancellationException) throw exception
            AdLogger.log("LaunchCoroutine", "request failed", exception)
            onError(exception)
        }
    }
}
