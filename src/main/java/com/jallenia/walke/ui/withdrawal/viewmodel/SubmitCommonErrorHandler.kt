package com.jallenia.walke.ui.withdrawal.viewmodel

import unnamed.LoadingHelper
import unnamed.MessageUtil

/**
 * Shows the error text to the user, then hides the loading indicator.
 */
suspend fun SubmitCommonErrorHandler(data: Throwable) {
    MessageUtil.show(data.message)
    LoadingHelper.instance.hide()

}
