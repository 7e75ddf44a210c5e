package unnamed;

import com.norvabex.sspsdk.IQYNative;

/**
 * Posted with a loaded reward ad. The reward listener has no load callback (only onError), so
 * nothing is told.
 */
class RewardVideoNotifier implements Runnable {

    final IQYNative.RewardVideoAdListener listener;
    final RewardVideoContent content;

    RewardVideoNotifier(IQYNative.RewardVideoAdListener listener, RewardVideoContent content) {
        this.listener = listener;
        this.content = content;
    }

    /**
     * run does nothing, so posting this only keeps listener and content alive until it runs.
     */
    @Override
    public void run() {
    }
}
