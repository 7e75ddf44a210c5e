/*
 * Callback that the settings screen hands to the login presenter for cancelling an account. It
 * posts a login-state change on the default EventBus, stores 0 under signInfo, clears the stored
 * user, and then starts MainActivity.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import com.jallenia.walke.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import unnamed.LoginStateChangedEvent
import unnamed.PreferenceHelper
import unnamed.UserStore

internal class CancelAccountAction(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(LoginStateChangedEvent())
        PreferenceHelper.put("signInfo", 0L)
        UserStore.clearUser()
        val intent = Intent(activity, MainActivity::class.java)
        // MainActivity starts in a new task, and this action never finishes SettingActivity
        // itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
