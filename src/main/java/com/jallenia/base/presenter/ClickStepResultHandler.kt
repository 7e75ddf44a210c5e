/*
 * Routes the step reward Result: on Success it passes the reward fields and the activity to
 * presenter.commonReceivePoint, then runs callback; on Failure it toasts the Failure's errorMsg.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.ToastUtils

class ClickStepResultHandler internal constructor(
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val callback: () -> Unit
) : suspend (Result<GetGoldBean>) -> Unit {

    override suspend fun invoke(result: Result<GetGoldBean>) {

        if (result is Result.Success) {
            val doublePointSecret = result.data.doublePointSecret
            // 1 becomes true; any other flag value, such as 0, becomes false.
            val accessDoublePoint = result.data.accessDoublePoint == 1
            val receivePoint = result.data.receivePoint
            val point = result.data.point
            val money = result.data.money

            // With no activity the reward is not applied: a toast shows and the early return skips
            // callback.
            activity?.let {
                presenter.commonReceivePoint(
                    activity,
                    doublePointSecret,
                    accessDoublePoint,
                    receivePoint,
                    point,
                    money
                )
            } ?: let {
                ToastUtils.show("当前网络不稳定，请重新操作")
                return
            }
            callback()
        }
        if (result is Result.Failure) {
            ToastUtils.show(result.errorMsg)
        }

    }
}
