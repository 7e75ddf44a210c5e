/*
 * A no-argument callable that closes the dialog first and then runs the point claim as a fragment
 * task. On success it updates the stored user, stores the double-point secret and opens the claim
 * dialog. Choosing to double there plays a reward video with RedPacketDismissLaunch as its
 * callback. The other path passes onRedPacketClosed through RedPacketCallbackInvoker.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.AppHolder
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

/**
 * Dismisses the red packet dialog, claims the red packet points and then offers the double reward dialog.
 */
internal class RedPacketDismissAction(
    private val dialog: Dialog,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val onRedPacketClosed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.launchTask({
            execute {
                api.receiveRedPacketPoint(hashMapOf())
            }
        }, { result ->
            if (result is Result.Success) {
                // Loads the saved user, overwrites point and money with the response values, then
                // saves that same object back.
                UserStore.getUser(AppHolder.application).apply {
                    point = result.data.point
                    money = result.data.money
                }.also {
                    UserStore.saveUser(AppHolder.application, it)
                }
                // Writes 1 under redPacket:close only after a successful claim.
                Tracker.putInt(AppHolder.application, "redPacket:close", 1)
                // Replaces any earlier secret held by the fragment.
                fragment.doublePointSecret = result.data.doublePointSecret
                RewardDialogs.showRedPacketClaimDialog(
                    fragment.requireActivity(),
                    fragment.taskInterface.appIcon,
                    fragment.taskInterface.appName,
                    { doubleDialog ->
                        (fragment.activity as BaseActivity<*, *>).showRewardVideo(
                            callback = RedPacketDismissLaunch(doubleDialog, fragment, onRedPacketClosed)
                        )
                    },
                    RedPacketCallbackInvoker(onRedPacketClosed)
                )
            }
        }, {
            // Runs from the third launchTask lambda; a non-success Result in the second lambda
            // shows nothing.
            ToastUtils.showToast("当前网络不稳定，请重新操作")
        })
    }
}
