package com.jallenia.walke

import android.app.Application
import com.jallenia.walke.config.AppInitializer

/** The manifest's Application: sets up the app's parts through AppInitializer. */
class App : Application() {

    /**
     * AppInitializer is handed the Application only after super.onCreate() has returned.
     */
    override fun onCreate() {
        super.onCreate()
        AppInitializer.instance.init(this)
    }

    companion object {
        // MainActivity clears it while it is shown and sets it again when it goes, so a tap on the step
        // notification (ThirdActivity) opens the splash only when the home screen isn't already there.
        private var mainScreenClosed = true

        @JvmStatic
        fun isMainScreenClosed(): Boolean = mainScreenClosed

        @JvmStatic
        fun setMainScreenClosed(closed: Boolean) {
            // No lock and not volatile: a reader on another thread may not see the latest value.
            mainScreenClosed = closed
        }
    }
}
