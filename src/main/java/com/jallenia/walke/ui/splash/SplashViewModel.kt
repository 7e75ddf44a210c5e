/*
 * Runs the splash screen's two startup requests through the view model's launch helper and reports
 * back only through the caller's success and failure callbacks. appConfig turns the config's
 * hasEarn field into a Boolean. login registers a tourist account with the device model and
 * channel, then saves the returned session data and records two tracking values. A non-success
 * Result and the third launch block both end in onFail.
 */
package com.jallenia.walke.ui.splash

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.BaseRepository
import unnamed.AdLogger
import unnamed.StatusSource
import unnamed.StepCounter
import unnamed.Tracker
import unnamed.TrackValues
import unnamed.UserStore

class SplashViewModel : BaseViewModel<BaseRepository<*>>() {

    private val appConfigLiveData = MutableLiveData<AppConfig>()
    private val earnStatusLiveData = MutableLiveData<Boolean>()
    /**
     * Used as the tracking key for the registration event, and the time key below pairs with it.
     */
    private var registerKey = "today_register"
    private var registerTimeKey = "today_register_time"

    fun appConfig(onSuccess: (Boolean) -> Unit, onFail: () -> Unit) {
        launch({
            val map = HashMap<String, Any>()
            execute { getApi().appConfig(map) }
        }, {
            if (it is Result.Success) {
                // Only the exact string "1" gives true, while "0", "true" or null give false.
                onSuccess.invoke(it.data.hasEarn == "1")
            } else {
                onFail.invoke()
            }
        }, {
            onFail.invoke()
        })
    }



    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        launch({
            val params = HashMap<String, String>()
            params["model"] = Build.MODEL
            params["realChannel"] = StatusSource.channel
            execute { getApi().doRegisterTourist(params) }
        }, {
            if (it is Result.Success) {
                val token = it.data.token
                UserStore.saveToken(AppHolder.application,token) // 保存token信息
                UserStore.saveUser(AppHolder.application,it.data) // 保存用户信息
                AdLogger.info("是否金币不衰减--" + it.data.isFilterPoint)
                StepCounter.saveStepNumber(AppHolder.application, it.data.stepNumber)
                // Everything is saved and tracked before onSuccess runs, so the callback already
                // sees the stored token and user.
                Tracker.record(AppHolder.application, registerKey, TrackValues.registerValue())
                Tracker.record(AppHolder.application, registerTimeKey, TrackValues.registerTimeValue())
                onSuccess.invoke()
            } else {
                onFail.invoke()
            }
        }, {
            onFail.invoke()
        })
    }
}
