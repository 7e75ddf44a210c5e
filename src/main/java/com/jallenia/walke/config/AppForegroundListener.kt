package com.jallenia.walke.config

import unnamed.AppStateEvent
import unnamed.ForegroundHandler
import unnamed.eRYbk

class AppForegroundListener : ProcessLifecycleObserver.ForegroundListener{
    override fun onForeground() {
        // The flag is false on entering the foreground and true on going to the background.
        eRYbk.FjFI3().pX(AppStateEvent(false))
        ForegroundHandler.handleForeground()
    }

    override fun onBackground() {
        eRYbk.FjFI3().pX(AppStateEvent(true))
        ForegroundHandler.handleBackground()
    }
}
