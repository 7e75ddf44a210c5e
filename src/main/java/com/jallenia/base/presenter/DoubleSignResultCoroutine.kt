package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.DateFormatter
import unnamed.PreferenceHelper
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserManager

internal suspend fun DoubleSignResultCoroutine(
    activity: Activity?,
    onSuccess: () -> Unit,
    result: Result<GetGoldBean>
) {
    if (result is Result.Success) {
        val value = result.data
        val user = UserManager.getUser(AppHolder.context)
        user.point = value.point
        user.money = value.money
        // Balances are saved even if the dialog below is skipped.
        UserManager.saveUser(AppHolder.context, user)
        if (activity == null) {
            ToastUtils.showShort("当前网络不稳定，请重新操作")
            return
        }
        RewardDialogs.showRewardDialog(
            activity = activity,
            navigateToTaskList = false,
            score = value.receivePoint,
            totalCoin = value.point,
            unavailableRemainCoin = value.money
        )
        // Runs only after the dialog is shown; the sign date below is stored after it.
        onSuccess.invoke()
        PreferenceHelper.store.put("signInfo", DateFormatter.format(System.currentTimeMillis()))
    }
    // Failure shows the server message; other result kinds do nothing.
    if (result is Result.Failure) {
        ToastUtils.showShort(result.errorMsg)
    }
}
