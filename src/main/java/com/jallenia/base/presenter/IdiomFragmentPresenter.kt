/*
 * Presenter for an idiom-guessing screen that runs each network call through the inherited launch
 * helper, which takes a request block, a result handler and an error handler. Outcomes go back to
 * the caller through callbacks, with toasts on failure. startSign loads gold-earning info and only
 * asks to sign when the stored sign date is not today. submitIdiomDetail posts an answer and
 * records it. Depending on the result, it either hands off to SubmitResultHandler or plays a
 * reward video and then reloads the idiom detail through getIdiomDetail.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.view.ViewGroup
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.BaseView
import unnamed.DateUtils
import unnamed.IdiomRecordStore
import unnamed.LoadingDialogManager
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

class IdiomFragmentPresenter(
) : BasePresenter<BaseView<*>>() {
    fun startSign(
        activity: Activity?,
        onSuccess: (data: EarnGoldBean) -> Unit
    ) {
        launch({
            execute { getApi().getEarnGoldInfo(HashMap<String, String>()) }
        }, { earnResult ->
            when (earnResult) {
                is Result.Success -> {
                    val data = earnResult.data
                    // The stored "sign:lastDate" string is compared with DateUtils.today(). A
                    // second call on the same day skips the sign request and passes the earn data
                    // straight to onSuccess.
                    val lastSignDate = Tracker.getString(
                        AppHolder.application, "sign:lastDate"
                    )
                    if (lastSignDate != DateUtils.today()) {
                        // The nested request gets its own error handler. onSignResult receives
                        // both the earn result and its data, so it decides whether onSuccess runs
                        // after signing.
                        launch(
                            { requestSign() },
                            { signResult -> onSignResult(signResult, earnResult, data, activity, onSuccess) },
                            { onSignError(it) })
                    } else {
                        onSuccess(data)
                    }
                }

                is Result.Failure -> {
                    // A server-side Failure shows the server's message. Exceptions reach the third
                    // lambda instead and show a fixed toast.
                    ToastUtils.showToast(earnResult.errorMsg)
                }
                else -> {}
            }
        }, {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
        })
    }

    /**
     * 额外奖励
     * @param onSuccess Function1<IdiomExtraRewardBean, Unit>
     */
    fun loadExtraReward(
        onSuccess: (data: IdiomExtraRewardBean) -> Unit,
        onError: () -> Unit
    ) {
        // Errors from this request go to RewardDetailErrorHandler, which wraps the caller's
        // onError.
        launch({ requestExtraRewardStatus() }, { result -> onExtraRewardResult(result, onSuccess) }, RewardDetailErrorHandler(onError))
    }

    fun submitIdiomDetail(
        activity: Activity?,
        idiomGuessId: Int,
        answer: String,
        idiomOne: String,
        idiomTwo: String,
        position: Int,
        adViewGroup: (viewGroup: ViewGroup) -> Unit,
        onSuccess: (data: IdiomGuessDetail) -> Unit,
        onError: () -> Unit
    ) {
        // With a null activity, no request is sent and only a toast appears. onError is not
        // invoked on this path.
        activity?.let { act ->
            val paramsSubmit = HashMap<String, String>()
            paramsSubmit["idiomGuessId"] = idiomGuessId.toString()
            paramsSubmit["answer"] = answer
            launch({
                execute {
                    getApi().submitAnswer(paramsSubmit)
                }
            }, { resultSubmit ->
                when (resultSubmit) {
                    is Result.Success -> {
                        val submitAnswer = resultSubmit.data
                        // The same comparison with "10" sets the recorded outcome and picks the
                        // branch below.
                        IdiomRecordStore.recordAnswer(act, UserStore.getToken(act), submitAnswer.answerResult == "10")
                        if (submitAnswer.answerResult == "10") {
                            SubmitResultHandler(act, idiomOne, idiomTwo, adViewGroup, this, position, onSuccess).handle(resultSubmit)
                        } else {
                            // For this branch, onSuccess only fires after the reward video's
                            // callback runs and the detail for the same position has loaded.
                            showRewardAdThen(act, position, onSuccess = { getIdiomDetail(act, position, onSuccess) })
                        }
                    }
                    is Result.Failure -> {
                        ToastUtils.showToast(resultSubmit.errorMsg)
                        onError.invoke()
                    }
                    else -> {}
                }
            }, {
               ToastUtils.showToast("当前网络不稳定，请重新操作")
               onError.invoke()
            })
        } ?: run {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
        }
    }

    fun showRewardAdThen(activity: Activity?, index: Int, onSuccess: () -> Unit) {
        // The activity must be a BaseActivity, or the cast throws. onSuccess runs only if
        // showRewardVideo calls its callback.
        activity?.let {
             (activity as BaseActivity<*, *>).showRewardVideo(
                 callback = {
                     onSuccess()
                 })
        } ?: run {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
        }
    }

    fun getIdiomDetail(activity: Activity?, number: Int, onSuccess: (data: IdiomGuessDetail) -> Unit) {
        activity?.let {
            LoadingDialogManager.showLoading(it, "数据加载中")
            val params = HashMap<String, String>()
            // The number goes to the API as a string, so position 3 is sent as "3".
            params["number"] = number.toString()
            launch({ requestIdiomDetail(params) }, {
                if (it is Result.Success) {
                    onSuccess(it.data)
                }
                if (it is Result.Failure) {
                    ToastUtils.showToast(it.errorMsg)
                }
                // The loading dialog is dismissed after both Success and Failure, and again in the
                // error handler, so every finished request closes it.
                LoadingDialogManager.dismissLoading()
            }, {
                LoadingDialogManager.dismissLoading()
                ToastUtils.showToast("当前网络不稳定，请重新操作")
            })
        } ?: run {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
        }
    }
}
