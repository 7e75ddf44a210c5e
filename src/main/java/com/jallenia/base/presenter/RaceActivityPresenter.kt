/*
 * Runs the race and daily sign-in reward flows for a screen. Each public method sends requests
 * through launch and execute on api, then handles the result in its onSuccess or onError callback.
 * Those callbacks show reward dialogs, update the saved user and finally call the caller's
 * onSuccess. receiveTaskReward and the join-race path hand reward fields to commonReceivePoint.
 * startSign chains up to three requests (page info, sign-in, doubled reward) and shares the
 * "sign:lastDate" key with Tracker and the user record with UserStore.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap
import unnamed.AppHolder
import unnamed.BaseView
import unnamed.DateUtils
import unnamed.LoadingDialogManager
import unnamed.RewardDialogs
import unnamed.Tracker
import unnamed.UserStore
import unnamed.ToastUtils
import unnamed.commonFailedCallback

class RaceActivityPresenter : BasePresenter<BaseView<*>>() {
    /**
     * Posts params to "/competition/receivePoint" through completeTask. The request is sent even
     * when activity is null; in that case only the network-error toast appears and onSuccess is
     * not called. A Failure result goes to commonFailedCallback, and a thrown error shows the
     * toast.
     */
    fun receiveTaskReward(
        activity: Activity?,
        params: HashMap<String, String>,
        onSuccess: () -> Unit
    ) {
        launch(
            block = {
                execute {
                    api.completeTask("/competition/receivePoint", params)
                }
            },
            onSuccess = { response ->
                if (response is Result.Success) {
                    val doublePointSecret = response.data.doublePointSecret
                    // Only the exact value 1 enables the double-point option; 0, 2 or any other
                    // value gives false.
                    val hasDoublePoint = response.data.accessDoublePoint == 1
                    val receivePoint = response.data.receivePoint
                    val point = response.data.point
                    val money = response.data.money
                    if(activity == null){
                        ToastUtils.show("当前网络不稳定，请重新操作")
                    }else{
                        commonReceivePoint(activity, doublePointSecret,hasDoublePoint,receivePoint,point,money)
                        // onSuccess runs as soon as commonReceivePoint returns.
                        onSuccess()
                    }
                } else {
                    response.commonFailedCallback()
                }
            },
            onError = {
                ToastUtils.show("当前网络不稳定，请重新操作")
            }
        )
    }

    /**
     * Unlike receiveTaskReward, the activity is checked before any request, so a null activity
     * sends nothing and only shows the toast.
     */
    fun joinRace(
        activity: Activity?,
        params: HashMap<String, Int>,
        onSuccess: () -> Unit
    ) {
        if(activity == null){
            ToastUtils.show("当前网络不稳定，请重新操作")
        }else{
            joinRaceAndReceive(this@RaceActivityPresenter, params, activity, onSuccess)
        }

    }

    /**
     * Sends api.joinRace, and on success shows the race dialog with receivePoint.
     * commonReceivePoint runs only from that dialog's callback, so the points step waits for the
     * user. A Failure result shows the server's errorMsg directly rather than going through
     * commonFailedCallback.
     */
    private fun joinRaceAndReceive(
        presenter: RaceActivityPresenter,
        params: HashMap<String, Int>,
        activity: Activity?,
        onSuccess: () -> Unit
    ) {
        presenter.launch(
            block = {
                execute {
                    api.joinRace(params)
                }
            },
            onSuccess = { response ->
                if (response is Result.Success) {
                    val doublePointSecret = response.data.doublePointSecret
                    val hasDoublePoint = response.data.accessDoublePoint == 1
                    val receivePoint = response.data.receivePoint
                    val point = response.data.point
                    val money = response.data.money
                    if (activity == null) {
                        ToastUtils.show("当前网络不稳定，请重新操作")
                    } else {
                        RewardDialogs.showRaceDialog(
                            point = receivePoint,
                            activity = activity
                        ) {
                            if (activity == null) {
                                ToastUtils.show("当前网络不稳定，请重新操作")
                            } else {
                                presenter.commonReceivePoint(
                                    activity,
                                    doublePointSecret,
                                    hasDoublePoint,
                                    receivePoint,
                                    point,
                                    money
                                )
                            }
                        }
                        // Called right after the dialog is shown, so the caller continues before
                        // the user has acted on the dialog.
                        onSuccess()
                    }
                }
                if (response is Result.Failure) {
                    // Success and Failure are tested with separate ifs, so a result of any other
                    // kind reaches neither branch.
                    ToastUtils.show(response.errorMsg)
                }
            },
            onError = {
                ToastUtils.show("当前网络不稳定，请重新操作")
            }
        )
    }

    /**
     * Fetches the entry record behind a loading dialog and passes the RaceBean to onSuccess. A
     * null activity skips both the request and the loading dialog.
     */
    fun getEntryRecord(
        activity: Activity?,
        params: HashMap<String, Int>,
        onSuccess: (RaceBean) -> Unit
    ) {
        if(activity == null){
            ToastUtils.show("当前网络不稳定，请重新操作")
        }else{
            // Each completion path below calls dismissLoading: the success path calls it both
            // before and after handling the result, and onError calls it once.
            LoadingDialogManager.showLoading(activity, "加载中")
            launch(
                block = {
                    execute {
                        api.getEntryRecord(params)
                    }
                },
                onSuccess = { response ->
                    LoadingDialogManager.dismissLoading()
                    if (response is Result.Success) {
                        onSuccess(response.data)
                    }
                    if (response is Result.Failure) {
                        ToastUtils.show(response.errorMsg)
                    }
                    LoadingDialogManager.dismissLoading()
                },
                onError = {
                    ToastUtils.show("当前网络不稳定，请重新操作")
                    LoadingDialogManager.dismissLoading()
                }
            )
        }

    }

    /**
     * Loads earn-gold info first. If the stored sign date equals today, the bean goes straight to
     * onSuccess. Otherwise doSign runs, the saved user is updated and the sign-in dialog offers a
     * reward video for doubled points. onSuccess receives the bean on cancel, or after the doubled
     * reward succeeds; if the doubled request fails, onSuccess is never called.
     */
    fun startSign(
        activity: Activity?,
        onSuccess: (EarnGoldBean) -> Unit
    ) {
        launch(
            block = {
                execute {
                    // The earn-gold request carries an empty parameter map.
                    api.getEarnGoldInfo(HashMap())
                }
            },
            onSuccess = { earnPageInfo ->
                if (earnPageInfo is Result.Success) {
                    val bean = earnPageInfo.data
                    // The stored date string is compared for equality with DateUtils.today(), so
                    // both must come from the same format; any other stored value, including a
                    // missing one, counts as not signed in today.
                    val lastSignDate = Tracker.getString(AppHolder.application, "sign:lastDate")
                    val nowDate = DateUtils.today()

                    // Already signed in today: only hand back the current info
                    if (lastSignDate == nowDate) {
                        onSuccess(bean)
                    } else {
                        // Nested launch: the sign-in request starts only after the info request
                        // succeeds, so the bean from it is available to every callback below.
                        launch(
                            block = {
                                execute {
                                    api.doSign(HashMap())
                                }
                            },
                            onSuccess = { response ->
                                if(response is Result.Success){
                                    // The date is written only after doSign succeeds, so a failed
                                    // sign-in leaves the old date and the next call tries again.
                                    Tracker.putString(AppHolder.application, "sign:lastDate", DateUtils.today())
                                    // newDays is taken before the increment. If continuityDays is
                                    // 3, newDays is 4 and the bean's field also becomes 4, so the
                                    // dialog and the bean agree.
                                    val newDays = bean.continuityDays + 1
                                    bean.continuityDays += 1
                                    val userBean = UserStore.getUser(AppHolder.application)
                                    // point and money are overwritten with the totals returned by
                                    // the server, not added to the stored values.
                                    userBean.point = response.data.point
                                    userBean.money = response.data.money
                                    UserStore.saveUser(AppHolder.application,userBean)
                                    if(activity == null){
                                        ToastUtils.show("当前网络不稳定，请重新操作")
                                    }else{
                                        // On OK the reward video flow starts; on Cancel the bean
                                        // is returned at once and an interstitial follows. Both
                                        // paths cast activity to BaseActivity, so a non-null
                                        // activity of any other type throws here.
                                        RewardDialogs.showSignInDialog(
                                            activity = activity,
                                            signNum = newDays,
                                            point = response.data.receivePoint,
                                            onOK = { signDialog ->
                                                if(activity == null){
                                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                                }else{
                                                    // Request the doubled sign-in reward once the video callback fires
                                                    (activity as BaseActivity<*, *>).showRewardVideo {
                                                        // Runs inside the video callback. It sends the
                                                        // doubleSignedSecret taken from the first info
                                                        // response, not from the doSign response.
                                                        launch(
                                                            block = {
                                                                val params = HashMap<String, String>()
                                                                params["doublePointSecret"] = earnPageInfo.data.doubleSignedSecret
                                                                execute {
                                                                    api.receiveDoubleSignPoint(params)
                                                                }
                                                            },
                                                            onSuccess = { response ->
                                                                if(response is Result.Success){
                                                                    // The sign dialog is dismissed only on success. A
                                                                    // Failure or an error leaves it open, and onError
                                                                    // here does nothing.
                                                                    signDialog.dismiss()
                                                                    // userBean is the same object updated after doSign,
                                                                    // so the saved user now holds the totals from the
                                                                    // doubled-reward response.
                                                                    userBean.point = response.data.point
                                                                    userBean.money = response.data.money
                                                                    UserStore.saveUser(AppHolder.application,userBean)
                                                                    // Marks the bean as double-signed so the caller
                                                                    // receives the updated state in onSuccess.
                                                                    bean.doubleSigned = 1
                                                                    if(activity == null){
                                                                        ToastUtils.show("当前网络不稳定，请重新操作")
                                                                    }else{
                                                                        RewardDialogs.showRewardDialog(activity =  activity,
                                                                            isDramaMode =  false,
                                                                            coin =  response.data.receivePoint,
                                                                            point =   response.data.point,
                                                                            money =    response.data.money,
                                                                            onOK =  {
                                                                                if(activity == null){
                                                                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                                                                }else{
                                                                                    (activity as BaseActivity<*, *>).showInterstitialAd(false)
                                                                                }
                                                                            }
                                                                        )
                                                                        // onSuccess fires right after the reward dialog is
                                                                        // shown. The interstitial appears only when that
                                                                        // dialog's OK is pressed.
                                                                        onSuccess(bean)
                                                                    }

                                                                }
                                                            },
                                                            onError = {

                                                            }
                                                        )
                                                    }
                                                }
                                            },
                                            onCancel = {
                                                onSuccess(bean)
                                                if(activity == null){
                                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                                }else{
                                                    (activity as BaseActivity<*, *>).showInterstitialAd(false)
                                                }
                                            }
                                        )
                                    }
                                }
                                if (response is Result.Failure) {
                                    // A failed sign-in shows the server message and returns no
                                    // bean to the caller.
                                    ToastUtils.show(response.errorMsg)
                                }
                            },
                            onError = {
                                ToastUtils.show("当前网络不稳定，请重新操作")
                            }
                        )
                    }
                }
                if (earnPageInfo is Result.Failure) {
                    // A failed info request stops the whole chain, so no sign-in is attempted.
                    ToastUtils.show(earnPageInfo.errorMsg)
                }
            },
            onError = {
                ToastUtils.show("当前网络不稳定，请重新操作")
            }
        )
    }

}
