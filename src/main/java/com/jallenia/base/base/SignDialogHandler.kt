/*
 * Runs when the sign-in dialog's double-reward button is used. After a login check, it sends the
 * fragment's double-sign secret to the server. On success it records today's date, closes the
 * dialog, and updates and saves the user's point and money. It then marks the double sign done,
 * refreshes the sign view, and shows a reward dialog whose cancel runs the given action.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.RewardDialogs
import unnamed.AppHolder
import unnamed.DateUtils
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

class SignDialogHandler(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val bean: UserBean,
    private val action: () -> Unit,
) : (Dialog) -> Unit {
    override fun invoke(signDialog: Dialog) {
        (fragment.requireActivity() as BaseActivity<*, *>).checkLogin(true) {
            fragment.launchTask(
                {
                    val map = HashMap<String, String>()
                    // Precondition: mEarnGoldBean must already be set on the fragment, or the !!
                    // throws before any request is sent.
                    map["doublePointSecret"] = fragment.mEarnGoldBean!!.doubleSignedSecret
                    execute {
                        api.receiveDoubleSignPoint(map)
                    }
                },
                {
                    // Any Result other than Success or Failure falls into the empty else branch
                    // and is silently ignored.
                    when (it) {
                        is Result.Success -> {
                            val context = AppHolder.application
                            // Today's date is stored under sign:lastDate only when the server
                            // accepts the double sign.
                            Tracker.putString(
                                context,
                                "sign:lastDate",
                                DateUtils.today()
                            )
                            signDialog.dismiss()//去除签到弹窗
                            // Point and money are taken from the response, so the saved user holds
                            // the server's totals rather than a locally computed sum.
                            bean.point = it.data.point
                            bean.money = it.data.money
                            UserStore.saveUser(context, bean)//签到广告之后更新积分信息
                            // This is set before showSign, so the refreshed sign view already sees
                            // the double reward as claimed.
                            fragment.mEarnGoldBean!!.doubleSigned = 1
                            fragment.taskInterface.showSign(fragment.mEarnGoldBean)
                            RewardDialogs.showRewardDialog(
                                fragment.requireActivity(),
                                isDramaMode = false,
                                coin = it.data.receivePoint,
                                point = it.data.point,
                                money = it.data.money,
                                onCancel = { action() },
                            )
                        }

                        is Result.Failure -> {
                            ToastUtils.show(it.errorMsg)
                        }

                        else -> {}
                    }
                },
                {
                    ToastUtils.show("当前网络不稳定，请重新操作")
                })
        }
    }
}
