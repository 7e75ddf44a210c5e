/*
 * Callback that the settings screen passes to the login presenter for logout. It posts a
 * login-state change, clears the stored user, resets signInfo to 0 and then opens MainActivity.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import com.jallenia.walke.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import unnamed.LoginStateChangedEvent
import unnamed.PreferenceHelper
import unnamed.UserStore

internal class LogoutAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(LoginStateChangedEvent())
        UserStore.clearUser()
        PreferenceHelper.put("signInfo",0L)
        val intent = Intent(activity, MainActivity::class.java)
        // MainActivity is started with FLAG_ACTIVITY_NEW_TASK, and the calling activity is left
        // for the caller to finish.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
