/*
 * Reports a failed submit as a toast and then dismisses the loading dialog.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import unnamed.LoadingDialogManager
import unnamed.ToastUtils

suspend fun SubmitCommonErrorHandler(error: Throwable) {
    ToastUtils.show(error.message.orEmpty())
    LoadingDialogManager.dismissLoading()

}
