/*
 * Suspending handler that receives a thrown error and returns without acting on it.
 */
package com.jallenia.base.base

internal class StartSignErrorHandler {
    suspend operator fun invoke(e: Throwable) {
}
}
