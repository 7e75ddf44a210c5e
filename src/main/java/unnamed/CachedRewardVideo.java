/*
 * Holds what showing a cached video reward ad needs: the context, the slot it was requested for,
 * the ad, and the listener to report to, all fixed at construction.
 */
package unnamed;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;

/**
 * A video reward ad kept until it is shown.
 */
class CachedRewardVideo {

    final Context context;
    final QyAdSlot slot;
    final AdData adData;
    final IQYNative.RewardVideoAdListener listener;

    CachedRewardVideo(Context context, QyAdSlot slot, AdData adData, IQYNative.RewardVideoAdListener listener) {
        this.context = context;
        this.slot = slot;
        this.adData = adData;
        this.listener = listener;
    }
}
