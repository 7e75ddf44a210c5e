/*
 * Submits a withdrawal request made from the constructor values plus the stored oaid, and reports
 * the outcome through the callback. A 200 code updates the saved user's withdraw flag, point and
 * money, then passes true with the server tips. Any other code passes false with the server
 * message, or hands off to WithdrawUnknownErrorCallback when that message is empty. A thrown
 * request skips the callback and invokes NetworkErrorToast on the main dispatcher.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import unnamed.AppHolder
import unnamed.UserStore
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api
import unnamed.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WithdrawOneCoroutine(
    private val mobile: String,
    private val realName: String,
    private val idCardNo: String,
    private val withdrawMoney: String,
    private val withdrawMethod: Int,
    private val callback: (Boolean, String) -> Unit) {

    suspend operator fun invoke() {
        //①先执行后台耗时代码
        var exception: Throwable? = null
        // Stays null if the request throws, so the response block is skipped and only the
        // exception branch runs.
        var baseResponse: BaseResponse<ReceiveGoldData>? = null
        try {
            baseResponse = HashMap<String, String>().apply {
                put("mobile", mobile)
                put("realName", realName)
                put("idCardNo", idCardNo)
                put("withdrawMoney", withdrawMoney)
                // The cast assumes PreferenceHelper returns a String for this key.
                put("oaid", PreferenceHelper.getString("oaid", "") as String)
                put("withdrawMethod", withdrawMethod.toString())
            }.run {
                api.withdrawSubmit(this)
            }
        } catch (e: Throwable) {
           exception = e
        }

        baseResponse?.let { response ->
            if (response.code == 200) {
                //提交申请成功
                val context = AppHolder.application
                val bean = UserStore.getUser(context)
                bean.hasWithdraw = 1
                bean.point = response.data.point
                bean.money = response.data.money
                UserStore.saveUser(context, bean)

                // Unlike the failure calls, this one runs on the caller's dispatcher rather than
                // Dispatchers.Main.
                callback.invoke(true, response.data.tips)
            } else {
                //提交申请失败
                val errorMsg = response.msg
                if (!TextUtils.isEmpty(errorMsg)) {
                    withContext(Dispatchers.Main) {
                        callback.invoke(false, errorMsg)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // An empty server message gets a generic error from
                        // WithdrawUnknownErrorCallback instead of an empty string.
                        WithdrawUnknownErrorCallback(callback).invoke()
                    }
                }
            }
        }

        exception?.let {
            withContext(Dispatchers.Main) {
                NetworkErrorToast().invoke()
            }
        }
    }
}
