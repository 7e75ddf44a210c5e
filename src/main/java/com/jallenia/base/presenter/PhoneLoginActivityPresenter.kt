/*
 * Drives the two network steps of phone login: requesting an SMS code, then logging in with it.
 * Each method first needs a non-null Activity, then shows a loading dialog and runs the api call
 * through execute inside launch. It then maps the Result to toasts and the caller's callback.
 * Every numbered outcome path dismisses the dialog, and a successful login also stores the
 * returned user data.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.AppHolder
import unnamed.BaseView
import unnamed.LoadingDialogManager
import unnamed.NoArgFunction
import unnamed.StepCounter
import unnamed.Tracker
import unnamed.ToastUtils
import unnamed.UserStore

class PhoneLoginActivityPresenter : BasePresenter<BaseView<*>>() {
    /**
     * 发送短信验证码
     *  @param mobile 手机号
     */
    fun sendMobileCode(activity: Activity?, mobile: String, onSuccess: NoArgFunction<Unit>) {
        // A null activity returns before the dialog is shown, so nothing needs dismissing and
        // onSuccess never runs.
        if (activity == null) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }

        /*启动加载动画*/
        LoadingDialogManager.showLoading(activity, "加载中")
        // onSuccess receives the Result from execute, while onError handles a failure raised out
        // of block and shows the network-retry toast.
        launch(
            block = {
                execute {
                    api.sendMobileCode(map = hashMapOf<String, String>().apply {
                        put("mobile", mobile)
                    })

                }
            },
            onSuccess = { result->
                when (result) {
                    is Result.Success -> {
                        // The caller's callback runs only for Result.Success; other Result types
                        // fall to the empty branch, which shows nothing.
                        onSuccess()
                        ToastUtils.showToast("发送成功")
                    }

                    is Result.Failure -> {
                        ToastUtils.showToast(result.errorMsg)
                    }

                    else -> {
                    }
                }
                LoadingDialogManager.dismissLoading()
            },
            onError = {
                ToastUtils.showToast("当前网络不稳定，请重新操作")
                LoadingDialogManager.dismissLoading()
            }
            ,
        )
    }

    /**
     * 手机号登录
     * @param mobile 手机号
     * @param verifyCode 验证码
     */
    fun phoneLogin(activity: Activity?, mobile: String, verifyCode: String, onSuccess: NoArgFunction<Unit>
    ) {
        if (activity == null) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }

        LoadingDialogManager.showLoading(activity, "加载中")

        // Same launch and execute flow as sendMobileCode, but here every Result type gets a toast.
        launch(
            block = {
                execute {
                    api.phoneLogin(map = hashMapOf<String, String>().apply {
                        put("mobile", mobile)
                        put("verifyCode", verifyCode)
                    })
                }
            },
            onSuccess = { result ->
                when (result) {
                    is Result.Success -> {
                        // Token and user both come from result.data; all saves finish before
                        // onSuccess, so the caller can read them.
                        UserStore.saveToken(AppHolder.application, result.data.token)
                        UserStore.saveUser(AppHolder.application, result.data)
                        StepCounter.saveStepNumber(AppHolder.application, result.data.stepNumber)
                        // Overwrites the stored sign:lastDate value on every successful login.
                        Tracker.saveString(AppHolder.application, "sign:lastDate", "")
                        onSuccess()
                        ToastUtils.showToast("绑定成功")
                    }

                    is Result.Failure -> {
                        // An empty server message falls back to the verification-code-error toast.
                        if (result.errorMsg.isEmpty()) {
                            ToastUtils.showToast("验证码错误")
                        } else {
                            ToastUtils.showToast(result.errorMsg)
                        }
                    }

                    is Result.Error -> {
                        // Result.Error gets the code-error toast, not the network one.
                        ToastUtils.showToast("验证码错误")
                    }
                }
                LoadingDialogManager.dismissLoading()
            },
            onError = { exception ->
                ToastUtils.showToast("当前网络不稳定，请重新操作")
                LoadingDialogManager.dismissLoading()
            }
        )
    }

}
