/*
 * Takes a Throwable in a suspending call and does nothing with it.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

suspend fun CenterInfoErrorCoroutine(error: Throwable) {

}
