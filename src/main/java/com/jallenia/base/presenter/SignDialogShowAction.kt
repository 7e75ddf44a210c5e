/*
 * Handles the sign-in dialog's action by starting a rewarded video and passing it a callback that
 * asks the server to double the sign-in reward. The request sends the secret from the earlier
 * earn-info result. On success the dialog closes, the user's points and money are updated and
 * saved, and the bean is marked as doubled. A reward dialog is then shown and the caller is
 * notified. Request errors go to an empty handler.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore

/**
 * 签到弹窗回调：领取双倍签到奖励
 */
class SignDialogShowAction(
    private val activity: Activity?,
    private val presenter: IdiomFragmentPresenter,
    private val earnResult: Result<EarnGoldBean>,
    private val user: UserBean,
    private val earnGoldBean: EarnGoldBean?,
    private val onSuccess: (EarnGoldBean) -> Unit,
) : (Dialog) -> Unit {
    override fun invoke(signDialog: Dialog) {
        receiveDoubleSign(signDialog)
    }

    private fun receiveDoubleSign(signDialog: Dialog) {
        if (null == activity) {
            ToastUtils.show("当前网络不稳定，请重新操作")
            return
        }
        (activity as BaseActivity<*, *>).showRewardVideo {
            // The block produces the Result that onSuccess receives. Because onError does nothing,
            // a failed request leaves the dialog open and the user unchanged.
            presenter.launch(
                block = {
                    val params = HashMap<String, String>().apply {
                        // Casts without checking, so this throws if earnResult is not Result.Success;
                        // callers must pass only a successful earn-info result.
                        put("doublePointSecret", (earnResult as Result.Success).data.doubleSignedSecret)
                    }
                    execute {
                        getApi().receiveDoubleSignPoint(params)
                    }
                },
                onSuccess = { result ->
                    if (result is Result.Success) {
                        // Only a Result.Success gets here; any other Result leaves all state
                        // unchanged.
                        signDialog.dismiss()
                        // The totals from the server replace the local values instead of adding
                        // receivePoint to them. The updated user is then written to UserStore.
                        user.point = result.data.point
                        user.money = result.data.money
                        UserStore.saveUser(AppHolder.application, user)
                        // earnGoldBean must be non-null here, or !! throws. This is the same bean
                        // that is later passed to onSuccess.
                        earnGoldBean!!.doubleSigned = 1
                        // The activity is checked again because this code runs after the video and
                        // the network call.
                        if (null == activity) {
                            ToastUtils.show("当前网络不稳定，请重新操作")
                            return@launch
                        }
                        // Shows the points gained with the new point and money totals. Cancelling
                        // the dialog shows an interstitial ad.
                        RewardDialogs.showRewardDialog(
                            activity,
                            false,
                            result.data.receivePoint,
                            result.data.point,
                            result.data.money,
                            onCancel = {
                                if (null == activity) {
                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                    return@showRewardDialog
                                }
                                (activity as BaseActivity<*, *>).showInterstitialAd(false)
                            }
                        )

                        // Called right after showRewardDialog returns, with the bean's
                        // doubleSigned now set to 1.
                        onSuccess(earnGoldBean)
                    }
                },
                onError = {},
            )
        }
    }
}
