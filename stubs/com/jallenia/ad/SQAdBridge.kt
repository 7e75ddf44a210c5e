// Stand-in for the app's ad module (com.jallenia.ad), an ad service that isn't rebuilt here: no ad network is
// reached. A reward video ends at once as watched to the end; splash, interstitial, banner and feed ads load
// nothing and say so in the log (the cold-start splash once the SDK is set up, after the privacy consent).
package com.jallenia.ad

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

class SQAdBridge {

    /** Plays a reward video; the stand-in's ends at once, watched to the end. */
    fun startRewardVideo(activity: Activity, onRewarded: () -> Unit) {
        Log.i(TAG, "reward video: none here, counted as watched")
        onRewarded()
    }

    fun startInterstitial(activity: Activity) {
        Log.i(TAG, "interstitial ad: none loaded")
    }

    /**
     * The cold-start splash ad, shown once the SDK is set up, which is only after the privacy consent: none here,
     * so [onFinished] runs then.
     */
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onFinished: () -> Unit) {
        SQAdManager.afterInit(activity.application) {
            Log.i(TAG, "splash ad: none loaded")
            onFinished()
        }
    }

    /** The hot-start splash ad (back from the background): none here, so [onFinished] runs at once. */
    fun startHotLaunchSplash(activity: Activity, container: ViewGroup, onFinished: () -> Unit) {
        Log.i(TAG, "hot splash ad: none loaded")
        onFinished()
    }

    /** Loads a banner or feed ad into [container]; the stand-in has none, so the container stays empty. */
    fun loadNative(container: ViewGroup?) {
        Log.i(TAG, "native ad: none loaded")
    }

    private companion object {
        const val TAG = "SQAdBridge"
    }
}
