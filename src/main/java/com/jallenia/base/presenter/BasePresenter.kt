/*
 * Stores a reward in the local user cache, then shows either a countdown dialog or a plain reward
 * dialog whose double action posts the double secret to receiveDoublePoint. The server's point and
 * money then replace the cached values, and a final dialog is shown with doubling turned off. Both
 * dialog branches send the request through launch, which runs the block on Dispatchers.IO inside
 * viewModelScope and passes the outcome to onSuccess or onError.
 */
package com.jallenia.base.presenter

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLogger
import unnamed.AppHolder
import unnamed.BaseRepository
import unnamed.ReflectionUtils
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore

/**
 * MVP中的Presenter基类
 * 泛型R对应Repository
 */
open class BasePresenter<R : BaseRepository<*>> : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    private val repository: R by lazy {
        // Built only on first access, from the class that ReflectionUtils.getGenericClass returns
        // for this presenter; getDeclaredConstructor() with no arguments requires a no-arg
        // constructor, and newInstance throws if none exists.
        ReflectionUtils.getGenericClass<R>(this).getDeclaredConstructor().newInstance()
    }

    fun commonReceivePoint(
        activity: Activity?,
        doubleSecret: String,
        canDouble: Boolean,
        coin: Int,
        point: Int,
        money: Float,
        countDownTime: Int = 0,
        isCloseButtonVisible: Boolean = false
    ) {
        //本地缓存里永远只存最新一笔奖励
        val user = UserStore.getUser(AppHolder.application)
        // The passed-in point and money are saved before the activity check, so the cache is
        // updated even when no dialog can be shown.
        user.point = point
        user.money = money
        UserStore.saveUser(AppHolder.application, user)

        // Shadowing makes the parameter reassignable, e.g. coin 0 with countDownTime 0 becomes 10
        // and takes the countdown branch.
        @Suppress("NAME_SHADOWING") var countDownTime = countDownTime
        // A coin of 0 with no countdown is forced to a 10-second countdown dialog, so it never takes
        // the plain reward-dialog branch.
        if (coin == 0 && countDownTime == 0) {
            countDownTime = 10
        }

        if (activity == null) {
            ToastUtils.show("当前网络不稳定，请重新操作")
            return
        }
        // Only a positive countdown picks the countdown dialog; coin 5 with countDownTime 0 falls
        // to the plain dialog.
        if (countDownTime > 0) {
            RewardDialogs.showCountDownDialog(
                activity, canDouble, coin, point, money,
                countDownTime,
                { dialog ->
                    if (activity == null) {
                        ToastUtils.show("当前网络不稳定，请重新操作")
                        return@showCountDownDialog
                    }
                    (activity as BaseActivity<*, *>).runDoubleAction(canDouble) {
                        dialog.dismiss()

                        // This is the presenter's own launch, so the request runs on IO and the
                        // callbacks run back in viewModelScope.
                        launch(block = {
                            val params = HashMap<String, String>()
                            params["doublePointSecret"] = doubleSecret
                            execute {
                                api.receiveDoublePoint(params)
                            }
                        }, onSuccess = { result ->
                            if (result is Result.Success) {
                                // The same captured user object is overwritten with the server's
                                // totals and saved, replacing the values stored at the start.
                                user.point = result.data.point
                                user.money = result.data.money
                                UserStore.saveUser(AppHolder.application, user)
                                if (activity == null) {
                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                    return@launch
                                }
                                // The follow-up dialog never offers a double and passes no
                                // countdown, so it cannot start another double action.
                                RewardDialogs.showRewardDialog(activity, false, coin, user.point, user.money)
                            }
                            if (result is Result.Failure) {
                                // Only Failure shows the server's message; any other non-Success
                                // result shows nothing.
                                ToastUtils.show(result.errorMsg)
                            }
                        }, onError = {
                            ToastUtils.show("当前网络不稳定，请重新操作")
                        })
                    }
                },
                {},
                isCloseButtonVisible
            )
        } else {
            // Here countDownTime is zero or negative, because positive values took the countdown
            // branch.
            RewardDialogs.showRewardDialog(
                activity,
                canDouble,
                coin,
                point,
                money,
                countDownTime,
                { dialog ->
                    if (activity == null) {
                        ToastUtils.show("当前网络不稳定，请重新操作")
                        return@showRewardDialog
                    }
                    (activity as BaseActivity<*, *>).runDoubleAction(canDouble) {
                        // Unlike the countdown callback, this dialog is nullable, so dismissal is
                        // skipped when it is null.
                        dialog?.dismiss()

                        launch(block = {
                            val params = HashMap<String, String>()
                            params["doublePointSecret"] = doubleSecret
                            execute {
                                api.receiveDoublePoint(params)
                            }
                        }, onSuccess = { result ->
                            if (result is Result.Success) {
                                user.point = result.data.point
                                user.money = result.data.money
                                UserStore.saveUser(AppHolder.application, user)
                                if (activity == null) {
                                    ToastUtils.show("当前网络不稳定，请重新操作")
                                    return@launch
                                }
                                // As in the countdown branch, doubling is off and no countdown is
                                // passed for the follow-up dialog.
                                RewardDialogs.showRewardDialog(activity, false, coin, user.point, user.money)
                            }
                            if (result is Result.Failure) {
                                ToastUtils.show(result.errorMsg)
                            }
                        }, onError = {
                            ToastUtils.show("当前网络不稳定，请重新操作")
                        })
                    }
                },
                {},
                isCloseButtonVisible
            )
        }
    }

    /**
     * Returns the Job from viewModelScope, so the work is cancelled when the ViewModel is cleared.
     */
    fun <T> launch(
        block: suspend () -> T,
        onSuccess: (suspend (T) -> Unit) = {},
        onError: (suspend (Throwable) -> Unit) = {}
    ) = viewModelScope.launch {
        // runCatching catches any Throwable from block, so network failures reach onError instead
        // of crashing the scope.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }
        if (result.isSuccess) {
            // An exception thrown inside onSuccess is outside runCatching and is not routed to
            // onError.
            onSuccess(result.getOrThrow())
        }
        result.exceptionOrNull()?.let {
            // The failure is logged before onError runs, so it is recorded even when onError is
            // the empty default.
            AdLogger.log("BasePresenter", "request failed", it)
            onError(it)
        }
    }
}
