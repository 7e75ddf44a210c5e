/*
 * Wraps the earn page's network calls in small callable classes and in a presenter that starts
 * them through launch, passing a request lambda, a result handler and an error handler. Requests
 * go through getApi() and execute, which turns each BaseResponse into a Result. Handlers then
 * branch on Result.Success or Result.Failure, update UserStore or preferences, show reward dialogs
 * and run caller callbacks. The presenter keeps the view interface and the earnGoldBean from
 * startSign, which its re-display path reads back. Most network errors end in the same retry
 * toast.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.BaseView
import unnamed.DateUtils
import unnamed.EarnFragmentViewInterface
import unnamed.LoadingDialogManager
import unnamed.PreferenceHelper
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

/**
 * 领取双倍签到奖励失败回调
 */
class DoubleSignFailureHandler() {
    /**
     * The throwable is ignored; the user only sees the generic retry toast, whatever the cause.
     */
    suspend operator fun invoke(
        error: Throwable
    ) {
        ToastUtils.show("当前网络不稳定，请重新操作")
    }
}

/**
 * Handles the answer to a double sign-in reward: it saves the new balances, shows the reward
 * dialog, runs onSuccess and records today's date under "signInfo".
 */
class DoubleSignSuccessHandler(
    private val activity: Activity?,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke(result: Result<GetGoldBean>) {
        if (result is Result.Success) {
            // The balances are saved before the activity check, so the stored user holds the new
            // point and money even when no dialog can be shown.
            val userBean= UserStore.getUser(AppHolder.application)
            userBean.point=result.data.point
            userBean.money=result.data.money
            UserStore.saveUser(AppHolder.application, userBean)
            if(activity==null) {
                ToastUtils.show("当前网络不稳定，请重新操作")
                return
            }
            RewardDialogs.showRewardDialog(
                activity,
                false,
                result.data.receivePoint,
                result.data.point,
                result.data.money
            )
            // The date is written only after the dialog and onSuccess. A null activity returns
            // before this point, so that day is not recorded.
            onSuccess()
            PreferenceHelper.put(
                "signInfo",
                DateUtils.today()
            )
        }
        // A Failure shows the server's errorMsg rather than the generic toast.
        if (result is Result.Failure) {
            ToastUtils.show(result.errorMsg)
        }
    }
}

/**
 * 领取双倍签到奖励Task
 * @param map HashMap<String, String>
 * @constructor
 */
class ReceiveDoubleSignPointCall(private val map: HashMap<String,String>) {
    suspend operator fun invoke(): BaseResponse<GetGoldBean> {
        // The map is sent unchanged, so the caller must supply every key the endpoint expects.
        return getApi().receiveDoubleSignPoint(map)
    }
}


class DoubleSignErrorHandler() {
    suspend operator fun invoke(
        error: Throwable
    ) {
        ToastUtils.show("当前网络不稳定，请重新操作")
    }
}

class StartSignErrorHandler {
    suspend operator fun invoke(
        error: Throwable
    ) {
    }
}

/**
 * 请求 accessOtherWithdraw 接口（参数为空）
 */
class AccessOtherWithdrawCall() {
    suspend operator fun invoke(): BaseResponse<AccessBean> {
        // The endpoint takes no parameters, so an empty map is sent.
        val hashMap = hashMapOf<String, String>()
        return getApi().accessOtherWithdraw(hashMap)
    }
}

class AccessOtherWithdraw() {
    suspend operator fun invoke(): Result<AccessBean> {
        return execute(AccessOtherWithdrawCall()::invoke)
    }
}

/**
 * 开始运动任务请求
 * @param sportType String
 * @param params HashMap<String, String>
 * @constructor
 */
class StartSportRequest(private val sportType: String, private val params: HashMap<String, String>) {
    suspend operator fun invoke(): BaseResponse<String> {
        return getApi().startSport(sportType, params)
    }
}

/**
 * 开始运动任务
 * @param sportType String
 * @param params HashMap<String, String>
 * @constructor
 */
