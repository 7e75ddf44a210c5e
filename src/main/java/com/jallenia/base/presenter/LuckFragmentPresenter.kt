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
import unnamed.ToastUtil
import unnamed.Tracker
import unnamed.UserManager

/**
 * Each action checks the Activity before launching and falls back to a network-error toast when it
 * is null.
 */
class LuckFragmentPresenter : BasePresenter<BaseView<*>>() {
    //转盘抽奖
    fun turntableDraw(
        activity: Activity?, onSuccess: (GetLuckBean) -> Unit,
        onError: () -> Unit
    ) {
        // With no Activity the draw request is never sent and neither callback runs; only the
        // toast is shown.
        if (activity != null) {
            launch(
                request = {
                    execute {
                        getApi().turntableDraw(HashMap())
                    }
                },
                success = { result ->
                    if (result is Result.Success) {
                        // A Success passes the draw result on; a Failure calls onError and shows
                        // the server's message, while a thrown error shows the generic network
                        // message.
                        onSuccess.invoke(result.data)
                    }
                    if (result is Result.Failure) {
                        onError.invoke()
                        ToastUtil.show(result.errorMsg)
                    }
                },
                error = {
                    onError.invoke()
                    ToastUtil.show("当前网络不稳定，请重新操作")
                }
            )
        } else {
            ToastUtil.show("当前网络不稳定，请重新操作")
        }
    }

    /**
     * Opens the reward dialog with an empty title, then calls onSuccess right away without waiting
     * for the dialog to close.
     */
    fun showRewardDialog(
        activity: Activity?, score: Int, multiple: Int, money: Float,
        rewardCount: Int,
        onSuccess: () -> Unit
    ) {
        if (activity != null) {
            openRewardDialog(
                activity,
                "",
                false,
                score,
                multiple,
                money,
                rewardCount,
                true
            )
            onSuccess.invoke()
        } else {
            ToastUtil.show("当前网络不稳定，请重新操作")
        }

    }

