/*
 * Suspending handler that receives a Throwable and performs no action with it.
 */
package com.jallenia.base.presenter

internal suspend fun signErrorCoroutine(error: Throwable) {
}
