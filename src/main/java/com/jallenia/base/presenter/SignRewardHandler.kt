/*
 * Handles a double-sign reward result, and ignores any result that is not a success. On success it
 * closes the dialog, saves the returned point and money on the user, and marks the data as
 * double-signed. It then shows a reward dialog and refreshes the view.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore

internal fun signRewardHandler(
    result: Result<GetGoldBean>,
    dialog: Dialog,
    userBean: UserBean,
    presenter: EarnFragmentPresenter,
    activity: Activity?,
) {
    if (result is Result.Success) {
        dialog.dismiss()
        val info = result.data
        userBean.point = info.point
        userBean.money = info.money
        UserStore.saveUser(AppHolder.application, userBean)
        presenter.earnGoldBean!!.doubleSigned = 1
        // A null activity returns early, after user data was saved, so neither the reward dialog
        // nor the view refresh happens.
        val safeActivity =
            activity ?: run {
                ToastUtils.showToast("当前网络不稳定，请重新操作")
                return
            }
        // Cancelling this dialog shows an interstitial ad.
        RewardDialogs.showRewardDialog(
            safeActivity,
            false,
            info.receivePoint,
            info.point,
            info.money,
            onCancel = ShowInterstitialAction(activity)
        )
        presenter.viewInterface?.showEarnGold(presenter.earnGoldBean!!)
    }
}
