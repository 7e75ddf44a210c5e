package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawalResultBean
import com.jallenia.base.data.net.Result
import kotlinx.coroutines.delay
import unnamed.LoadingDialogManager
import unnamed.ToastUtils
import unnamed.WithdrawalStats

/**
 * With isLoopGet false this only fills the tip (the screen's notice) and never touches withdrawal state or toasts.
 * With isLoopGet true the submit's loading dialog closes once the withdrawal is settled or the answer is no result.
 */
suspend fun LoopGetResultCoroutine(
    isLoopGet: Boolean,
    model: WithdrawalActivityViewModel,
    result: Result<WithdrawalResultBean>,
) {
    if (result is Result.Success) {
        val data = result.data
        if (data.withdrawStatus == 1) {
            // Status 1 and 2 and a pending apply each report stats once, while still-processing
            // results report nothing.
            WithdrawalStats.report()
            //体现成功
            if (isLoopGet) {
                LoadingDialogManager.dismissLoading()
                model.checkFlag.value = true
            }
        }else if (data.withdrawStatus == 2) {
            WithdrawalStats.report()
            if (isLoopGet) {
                LoadingDialogManager.dismissLoading()
                ToastUtils.show(data.failReason?:"")
            }
        }else if (data.isNeedApply == 1) {
            WithdrawalStats.report()
            if (isLoopGet) {
                LoadingDialogManager.dismissLoading()
                model.checkFlag.value = false
            }
        } else {
            if (isLoopGet) {
                // While still processing, the 2000 ms pause spaces out the polls.
                delay(2000)
                model.loopGetResult(true)
            }
        }
        if (!isLoopGet) {
            model.tip.value = data.showReason ?: ""
        }
    } else if (isLoopGet) {
        LoadingDialogManager.dismissLoading()
    }
}
