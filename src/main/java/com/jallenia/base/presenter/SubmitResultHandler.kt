/*
 * Handles the outcome of an idiom answer submission. On success with a success flag of 1, it
 * stores the returned point and money on the saved user. It then shows the idiom result dialog,
 * whose action plays a reward video before requesting double points, and fetches the guess detail.
 * A failure only shows its error message.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.view.ViewGroup
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore

internal class SubmitResultHandler(
    private val activity: Activity?,
    private val idiomOne: String,
    private val idiomTwo: String,
    private val adViewGroup: (ViewGroup) -> Unit,
    private val presenter: IdiomFragmentPresenter,
    private val number: Int,
    private val onGuessDetail: (IdiomGuessDetail) -> Unit
) {
    fun handle(result: Result<SubmitAnswer>) {
        if (result is Result.Success) {
            if (result.data.success == 1) {
                val user = UserStore.getUser(AppHolder.application)
                user.point = result.data.pointInfo.point
                user.money = result.data.pointInfo.money
                UserStore.saveUser(AppHolder.application, user)
            }
            // The cached user is dropped on every success response, whatever the success flag says.
            UserStore.clearUser()
            // Without an activity neither the dialog nor the detail request runs.
            if (activity == null) {
                ToastUtils.showToast("当前网络不稳定，请重新操作")
                return
            }
            RewardDialogs.showIdiomResultDialog(
                idiomOne, idiomTwo, result.data, activity, adViewGroup,
                {
                    if (activity == null) {
                        ToastUtils.showToast("当前网络不稳定，请重新操作")
                        return@showIdiomResultDialog
                    }
                    (activity as BaseActivity<*, *>).showRewardVideo {
                        val doublePointSecret = result.data.pointInfo.doublePointSecret
                        // The double-point request carries the secret from the submit response,
                        // its result goes to showPointsReward and any error goes to onRewardError.
                        presenter.launch({ requestDoublePoint(doublePointSecret) }, { presenter.showPointsReward(it, activity) }, { onRewardError(it) })
                    }
                },
                NoOpAction
            )
            // The guess detail for number is requested once the dialog call returns, and the
            // callback hands it to onGuessDetail.
            presenter.getIdiomDetail(activity, number, GuessDetailCallback(onGuessDetail))
        }
        if (result is Result.Failure) {
            ToastUtils.showToast(result.errorMsg)
        }
    }
}
