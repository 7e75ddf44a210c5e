/*
 * Turns process foreground and background changes into an AppStateEvent on the default EventBus,
 * with true meaning background, followed by the matching ForegroundHandler call.
 */
package com.jallenia.walke.config

import org.greenrobot.eventbus.EventBus
import unnamed.AppStateEvent
import unnamed.ForegroundHandler

class AppForegroundListener : ProcessLifecycleObserver.ForegroundListener{
    override fun onForeground() {
        EventBus.getDefault().post(AppStateEvent(false))
        ForegroundHandler.handleForeground()
    }

    override fun onBackground() {
        EventBus.getDefault().post(AppStateEvent(true))
        ForegroundHandler.handleBackground()
    }
}
