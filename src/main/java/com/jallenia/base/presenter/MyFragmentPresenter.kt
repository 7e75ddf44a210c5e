package com.jallenia.base.presenter

import android.app.Activity
import unnamed.AppHolder
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseView
import com.jallenia.base.data.UserStore
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.ToastUtil

/**
 * Presenter for switching on double-coin mode for the stored user; outcomes reach the caller only
 * through the two callbacks.
 */
class MyFragmentPresenter : BasePresenter<BaseView<*>>() {

    fun startDoubleMode(
        context: Activity?, onSuccess: (leftSeconds: Int) -> Unit,
        onError: () -> Unit,
    ) {
        val user = UserStore.getUser(AppHolder.context)
        val startDoublePoint = user.startDoublePoint
        // A value of 1 means the mode is already on, so no request is sent and onError runs.
        if (startDoublePoint == 1) {
            ToastUtil.show("双倍金币模式已开启，赶紧赚金币吧~")
            onError()
            return
        }

        // A null activity gets only a toast; neither callback runs.
        if (context === null) {
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        // The request only runs once the activity reports the user's agreement
        (context as BaseActivity).requestAgreement(onAgree = {
            launch({
                execute {
                    val hashMap = HashMap<String, String>()
                    api.changeDoublePoint(hashMap)
                }
            }, { result ->
                if (result is Result.Success) {
                    // The local flag is set and saved only after the server reports success, so a
                    // failed request leaves it unchanged.
                    user.startDoublePoint = 1
                    UserStore.saveUser(AppHolder.context, user)
                    ToastUtil.show("双倍开启成功")
                    onSuccess.invoke(result.data.leftSeconds)
                }
                // A failure result shows the server's message and, like the network-error branch,
                // invokes neither callback.
                if (result is Result.Failure) {
                    ToastUtil.show(result.errorMsg)
                }
            }, {
                ToastUtil.show("当前网络不稳定，请重新操作")
            })

        })
    }
}
