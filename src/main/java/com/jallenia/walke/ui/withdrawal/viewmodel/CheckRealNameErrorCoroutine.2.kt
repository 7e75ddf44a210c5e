package com.jallenia.walke.ui.withdrawal.viewmodel

/**
 * Empty on purpose: a failed real-name check is swallowed with no callback.
 */
private suspend fun CheckRealNameErrorCoroutine(e:Throwable){

}
