/*
 * Suspending handler that accepts a Throwable and performs no action with it.
 */
package com.jallenia.base.presenter

internal suspend fun earnGoldDataErrorCoroutine(error: Throwable) {
}
