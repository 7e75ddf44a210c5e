package com.jallenia.base.presenter

import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import unnamed.AppHolder
import unnamed.BaseView
import unnamed.NoArgFunction
import unnamed.ToastUtils
import unnamed.UserStore

/**
 * Presenter for WeChat's callback screen: binds the WeChat account of an auth code to the signed-in user.
 */
class WxActivityPresenter : BasePresenter<BaseView<*>>() {
    /**
     * 绑定微信
     * @param map the auth response's "code"
     * @param onFinish runs once the request is over, bound or not, so the screen can close
     */
    fun bindWechat(map: HashMap<String, String>, onFinish: NoArgFunction<Unit>) {
        // Every outcome, including onError, calls onFinish exactly once, so the screen can always
        // close.
        launch(
            block = {
                execute {
                    // The caller's map is sent as the body unchanged.
                    api.bindWechat(map = map)
                }
            },
            onSuccess = { result ->
                when (result) {
                    is Result.Success -> {
                        // The server answers with the user, now marked bindWechat = 1.
                        UserStore.saveUser(AppHolder.application, result.data)
                        ToastUtils.showToast("绑定成功")
                    }

                    is Result.Failure -> {
                        // The server's refusal message is shown as given.
                        ToastUtils.showToast(result.errorMsg)
                    }

                    is Result.Error -> {
                        // Error means an HTTP error or an unreadable answer; both show the same
                        // auth-failure toast.
                        ToastUtils.showToast("微信授权失败，请重试")
                    }
                }
                onFinish()
            },
            onError = {
                ToastUtils.showToast("当前网络不稳定，请重新操作")
                onFinish()
            }
        )
    }
}
