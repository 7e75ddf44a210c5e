/*
 * Drives the clock-in screen's two server calls: fetching the clock-in status and claiming the
 * clock-in reward. Each method first rejects a null Activity with a toast. It then runs the
 * request through launch with execute, handling a Success or Failure result in the second lambda
 * and showing a network toast in the third. Only a Success result reaches the caller's onSuccess
 * callback.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.BaseView
import unnamed.LoadingDialogManager
import unnamed.ToastUtils
import unnamed.isBlocked

class ClockInActivityPresenter : BasePresenter<BaseView<*>>() {

    /**
     * Claims the clock-in points with an empty request map. Unlike getClockInDetail, no loading
     * dialog is shown for this call.
     */
    fun receivePoint(activity: Activity?, onSuccess: () -> Unit) {
        if (activity == null) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }
        launch({
            execute {
                api.receiveClockInPoint(HashMap())
            }
        }, { result: Result<GetGoldBean> ->
            if (result is Result.Success) {
                // A Failure result shows the server's message and skips onSuccess.
                val data = result.data
                if (activity != null) {
                    // Reduced mode: only confirm the clock-in instead of showing the reward flow
                    if (isBlocked()) {
                        ToastUtils.showToast("打卡成功~")
                    } else {
                        // Hands the reward fields to commonReceivePoint, turning the integer
                        // accessDoublePoint into a flag that is true only when it equals 1.
                        commonReceivePoint(
                            activity,
                            data.doublePointSecret,
                            data.accessDoublePoint == 1,
                            data.receivePoint,
                            data.point,
                            data.money
                        )
                    }
                    // Runs after either branch, so callers are notified in reduced mode too.
                    onSuccess()
                } else {
                    ToastUtils.showToast("当前网络不稳定，请重新操作")
                }
            }
            if (result is Result.Failure) {
                ToastUtils.showToast(result.errorMsg)
            }
        }, {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
        })
    }

    fun getClockInDetail(activity: Activity?, onSuccess: (ClockInInfoBean?) -> Unit) {
        if (activity == null) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }
        // Shown only after the null check, so the early return never leaves a dialog open.
        LoadingDialogManager.showLoading(activity, "加载中")
        launch({
            execute {
                api.checkClockIn(HashMap())
            }
        }, { result: Result<ClockInInfoBean?> ->
            if (result is Result.Success) {
                // The data may be null and is passed on unchanged.
                onSuccess(result.data)
            }
            if (result is Result.Failure) {
                ToastUtils.showToast(result.errorMsg)
            }
            // Both of the later lambdas dismiss the dialog, so it closes whichever of them runs.
            LoadingDialogManager.dismissLoading()
        }, {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            LoadingDialogManager.dismissLoading()
        })
    }
}
