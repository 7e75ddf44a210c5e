/*
 * Runs as a no-argument function that claims an extra reward point for the given number through
 * the presenter's launch. A success passes the returned secret, flag, points and money to
 * commonReceivePoint and then calls onReceived. A failure, or the third callback given to launch,
 * only shows a toast.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap
import unnamed.ToastUtils

internal class ReceiveExtraRewardAction(
    private val number: Int,
    private val presenter: IdiomFragmentPresenter,
    private val activity: Activity?,
    private val onReceived: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val map = HashMap<String, String>()
        map.put("number", number.toString())
        presenter.launch({ execute { api.receiveExtraRewardPoint(map) } }, { result ->
            if (result is Result.Success) {
                val doublePointSecret = result.data.doublePointSecret
                // The server sends this flag as an integer, and only 1 turns on the double-point
                // option.
                val accessDouble = result.data.accessDoublePoint == 1
                val receivePoint = result.data.receivePoint
                val point = result.data.point
                val money = result.data.money
                // Without an activity no reward is shown and onReceived is skipped.
                if (activity == null) {
                    ToastUtils.showToast("当前网络不稳定，请重新操作")
                    return@launch
                }
                presenter.commonReceivePoint(activity, doublePointSecret, accessDouble, receivePoint, point, money)
                onReceived()
            }
            if (result is Result.Failure) {
                ToastUtils.showToast(result.errorMsg)
            }
        }, { err -> ToastUtils.showToast("当前网络不稳定，请重新操作") })
    }
}
