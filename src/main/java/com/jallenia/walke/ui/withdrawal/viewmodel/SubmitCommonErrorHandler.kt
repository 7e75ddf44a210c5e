package com.jallenia.walke.ui.withdrawal.viewmodel

import unnamed.LoadingDialogManager
import unnamed.ToastUtils

/**
 * Shows the error text to the user, then hides the loading indicator.
 */
suspend fun SubmitCommonErrorHandler(data: Throwable) {
    ToastUtils.show(data.message.orEmpty())
    LoadingDialogManager.dismissLoading()

}
