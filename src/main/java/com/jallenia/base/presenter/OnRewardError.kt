/*
 * Suspending handler for a reward Throwable; the body performs no action.
 */
package com.jallenia.base.presenter

internal suspend fun onRewardError(e: Throwable) {
}
