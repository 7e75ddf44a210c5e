package unnamed;

import com.norvabex.sspsdk.IQYNative;

/**
 * Tells a reward video listener that the answer held no ad (code 5, as for banners).
 */
class EmptyRewardRunnable implements Runnable {

    final IQYNative.RewardVideoAdListener listener;

    EmptyRewardRunnable(IQYNative.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Code 5 and this message are the same as FullScreenAdHandler's empty-answer report.
        listener.onError(5, "has empty ad.");
    }
}
