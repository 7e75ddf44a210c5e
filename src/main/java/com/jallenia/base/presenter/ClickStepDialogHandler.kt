/*
 * Claims the daily step reward from a dialog: invoked as a (Dialog) -> Unit, it needs a logged-in
 * BaseActivity, dismisses the dialog and gives the presenter three lambdas, one building the
 * encrypted request, one routing its Result and one handling a thrown error. Success passes the
 * reward fields to presenter.commonReceivePoint and then runs callback; Failure and errors only
 * show a toast.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.UserStore
import unnamed.CryptoUtil
import unnamed.ToastUtils

class ClickStepDialogHandler internal constructor(private val activity: Activity?, private val presenter: MainFragmentPresenter, private val stepCount: Int, private val callback: () -> Unit)
    : (Dialog) -> Unit {

    fun receiveSteps(dialog: Dialog) {
        // A null activity shows the toast and returns, leaving the dialog open and sending
        // nothing.
        activity?.let {
            (it as BaseActivity<*, *>).checkLogin {
                // Dismissed before the request, so the dialog closes whatever the outcome.
                dialog.dismiss()
                presenter.launch({
                    val map = HashMap<String, String>()
                    // The step count is sent encrypted with the salt from the app config
                    map["stepData"] =
                        CryptoUtil.encrypt(stepCount.toString(), UserStore.getUser(AppHolder.application).stepSalt)
                    return@launch execute { getApi().receiveDailyStepPoint(map) }
                }, {
                    if (it is Result.Success) {
                        val doublePointSecret = it.data.doublePointSecret
                        // The integer flag becomes a Boolean: 1 gives true, any other value gives
                        // false.
                        val accessDoublePoint = it.data.accessDoublePoint == 1
                        val receivePoint = it.data.receivePoint
                        val point = it.data.point
                        val money = it.data.money
                        activity?.let {
                            presenter.commonReceivePoint(
                                activity,
                                doublePointSecret,
                                accessDoublePoint,
                                receivePoint,
                                point,
                                money
                            )
                        }?: let {
                            ToastUtils.show("当前网络不稳定，请重新操作")
                            // Leaves the result lambda early, so callback() is skipped.
                            return@launch
                        }
                        callback()
                    }
                    if (it is Result.Failure) {
                        ToastUtils.show(it.errorMsg)
                    }
                }, {
                    ToastUtils.show("当前网络不稳定，请重新操作")
                })
            }
        } ?: let {
            ToastUtils.show("当前网络不稳定，请重新操作")
            return
        }

    }

    override fun invoke(dialog: Dialog) {
        receiveSteps(dialog)
    }

}
