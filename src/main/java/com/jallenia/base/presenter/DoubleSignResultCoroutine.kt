/*
 * Applies a doubled sign-in result: success updates the stored user's point and money, shows the
 * reward dialog, runs onSuccess and records today under "signInfo"; failure shows its error
 * message.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.DateUtils
import unnamed.PreferenceHelper
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore

internal suspend fun doubleSignResultCoroutine(
    activity: Activity?,
    onSuccess: () -> Unit,
    result: Result<GetGoldBean>
) {
    if (result is Result.Success) {
        val value = result.data
        val user = UserStore.getUser(AppHolder.application)
        user.point = value.point
        user.money = value.money
        UserStore.saveUser(AppHolder.application, user)
        // The user is already saved here, so with no activity the balances still update but
        // onSuccess and the sign date are skipped.
        if (activity == null) {
            ToastUtils.show("当前网络不稳定，请重新操作")
            return
        }
        RewardDialogs.showRewardDialog(
            activity,
            false,
            value.receivePoint,
            value.point,
            value.money
        )
        onSuccess.invoke()
        PreferenceHelper.put("signInfo", DateUtils.today())
    }
    if (result is Result.Failure) {
        ToastUtils.show(result.errorMsg)
    }
}