    /**
     * Fetches earn-gold info first, then signs only if today is not yet recorded, then shows the
     * sign-in dialog, where watching a reward video can double the points.
     */
    fun startSign(activity: Activity?, onSuccess: (EarnGoldBean) -> Unit) {
        // Unlike the other actions, the earn-gold request starts even when activity is null; the
        // Activity is only checked before the dialogs are shown.
        launch(
            request = {
                execute {
                    getApi().getEarnGoldInfo(HashMap())
                }
            },
            success = { result ->
                if (result is Result.Success) {
                    val earnGold = result.data
                    // The local "sign:lastDate" record gates the sign request: if it already
                    // equals today's date, doSign is skipped and onSuccess gets the unchanged
                    // earnGold info, so at most one sign request is sent per day from this device.
                    val lastSignDate = Tracker.get(AppHolder.context, "sign:lastDate")
                    val now = DateUtils.today()
                    if (lastSignDate != now) {
                        launch(
                            request = {
                                execute {
                                    getApi().doSign(HashMap())
                                }
                            },
                            success = { result ->
                                if (result is Result.Success) {
                                    // The date is stored only after doSign succeeds, so a failed
                                    // or errored sign can be retried the same day.
                                    val getGold = result.data

                                    //记录签到日期
                                    Tracker.put(
                                        AppHolder.context, "sign:lastDate",
                                        DateUtils.today()
                                    )

                                    //连续签到天数
                                    val signContinuityDays = earnGold.continuityDays + 1
                                    // The local copy is advanced so callers see the new streak
                                    // without a refetch; signContinuityDays above holds the same
                                    // value for the dialog, e.g. 3 stored days shows 4.
                                    earnGold.continuityDays += 1

                                    // Point and money from the sign response replace the cached
                                    // user's values rather than being added to them.
                                    val uBean = UserManager.getUser(AppHolder.context).apply {
                                        point = getGold.point
                                        money = getGold.money
                                    }
                                    UserManager.saveUser(AppHolder.context, uBean)

                                    if (activity != null) {
                                        RewardDialogs.showSignInDialog(
                                            activity,
                                            signContinuityDays,
                                            getGold.receivePoint,
                                            callback = { signDialog ->
                                                if (activity != null) {
                                                    (activity as BaseActivity<*, *>).showRewardVideo {
                                                        // The double-points request runs only after the
                                                        // reward video callback fires, and it sends the
                                                        // doubleSignedSecret from the first earn-gold
                                                        // response, not from the sign response.
                                                        launch(
                                                            request = {
                                                                val signMap = HashMap<String, String>()
                                                                signMap["doublePointSecret"] = earnGold.doubleSignedSecret
                                                                execute {
                                                                    getApi().receiveDoubleSignPoint(signMap)
                                                                }
                                                            },

                                                            success = { doubleResult ->
                                                                if (doubleResult is Result.Success) {
                                                                    // The sign dialog is dismissed only on a successful
                                                                    // double claim; on Failure or error it stays open
                                                                    // and nothing is saved.
                                                                    signDialog.dismiss()
                                                                    uBean.point = doubleResult.data.point
                                                                    uBean.money = doubleResult.data.money
                                                                    UserManager.saveUser(AppHolder.context, uBean)

                                                                    // Marks the local copy as doubled so callers
                                                                    // receiving earnGold see the claim as used.
                                                                    earnGold.doubleSigned = 1

                                                                    if (activity != null) {
                                                                        RewardDialogs.showGoldDialog(
                                                                            activity,
                                                                            false,
                                                                            doubleResult.data.receivePoint,
                                                                            doubleResult.data.point,
                                                                            doubleResult.data.money,
                                                                            onColoseListener = {
                                                                                if (activity != null) {
                                                                                    (activity as BaseActivity<*, *>).onDialogClosed(false)
                                                                                } else {
                                                                                    ToastUtil.show("当前网络不稳定，请重新操作")
                                                                                }
                                                                            }
                                                                        )

                                                                        // onSuccess can run twice for one sign: once here
                                                                        // and once from callbackClose if the sign dialog's
                                                                        // close callback also fires.
                                                                        onSuccess.invoke(earnGold)
                                                                    } else {
                                                                        ToastUtil.show("当前网络不稳定，请重新操作")
                                                                    }
                                                                }
                                                            },
                                                            error = {

                                                            })
                                                    }
                                                } else {
                                                    ToastUtil.show("当前网络不稳定，请重新操作")
                                                }
                                            },
                                            callbackClose = {
                                                onSuccess.invoke(earnGold)
                                                if (activity != null) {
                                                    (activity as BaseActivity<*, *>).onDialogClosed(false)
                                                } else {
                                                    ToastUtil.show("当前网络不稳定，请重新操作")
                                                }
                                            })
                                    } else {
                                        ToastUtil.show("当前网络不稳定，请重新操作")
                                    }

                                }
                            },
                            error = {
                            })
                    } else {
                        // Already signed today: no dialog is shown and the callback gets the
                        // fetched info as is.
                        onSuccess.invoke(earnGold)
                    }
                }
            },
            error = {

            })
    }

    //加载转盘数据
    fun getTurntableData(activity: Activity?, onSuccess: (LuckBean) -> Unit) {
        if (activity != null) {
            // The loading dialog is shown before the request and dismissed on Success or on error.
            LoadingDialogManager.showLoading(activity, "数据加载中")
            launch(
                request = {
                    execute {
                        getApi().turntableInfo(HashMap())
                    }
                },
                success = { result ->
                    if (result is Result.Success) {
                        // On a Result.Failure neither branch dismisses the loading dialog and
                        // onSuccess is not called.
                        onSuccess.invoke(result.data)
                        LoadingDialogManager.dismissLoading()
                    }
                },
                error = {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                    LoadingDialogManager.dismissLoading()
                }
            )
        } else {
            ToastUtil.show("当前网络不稳定，请重新操作")
        }
    }
}
