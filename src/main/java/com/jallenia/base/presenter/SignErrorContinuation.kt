package com.jallenia.base.presenter

/**
 * Errors from the sign request are swallowed here; nothing is shown.
 */
private suspend fun signErrorContinuation(e: Throwable) {
}
