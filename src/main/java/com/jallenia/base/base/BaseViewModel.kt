/*
 * Base ViewModel that builds its repository by reflection on the generic type argument and runs
 * suspend work on the IO dispatcher inside viewModelScope, handing the value or the thrown error
 * to callbacks. One-click login uses this wrapper: it sends the access token, and on a successful
 * Result it stores the token, user and step number before calling back. Each result branch and the
 * error path also dismiss the loading dialog.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLogger
import unnamed.AppHolder
import unnamed.BaseRepository
import unnamed.LoadingDialogManager
import unnamed.ReflectionUtils
import unnamed.StepCounter
import unnamed.Tracker
import unnamed.ToastUtils
import unnamed.UserStore

/**
 * ViewModel 基类。
 *
 * 通过泛型注入对应的 [BaseRepository] 实例，并提供协程异常捕获的 [launch] 封装。
 *
 * @param R 对应的 Repository 类型
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {

    /** 懒加载的 Repository 实例，通过反射获取泛型类型并实例化 */
    protected val repository by lazy { ReflectionUtils.getGenericClass<R>(this).getDeclaredConstructor().newInstance() }

    /**
     * 同时捕获协程异常，避免协程作用域中异常向外抛出。
     *
     * @param block 执行的挂起函数块，返回类型 [T]
     * @param onSuccess 成功时的回调，接收返回值
     * @param onError 异常时的回调，接收异常对象
     * @return 代表协程的 [Job] 对象
     */
    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},

        ): Job {
        return viewModelScope.launch {
            // runCatching wraps the whole IO switch, so an exception thrown by block reaches
            // onFailure instead of escaping the scope.
            runCatching {
                withContext(Dispatchers.IO) {
                    block()
                }
            }.onSuccess {
                // withContext has already returned here, so onSuccess runs on viewModelScope's
                // dispatcher rather than on IO.
                onSuccess(it)
            }.onFailure {
                AdLogger.log("BaseViewModel", "request failed", it)
                onError(it)
            }

        }
    }


    /**
     * 执行一键登录操作
     *
     * @param accessToken 登录所用的 accessToken
     * @param callBack 登录成功后的回调
     */
    fun doOneClickLogin(accessToken: String, callBack: () -> Unit) {
        // onSuccess receives whatever execute returns and branches on its Result subtype; onError
        // only sees an exception thrown by the block.
        launch(block = {
            val map = HashMap<String, String>()
            map["accessToken"] = accessToken
            execute { api.doMobileCodeLogin(map) }
        }, onSuccess = { result ->
            when (result) {
                is Result.Success -> {
                    // The token, user and step number all come from the same result.data.
                    UserStore.saveToken(AppHolder.application, result.data.token)
                    UserStore.saveUser(AppHolder.application, result.data)
                    StepCounter.saveStepNumber(AppHolder.application, result.data.stepNumber)
                    // Overwrites the stored sign:lastDate entry once the new login data has been
                    // saved.
                    Tracker.saveString(
                        AppHolder.application,
                        "sign:lastDate",
                        ""
                    )
                    // The caller's callback runs only on Success, after all values are stored.
                    callBack.invoke()
                    ToastUtils.show("登录成功")
                }

                is Result.Failure -> {
                    // An empty server message falls back to the generic failure text.
                    if (result.errorMsg.isEmpty()) {
                        ToastUtils.show("登录失败")
                    } else {
                        ToastUtils.show(result.errorMsg)
                    }
                }

                is Result.Error -> {
                    ToastUtils.show("登录失败")
                }
            }
            LoadingDialogManager.dismissLoading()
        }, onError = {
            ToastUtils.show("当前网络不稳定，请重新操作")
            LoadingDialogManager.dismissLoading()
        })

    }

}
