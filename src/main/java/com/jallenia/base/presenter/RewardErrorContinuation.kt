package com.jallenia.base.presenter

/**
 * Reward request errors are ignored, producing no message or retry.
 */
private suspend fun rewardErrorContinuation(e: Throwable) {
}
