package unnamed

import android.view.View

/** Hears how a feed ad requested through BaseActivity.showFeedAd loaded. */
interface FeedAdListener {
    fun onAdLoaded(view: View)

    /**
     * No code or message is passed, so callers can't tell failures apart.
     */
    fun onAdLoadedFail()
}
