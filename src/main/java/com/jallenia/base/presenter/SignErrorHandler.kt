/*
 * Error callback for sign-in requests that ignores the throwable.
 */
package com.jallenia.base.presenter

internal fun signErrorHandler(error: Throwable) {}
