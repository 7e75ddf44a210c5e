/*
 * Presenter for the luck screen that sends turntable and sign-in requests through launch/execute
 * and passes each Result to caller callbacks, showing a toast on failure. Result.Success carries
 * data to the caller, Result.Failure shows the server's errorMsg, and a thrown error shows a fixed
 * network message. startSign chains up to three requests: fetch sign info, sign if the date stored
 * under "sign:lastDate" is not today, then optionally claim a doubled reward after a rewarded
 * video. The user record in UserStore and the sign date in Tracker are shared state that this flow
 * reads and rewrites.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.BaseView
import unnamed.DateUtils
import unnamed.LoadingDialogManager
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

/**
 * Holds no fields of its own; each method needs a non-null Activity to show dialogs or ads and
 * otherwise falls back to a toast.
 */
class LuckFragmentPresenter : BasePresenter<BaseView<*>>() {
    //转盘抽奖
    fun turntableDraw(
        activity: Activity?, onSuccess: (GetLuckBean) -> Unit,
        onError: () -> Unit
    ) {
        // With a null activity no request is sent and neither callback runs; only the toast at the
        // else branch appears.
        if (activity != null) {
            launch(
                block = {
                    execute {
                        // The draw request is sent with an empty parameter map.
                        getApi().turntableDraw(HashMap())
                    }
                },
                onSuccess = { result ->
                    if (result is Result.Success) {
                        onSuccess.invoke(result.data)
                    }
                    if (result is Result.Failure) {
                        // The caller's onError runs both on a server Failure here and on a thrown
                        // error below, so it cannot tell the two apart; only the toast text
                        // differs.
                        onError.invoke()
                        ToastUtils.show(result.errorMsg)
                    }
                },
                onError = {
                    onError.invoke()
                    ToastUtils.show("当前网络不稳定，请重新操作")
                }
            )
        } else {
            // Unlike the branches above, onError is not called here, so a caller waiting on either
            // callback gets neither.
            ToastUtils.show("当前网络不稳定，请重新操作")
        }
    }

    /**
     * Opens the reward dialog with no double secret, then calls onSuccess right away without waiting
     * for the dialog to close.
     */
    fun showRewardDialog(
        activity: Activity?, receivePoint: Int, point: Int, money: Float,
        countDownTime: Int,
        onSuccess: () -> Unit
    ) {
        if (activity != null) {
            commonReceivePoint(
                activity,
                "",
                false,
                receivePoint,
                point,
                money,
                countDownTime,
                true
            )
            // onSuccess runs only when activity is non-null; the null branch below shows a toast
            // and skips it.
            onSuccess.invoke()
        } else {
            ToastUtils.show("当前网络不稳定，请重新操作")
        }

    }

