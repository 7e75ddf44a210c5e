/*
 * Suspending handler for a sign-in Throwable; the body performs no action.
 */
package com.jallenia.base.presenter

internal suspend fun onSignError(e: Throwable) {
}
