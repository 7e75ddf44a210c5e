/*
 * Handles the double sign-in outcome. On success it records today as signed, closes the sign-in
 * dialog and saves the new balance. It then marks the earn data as double-signed, refreshes the
 * sign view and shows the reward dialog, whose cancel path leads on to `onDone`. On failure it
 * only shows the server's error message.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.DateUtils
import unnamed.RewardDialogs
import unnamed.Tracker
import unnamed.ToastUtils
import unnamed.UserStore

class DoubleSignResultCollector(
    private val dialog: Dialog,
    private val bean: UserBean,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val onDone: () -> Unit
) : suspend (Result<GetGoldBean>) -> Unit {
    override suspend fun invoke(result: Result<GetGoldBean>) {
        if (result is Result.Success) {
            Tracker.putString(AppHolder.application, "sign:lastDate", DateUtils.today())

            dialog.dismiss()
            bean.point = result.data.point
            bean.money = result.data.money

            UserStore.saveUser(AppHolder.application, bean)
            // The flag is set to 1 before `showSign` so the refreshed view already shows the
            // double sign-in as taken.
            fragment.mEarnGoldBean!!.doubleSigned = 1
            fragment.taskInterface.showSign(fragment.mEarnGoldBean)
            RewardDialogs.showRewardDialog(
                activity = fragment.requireActivity(),
                isDramaMode = false,
                coin = result.data.receivePoint,
                point = result.data.point,
                money = result.data.money,
                onCancel = DoubleSignCallbackInvoker(onDone)
            )
        }
        if (result is Result.Failure) ToastUtils.show(result.errorMsg)
    }
}
