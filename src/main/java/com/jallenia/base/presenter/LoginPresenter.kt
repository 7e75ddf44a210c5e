/*
 * Logs out by registering a new tourist account under a random UUID device id. Only on a
 * successful result does it overwrite the stored token, user and step count with that account's
 * values, reset two tracked keys and invoke the caller's callback.
 */
package com.jallenia.base.presenter

import android.content.Context
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import java.util.UUID
import unnamed.StepCounter
import unnamed.Tracker
import unnamed.BaseView
import unnamed.UserStore

class LoginPresenter : BasePresenter<BaseView<*>>() {

    fun logout(context: Context, onSuccess: () -> Unit) {
        launch(
            block = {
                // Register again as a tourist under a fresh random device id
                val data = HashMap<String, String>()
                data["deviceId"] = UUID.randomUUID().toString()
                execute { getApi().doRegisterTourist(data) }
            },
            onSuccess = { result ->
                if (result is Result.Success<UserBean>) {
                    // A non-Success result skips every write below, so the previous user's data
                    // stays stored and onSuccess never fires.
                    UserStore.saveToken(context, result.data.token)
                    UserStore.saveUser(context, result.data)
                    StepCounter.saveStepNumber(context, result.data.stepNumber)
                    Tracker.putInt(context, "redPacket:close", 0)
                    Tracker.putString(context, "sign:lastDate", "")
                    onSuccess()
                }
            }
        )
    }

}
