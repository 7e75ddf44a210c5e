package com.jallenia.walke.ui.withdrawal.viewmodel

// The error is ignored.
suspend fun LoopResultErrorHandler(error: Throwable) {

}