class StartSportTask(private val sportType: String, private val params: HashMap<String, String>) {
    suspend operator fun invoke(): Result<String> {
        // Each call builds a fresh StartSportRequest and hands its invoke to execute, so errors
        // and response codes come back as a Result<String>.
        return execute(StartSportRequest(sportType, params)::invoke)
    }
}

class StartSportSuccessHandler(  private val onSuccess: () -> Unit) {
    suspend operator fun invoke(result: Result<String>) {
        // A Failure is dropped silently; only Success reaches onSuccess.
        if (result is Result.Success) {
            onSuccess()
        }
    }
}

class StartSportErrorHandler() {
    suspend operator fun invoke(
        error: Throwable
    ) {
        ToastUtils.show("当前网络不稳定，请重新操作")

    }
}

class EarnFragmentPresenter(earnFragmentViewInterface: EarnFragmentViewInterface) :
    BasePresenter<BaseView<*>>() {

    /**
     * Every use goes through ?., so once this is null, view updates do nothing.
     */
    internal var viewInterface: EarnFragmentViewInterface? = earnFragmentViewInterface

    /**
     * Assigned by startSign on success and read back when today's sign-in is already recorded.
     */
    internal var earnGoldBean: EarnGoldBean? = null

    fun getEarnGoldData() {
        launch(
            { earnGoldDataCall() },
            { result ->
                if (result is Result.Success) {
                    val earnGoldBean = result.data
                    // When the list doesn't hold exactly six entries, one empty entry is appended.
                    // For example, five clock-ins become six.
                    if (earnGoldBean.sportsClockInList.size != 6) {
                        earnGoldBean.sportsClockInList.add(EarnGoldBean.SportsClockInList())
                    }
                    viewInterface?.showEarnGold(earnGoldBean)
                }
            },
            { earnGoldDataErrorCoroutine(it) }
        )
    }


    fun startSign(activity: Activity) {
        launch(
            { startSignCall() },
            { result ->
                if (result is Result.Success) {
                    earnGoldBean = result.data
                    // The sign step runs only when the date stored under "sign:lastDate" differs
                    // from today; otherwise the data is just shown again.
                    if (Tracker.getString(AppHolder.application, "sign:lastDate") != DateUtils.today()) {
                        launch(
                            { signExecuteCoroutine() },
                            { signResult -> signResultCoroutine(result, this, activity, signResult) },
                            { signErrorCoroutine(it) }
                        )
                    } else {
                        // The !! holds because the field was assigned a few lines above in the
                        // same callback.
                        viewInterface?.showEarnGold(earnGoldBean!!)
                    }
                }
            },
            {}
        )
    }

    /**
     * Claims a task reward from url, optionally after a reward ad, then opens the shared points
     * dialog and runs onSuccess.
     */
    fun receiveTaskPoint(
        activity: Activity?,
        url: String,
        param: HashMap<String, String> = HashMap(),
        showAd: Boolean = false,
        adId: String = "",
        onSuccess: () -> Unit = {},
        checkLogin: Boolean = false
    ) {
        // A local function, so the ad path and the direct path send the same request with the same
        // handling.
        fun receive() {
            launch({
                execute { completeTaskCall(url, param) }
            }, { result ->
                if (result is Result.Success) {
                    val doublePointSecret = result.data.doublePointSecret
                    // Only the value 1 enables the double offer; 0 or any other number gives
                    // false.
                    val accessDoublePoint = (result.data.accessDoublePoint == 1)
                    val receivePoint = result.data.receivePoint
                    // 当前积分余额
                    val point = result.data.point
                    val remainingMoney = result.data.money

                    // This is checked only after the request has finished, so the reward is
                    // requested even when no dialog can follow.
                    if (activity == null) {
                        ToastUtils.show("当前网络不稳定，请重新操作")
                        return@launch
                    }

                    // 公用的领取积分弹窗
                    commonReceivePoint(
                        activity,
                        doublePointSecret,
                        accessDoublePoint,
                        receivePoint,
                        point,
                        remainingMoney
                    )
                    // onSuccess runs only on Success and only after commonReceivePoint.
                    onSuccess()
                }
                if (result is Result.Failure) {
                    ToastUtils.show(result.errorMsg)
                }
            }, {
                ToastUtils.show("当前网络不稳定，请重新操作")
            })
        }

        // With showAd, a null activity stops everything before the ad, and no request is sent.
        if (showAd) {
            activity ?: kotlin.run {
                ToastUtils.show("当前网络不稳定，请重新操作")
                return
            }
            // The reward ad is shown first, points are received afterwards
            (activity as BaseActivity<*, *>).showRewardVideo(checkLogin) {
                receive()
            }
        } else {
            receive()
        }
    }

    fun postRequest(
        activity: Activity?,
        url: String,
        param: HashMap<String, String>,
        onSuccess: () -> Unit,
    ) {
        // The loading dialog is opened here and closed when the answer (or an error) comes.
        activity?.let {
            (it as BaseActivity<*, *>).showLoadingDialog(false)
        }
        // The loading dialog is dismissed in both the result and the error handler; a Failure
        // closes it but shows no message.
        launch(
            { execute { getApi().postRequest(url, param) } },
            { result ->
                LoadingDialogManager.dismissLoading()
                if (result is Result.Success) {
                    onSuccess()
                }
            },
            { LoadingDialogManager.dismissLoading() }
        )
    }

    fun doubleReceivePoint(
        activity: Activity?,
        doubleSecret: String,
        onSuccess: () -> Unit,
        showAd: Boolean = true
    ) {
        // This null check comes before both branches, so doubleSignResultCoroutine always gets a
        // non-null activity.
        activity ?: kotlin.run {
            ToastUtils.show("当前网络不稳定，请重新操作")
            return
        }
        if (showAd) {
            (activity as BaseActivity<*, *>).showRewardVideo {
                // The same receiveDoublePoint request as the no-ad branch, sent only after the
                // reward video.
                launch(
                    { execute { getApi().receiveDoublePoint(hashMapOf("doublePointSecret" to doubleSecret)) } },
                    { result -> doubleSignResultCoroutine(activity, onSuccess, result) },
                    {}
                )
            }
        } else {
            launch(
                { execute { getApi().receiveDoublePoint(hashMapOf("doublePointSecret" to doubleSecret)) } },
                { result -> doubleSignResultCoroutine(activity, onSuccess, result) },
                {}
            )
        }
    }

    /**
     * 检查是否有使用过新邀请码
     */
    fun checkAccessNewInvite(onSuccess: () -> Unit) {
        launch(
            { execute { getApi().checkAccessNewInvite(HashMap()) } },
            { result ->
                if (result is Result.Success) {
                    // onSuccess runs only when access is positive; 0 or a Failure does nothing.
                    if (result.data.access > 0) {
                        onSuccess()
                    }
                }
            },
            {}
        )
    }

    /**
     * Puts doublePointSecret in a new map and sends it through execute, so callers get a Result
     * instead of a raw BaseResponse.
     */
    suspend fun doubleSignResultCall(doublePointSecret: String): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        map["doublePointSecret"] = doublePointSecret
        return execute { receiveDoubleSignPointCall(map) }
    }

    private suspend fun receiveDoubleSignPointCall(map: HashMap<String, String>): BaseResponse<GetGoldBean> {
        return getApi().receiveDoubleSignPoint(map)
    }

    /**
     * Sends the same map to the same receiveDoubleSignPoint endpoint as doubleSignResultCall, so
     * both return the same kind of result.
     */
    suspend fun doubleSignCall(doublePointSecret: String): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        map["doublePointSecret"] = doublePointSecret
        return execute { receiveDoubleSignCall(map) }
    }

    private suspend fun receiveDoubleSignCall(map: HashMap<String, String>): BaseResponse<GetGoldBean> {
        return getApi().receiveDoubleSignPoint(map)
    }
}