    /**
     * Unlike the other methods, activity is not checked before the first request; it is checked
     * only once dialogs must be shown.
     */
    fun startSign(activity: Activity?, onSuccess: (EarnGoldBean) -> Unit) {
        launch(
            block = {
                execute {
                    getApi().getEarnGoldInfo(HashMap())
                }
            },
            onSuccess = { result ->
                if (result is Result.Success) {
                    // earnGold is the sign-info object that is later mutated and handed to
                    // onSuccess on every path that reaches the caller.
                    val earnGold = result.data
                    val lastSignDate = Tracker.getString(AppHolder.application, "sign:lastDate")
                    val now = DateUtils.today()
                    // Gates signing to once per day: the date is written only after doSign
                    // succeeds, so a failed or erroring sign leaves the old date and the next call
                    // tries again.
                    if (lastSignDate != now) {
                        launch(
                            block = {
                                execute {
                                    // doSign's onError below is empty, so a network error here
                                    // shows nothing and onSuccess is never called.
                                    getApi().doSign(HashMap())
                                }
                            },
                            onSuccess = { result ->
                                if (result is Result.Success) {
                                    val getGold = result.data

                                    //记录签到日期
                                    Tracker.putString(
                                        AppHolder.application, "sign:lastDate",
                                        DateUtils.today()
                                    )

                                    //连续签到天数
                                    val signContinuityDays = earnGold.continuityDays + 1
                                    // Mutating earnGold, not a copy, is what lets the caller see
                                    // the new streak when onSuccess receives it.
                                    earnGold.continuityDays += 1

                                    // The stored user gets the balances returned by doSign; this
                                    // same user instance is updated again if the doubled reward is
                                    // claimed.
                                    val user = UserStore.getUser(AppHolder.application).apply {
                                        point = getGold.point
                                        money = getGold.money
                                    }
                                    UserStore.saveUser(AppHolder.application, user)

                                    if (activity != null) {
                                        // The dialog has two exits: onOK plays a rewarded video
                                        // and then claims the doubled points, while onCancel ends
                                        // the flow at once with an interstitial ad.
                                        RewardDialogs.showSignInDialog(
                                            activity,
                                            signContinuityDays,
                                            getGold.receivePoint,
                                            onOK = { signDialog ->
                                                if (activity != null) {
                                                    (activity as BaseActivity<*, *>).showRewardVideo {
                                                        // Runs inside the rewarded-video callback, so the
                                                        // double claim is sent only after showRewardVideo
                                                        // invokes it.
                                                        launch(
                                                            block = {
                                                                val signMap = HashMap<String, String>()
                                                                signMap["doublePointSecret"] = earnGold.doubleSignedSecret
                                                                execute {
                                                                    // The claim sends doubleSignedSecret from the first
                                                                    // sign-info response, so it depends on earnGold
                                                                    // fetched at the start of this method.
                                                                    getApi().receiveDoubleSignPoint(signMap)
                                                                }
                                                            },

                                                            onSuccess = { doubleResult ->
                                                                if (doubleResult is Result.Success) {
                                                                    // The sign dialog is dismissed only on a successful
                                                                    // claim; on Failure or a thrown error it stays open
                                                                    // and onSuccess is not called from this path.
                                                                    signDialog.dismiss()
                                                                    user.point = doubleResult.data.point
                                                                    user.money = doubleResult.data.money
                                                                    UserStore.saveUser(AppHolder.application, user)

                                                                    // Marks earnGold as doubled before it reaches the
                                                                    // caller through onSuccess below.
                                                                    earnGold.doubleSigned = 1

                                                                    if (activity != null) {
                                                                        // The interstitial ad is tied to this dialog's
                                                                        // close, not to its opening.
                                                                        RewardDialogs.showGoldDialog(
                                                                            activity,
                                                                            false,
                                                                            doubleResult.data.receivePoint,
                                                                            doubleResult.data.point,
                                                                            doubleResult.data.money,
                                                                            onCloseListener = {
                                                                                if (activity != null) {
                                                                                    (activity as BaseActivity<*, *>).showInterstitialAd(false)
                                                                                } else {
                                                                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                                                                }
                                                                            }
                                                                        )

                                                                        // Called right after the gold dialog is shown,
                                                                        // without waiting for it to close.
                                                                        onSuccess.invoke(earnGold)
                                                                    } else {
                                                                        ToastUtils.show("当前网络不稳定，请重新操作")
                                                                    }
                                                                }
                                                            },
                                                            onError = {

                                                            })
                                                    }
                                                } else {
                                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                                }
                                            },
                                            onCancel = {
                                                onSuccess.invoke(earnGold)
                                                if (activity != null) {
                                                    (activity as BaseActivity<*, *>).showInterstitialAd(false)
                                                } else {
                                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                                }
                                            })
                                    } else {
                                        ToastUtils.show("当前网络不稳定，请重新操作")
                                    }

                                }
                            },
                            onError = {
                            })
                    } else {
                        // When today is already signed, the sign info goes to the caller
                        // unchanged, with no dialog or request.
                        onSuccess.invoke(earnGold)
                    }
                }
                if (result is Result.Failure) {
                    // On Failure of the info request, onSuccess is never called and nothing is
                    // signed.
                    ToastUtils.show(result.errorMsg)
                }
            },
            onError = {
                ToastUtils.show("当前网络不稳定，请重新操作")
            })
    }

    //加载转盘数据
    fun getTurntableData(activity: Activity?, onSuccess: (LuckBean) -> Unit) {
        if (activity != null) {
            // The loading dialog is shown before the request and dismissed on every answer or error.
            LoadingDialogManager.showLoading(activity, "数据加载中")
            launch(
                block = {
                    execute {
                        // The info request is sent with an empty parameter map.
                        getApi().turntableInfo(HashMap())
                    }
                },
                onSuccess = { result ->
                    if (result is Result.Success) {
                        // On a Result.Failure onSuccess is not called and the server's message is
                        // shown; the dialog closes either way.
                        onSuccess.invoke(result.data)
                    }
                    if (result is Result.Failure) {
                        ToastUtils.show(result.errorMsg)
                    }
                    LoadingDialogManager.dismissLoading()
                },
                onError = {
                    ToastUtils.show("当前网络不稳定，请重新操作")
                    LoadingDialogManager.dismissLoading()
                }
            )
        } else {
            // No loading dialog is shown on this branch, so there is nothing to dismiss.
            ToastUtils.show("当前网络不稳定，请重新操作")
        }
    }
}
