// Part of the stand-in for the app's ad module (com.jallenia.ad): the ad SDK's set-up. No ad network is reached;
// each call says so in the log.
package com.jallenia.ad

import android.app.Application
import android.util.Log
import com.jallenia.ad.config.AdConfig

object SQAdManager {

    private const val TAG = "SQAdManager"

    /** Whether the app has just come back from the background (a hot start); no hot-start ads here. */
    var isFromBack = false

    /** The app the SDK has been set up for (init runs only after the privacy consent), and what waits for it. */
    private var ready: Application? = null
    private var waiting: Pair<Application, () -> Unit>? = null

    fun init(app: Application, config: AdConfig, channelSwitch: Boolean, debug: Boolean) {
        Log.i(TAG, "init: no ad SDK here (channel ${config.channel})")
        ready = app
        val action = waiting?.takeIf { it.first === app }?.second
        waiting = null
        action?.invoke()
    }

    /** Runs [action] once the SDK is set up for [app]: at once if it is, else when init runs. */
    internal fun afterInit(app: Application, action: () -> Unit) {
        if (ready === app) action() else waiting = app to action
    }

    fun updateAdConfig(config: AdConfig) {
        Log.i(TAG, "ad config updated")
    }

    fun initGromore(app: Application, config: AdConfig) {
        Log.i(TAG, "GroMore: no ad SDK here (channel ${config.channel})")
    }

    fun onOAIDReady(oaid: String) {
        Log.i(TAG, "OAID ready")
    }
}
