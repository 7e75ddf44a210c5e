package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.DateUtils
import unnamed.PreferenceHelper
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserCache

/**
 * 领取双倍签到奖励失败回调
 */
class DoubleSignFailureHandler() {
    suspend operator fun invoke(
        error: Throwable
    ) {
        ToastUtils.show("当前网络不稳定，请重新操作")
    }
}

class DoubleSignSuccessHandler(
    private val activity: Activity?,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke(result: Result<GetGoldBean>) {
        if (result is Result.Success) {
            val userBean= UserCache.getUser(AppHolder.userKey())
            userBean.point=result.data.point
            userBean.money=result.data.money
            UserCache.saveUser(AppHolder.userKey(), userBean)
            // The balance is written to the user cache before this check, so a missing activity
            // still keeps the new point and money values; only the dialog, callback and sign date
            // are skipped.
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
            onSuccess()
            // The sign date is stored only after the dialog and callback, so a null activity
            // leaves today's sign record unwritten.
            PreferenceHelper.lazyModel.put(
                "signInfo",
                DateUtils.formatDate(System.currentTimeMillis())
            )
        }
        // A result that is neither Success nor Failure does nothing here.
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
    /**
     * Errors from starting a sign are swallowed with no message to the user.
     */
    suspend operator fun invoke(
        error: Throwable
    ) {
    }
}

/**
 * 请求 accessOtherWithdraw 接口（参数为空）
 */
class CheckAccessNewInviteCall() {
    suspend operator fun invoke(): BaseResponse<AccessBean> {
        // The endpoint is called with an empty parameter map.
        val hashMap = hashMapOf<String, String>()
        return getApi().accessOtherWithdraw(hashMap)
    }
}

class CheckAccessNewInvite() {
    suspend operator fun invoke(): Result<AccessBean> {
        // execute wraps the raw response into a Result, so callers get Success or Failure instead
        // of a BaseResponse.
        return execute(CheckAccessNewInviteCall()::invoke)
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
        return execute(StartSportRequest(sportType, params)::invoke)
    }
}

class StartSportSuccessHandler(  private val onSuccess: () -> Unit) {
    suspend operator fun invoke(result: Result<String>) {
        // Failure results are ignored here; only a thrown error reaches StartSportErrorHandler and
        // shows a toast.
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
