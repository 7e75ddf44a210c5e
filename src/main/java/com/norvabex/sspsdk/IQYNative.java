package com.norvabex.sspsdk;

import com.norvabex.sspsdk.ssp.callback.AdErrorCallback;

import unnamed.RollAdView;

/**
 * Loads the SDK's ad kinds for a slot; each answer comes back on its listener.
 */
public interface IQYNative {

    void loadBannerAd(QyAdSlot slot, BannerAdListener listener);

    void loadFullScreenAd(QyAdSlot slot, FullScreenAdListener listener);

    void loadNativeAd(QyAdSlot slot, QYNativeAdListener listener);

    void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener);

    void loadRollAd(QyAdSlot slot, RollAdListener listener);

    void loadSplashAd(QyAdSlot slot, SplashAdListener listener);

    interface BannerAdListener extends AdErrorCallback {
        void onBannerAdLoad(IQyBanner banner);
    }

    interface FullScreenAdListener extends AdErrorCallback {
    }

    interface QYNativeAdListener extends AdErrorCallback {
    }

    interface RewardVideoAdListener extends AdErrorCallback {
    }

    interface RollAdListener extends AdErrorCallback {
        void onRollAdLoad(RollAdView rollAd);
    }

    interface SplashAdListener extends AdErrorCallback {
    }
}
