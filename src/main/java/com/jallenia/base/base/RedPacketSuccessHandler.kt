/*
 * Handles the double-point reply. On success it copies the returned point and money into the
 * stored user, saves it, and shows the double red-packet dialog, whose callback runs onDismiss. On
 * failure it shows a toast with the reply's error message.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore

internal class RedPacketSuccessHandler(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val onDismiss: () -> Unit
) : suspend (Result<GetGoldBean>) -> Unit {
    override suspend fun invoke(result: Result<GetGoldBean>) {
        if (result is Result.Success) {
            UserStore.getUser(AppHolder.application).apply {
                point = result.data.point
                money = result.data.money
                UserStore.saveUser(AppHolder.application, this)
            }
            // requireActivity throws if the fragment is no longer attached to an activity, for
            // example when the reply arrives after the fragment was detached.
            RewardDialogs.showDoubleRedPacketDialog(
                fragment.requireActivity(),
                fragment.taskInterface.appIcon,
                fragment.taskInterface.appName,
                RedPacketCallbackInvoker(onDismiss)
            )
        }
        if (result is Result.Failure) {
            ToastUtils.show(result.errorMsg)
        }
    }
}
