/*
 * Turns on the user's double mode by checking the stored user flag, playing a reward video through
 * the hosting BaseActivity, then calling changeDoublePoint; on success it saves the flag and
 * passes leftSeconds to onSuccess.
 */
package com.jallenia.base.presenter

import android.app.Activity
import unnamed.AppHolder
import com.jallenia.base.base.BaseActivity
import unnamed.BaseView
import unnamed.UserStore
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.ToastUtils

class MyFragmentPresenter : BasePresenter<BaseView<*>>() {

    fun startDoubleMode(
        activity: Activity?, onSuccess: (leftSeconds: Int) -> Unit,
        onError: () -> Unit,
    ) {
        val user = UserStore.getUser(AppHolder.application)
        val startDoublePoint = user.startDoublePoint
        // A stored value of 1 means the mode is already on, so onError fires and no video is
        // shown.
        if (startDoublePoint == 1) {
            ToastUtils.show("双倍金币模式已开启，赶紧赚金币吧~")
            onError()
            return
        }

        // Without an activity no video can play, and neither callback is invoked.
        if (activity === null) {
            ToastUtils.show("当前网络不稳定，请重新操作")
            return
        }
        // The request only runs once the reward video has been watched
        (activity as BaseActivity<*, *>).showRewardVideo(callback = {
            launch({
                execute {
                    api.changeDoublePoint(HashMap())
                }
            }, { result ->
                if (result is Result.Success) {
                    // The flag is saved only after a Success, so a failed request leaves the
                    // stored user unchanged.
                    user.startDoublePoint = 1
                    UserStore.saveUser(AppHolder.application, user)
                    ToastUtils.show("双倍开启成功")
                    onSuccess.invoke(result.data.leftSeconds)
                }
                // On Failure only the server message is shown; onError is not called.
                if (result is Result.Failure) {
                    ToastUtils.show(result.errorMsg)
                }
            }, {
                ToastUtils.show("当前网络不稳定，请重新操作")
            })

        })
    }
}
