/*
 * Requests the withdrawal result with an empty parameter map and calls the callback once on each
 * path. A 200 code passes true, an empty message and the returned log bean. Any other code passes
 * false with the server message, or a fixed unknown-error text when that message is empty. A
 * thrown request shows a network-error toast and passes the same text with false.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api
import unnamed.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WithdrawQueryResultCoroutine(
    private val callback: (Boolean, String, WithdrawLogBean?) -> Unit
) {
    suspend operator fun invoke() {
        //①先执行后台耗时代码
        var exception: Throwable? = null
        var baseResponse: BaseResponse<WithdrawLogBean>? = null
        try {
            baseResponse = HashMap<String, String>().run {
                api.withdrawQueryResult(this)
            }
        } catch (e: Throwable) {
           exception = e
        }

        baseResponse?.let { response ->
            if (response.code == 200) {
                callback.invoke(true, "", response.data)
            } else {
                val errorMsg = response.msg
                // TextUtils.isEmpty is true for both null and "", so either case picks the fixed
                // text.
                if (!TextUtils.isEmpty(errorMsg)) {
                    withContext(Dispatchers.Main) {
                        callback.invoke(false, errorMsg, null)
                    }
                } else {
                    withContext(Dispatchers.Main){
                        callback.invoke(false,"请求错误，未知异常",null)
                    }
                }
            }
        }

        // On an exception a toast is shown and the callback gets the failure too.
        exception?.let {
            withContext(Dispatchers.Main) {
                ToastUtils.show("请求错误，请检查网络")
                callback.invoke(false, "请求错误，请检查网络", null)
            }
        }
    }
}
