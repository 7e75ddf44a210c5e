/*
 * Presenter for the scratch-card screen: it loads card info, starts a scratch, claims points and
 * adds scratch chances. Each network call wraps a `getApi()` request in `execute` inside `launch`,
 * which hands back a `Result`. A `Success` passes its data to the caller's callback, a `Failure`
 * shows its `errorMsg` as a toast, and a request error shows a fixed toast. Methods that take an
 * `Activity` stop early with a toast when it is null.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.BaseView
import unnamed.LoadingDialogManager
import unnamed.ToastUtils

/**
 * 刮刮卡Presenter
 */
class GuaguaActivityPresenter : BasePresenter<BaseView<*>>() {

    /**
     * 获取刮刮乐信息
     */
    fun getGuaGuaInfo(
        activity: Activity?,
        showLoading: Boolean,
        onSuccess: (GuaGuaBean) -> Unit
    ) {
        // With a null activity no loading dialog is shown, no request is sent and `onSuccess` is
        // never called.
        if (null == activity) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }
        if (showLoading) {
            // The dialog is shown only when `showLoading` is true, and the error path below
            // dismisses it only in that case.
            LoadingDialogManager.showLoading(activity, "加载中")
        }

        launch(
            block = {
                execute {
                    getApi().getGuaGuaInfo(HashMap())
                }
            },
            onSuccess = { result ->
                LoadingDialogManager.dismissLoading()

                if (result is Result.Success<GuaGuaBean>) {
                    // `onSuccess` gets the bean only for a `Success`; a `Failure` only produces a
                    // toast.
                    onSuccess.invoke(result.data)
                }
                if (result is Result.Failure) {
                    ToastUtils.showToast(result.errorMsg)
                }
                if (showLoading) {
                    LoadingDialogManager.dismissLoading()
                }
            },
            onError = {
                ToastUtils.showToast("当前网络不稳定，请重新操作")
                if (showLoading) {
                    // On a request error the caller's callback is not called, so the caller gets
                    // no signal beyond the toast.
                    LoadingDialogManager.dismissLoading()
                }
            }
        )
    }

    /**
     * 开始刮卡
     */
    fun startGuaGua(
        onSuccess: (GetGuaGuaBean) -> Unit,
    ) {
        // Unlike the other methods, this one has no activity check and no loading dialog.
        launch(
            block = {
                execute {
                    getApi().startGuaGua(HashMap())
                }
            },
            onSuccess = { result ->
                if (result is Result.Success<GetGuaGuaBean>) {
                    onSuccess.invoke(result.data)
                }
                if (result is Result.Failure) {
                    ToastUtils.showToast(result.errorMsg)
                }
            },
            onError = {
                ToastUtils.showToast("当前网络不稳定，请重新操作")
            }
        )
    }

    /**
     * 领取积分奖励
     */
    fun receivePoint(
        activity: Activity?,
        receivePoint: Int,
        point: Int,
        money: Float,
        countDownTime: Int = 0,
        onSuccess: () -> Unit = {}
    ) {
        if (null == activity) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }
        // `onSuccess` runs as soon as `commonReceivePoint` returns, without checking any outcome
        // of that call.
        commonReceivePoint(activity, "", false, receivePoint, point, money, countDownTime)
        onSuccess.invoke()
    }

    /**
     * 完成激励后增加次数
     */
    fun addGuaGuaNum(
        activity: Activity?,
        onSuccess: (GuaGuaBean) -> Unit,
        onError: () -> Unit
    ) {
        if (null == activity) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }

        (activity as BaseActivity<*, *>).showRewardVideo(
            callback = {
                launch(
                    block = {
                        execute {
                            // The request is sent only when `showRewardVideo` invokes its
                            // callback. The cast above throws `ClassCastException` if the activity
                            // is not a `BaseActivity`.
                            getApi().addGuaGuaNum(HashMap())
                        }
                    },
                    onSuccess = { result ->
                        if (result is Result.Success<GuaGuaBean>) {
                            // On success the updated `GuaGuaBean` goes to the caller right after
                            // the toast.
                            ToastUtils.showToast("次数已经发放")
                            onSuccess.invoke(result.data)
                        }
                        if (result is Result.Failure) {
                            ToastUtils.showToast(result.errorMsg)
                            // The caller's onError is called for a Failure result or a request
                            // error, so it can reset its state on either path.
                            onError.invoke()
                        }
                    },
                    onError = {
                        ToastUtils.showToast("当前网络不稳定，请重新操作")
                        onError.invoke()
                    }
                )
            }
        )
    }
}
