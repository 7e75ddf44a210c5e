package unnamed

import android.view.View

/** Hears whether a banner ad loaded (BaseActivity.showAd). */
interface AdListener {
    fun onAdLoadedFail()
    fun onAdLoaded(view: View?)
}
