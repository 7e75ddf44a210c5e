/*
 * After a points request succeeds, copies the returned point and money balances into the stored
 * user, saves it, then shows a reward dialog with those values.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore

internal suspend fun IdiomFragmentPresenter.showPointsReward(
    result: Result<GetGoldBean>,
    activity: Activity?
) {
    if (result is Result.Success) {
        val userInfo = UserStore.getUser(AppHolder.application)
        userInfo.point = result.data.point
        userInfo.money = result.data.money
        UserStore.saveUser(AppHolder.application, userInfo)
        // The user is saved before this check, so balances persist even when no activity is
        // available for the dialog.
        if (activity == null) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }

        RewardDialogs.showRewardDialog(
            activity,
            false,
            result.data.receivePoint,
            userInfo.point,
            userInfo.money,
        )
    }
}
