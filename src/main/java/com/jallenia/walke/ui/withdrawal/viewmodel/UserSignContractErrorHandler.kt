package com.jallenia.walke.ui.withdrawal.viewmodel

// The error is ignored.
suspend fun UserSignContractErrorHandler(error: Throwable) {
}
