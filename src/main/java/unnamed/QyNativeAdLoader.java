/*
 * Entry point for loading each ad kind through the shared context given to the constructor. Every
 * load method first checks the slot's code id with checkCodeIdAndCallback. Banner, native and
 * splash loads then go to dedicated loaders. Full-screen, reward and roll loads build an AdRequest
 * with an ad type and an AdLoadCallback. Most listener callbacks are reposted to the main thread
 * via ThreadHelper.getMainPoster. Full-screen success is the exception: it is handed straight to
 * FullScreenAdHandler. Full-screen, native and splash run the code-id check only when SdkInfo is
 * not enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.ssp.callback.AdErrorCallback;

import java.util.List;

/**
 * QySdk广告加载器实现
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class QyNativeAdLoader implements IQYNative {

    private final Context context;

    public QyNativeAdLoader(Context context) {
        this.context = context;
    }

    /**
     * 检查是否为空
     *
     * @param codeId 位置id
     * @param callback 错误回调接口
     * @return true: 位置id为空且已回调callback
     */
    private boolean checkCodeIdAndCallback(String codeId, AdErrorCallback callback) {
        // Loading continues (false) when the code id is non-empty, and also when the callback is
        // null, in which case no error is reported. Only an empty code id with a callback produces
        // error 6 and stops the load.
        if (!StringUtils.isEmpty(codeId) || callback == null) {
            return false;
        }
        callback.onError(6, "code id or load callback is null");
        return true;
    }
    @Override
    public void loadBannerAd(@NonNull final QyAdSlot slot, @NonNull final BannerAdListener listener) {
        // The listener is passed as an AdErrorCallback, so each listener type used here must
        // extend that interface.
        if (checkCodeIdAndCallback(slot.getCodeId(), listener)) {
            return;
        }
        slot.getCodeId();
        // The listener is wrapped so that load and error callbacks are reposted to the main thread.
        com.norvabex.sspsdk.banner.BannerAdLoader.loadBannerAd(context, slot, new BannerListenerDispatcher(this, listener));
    }

    @Override
    public void loadFullScreenAd(@NonNull final QyAdSlot slot, @NonNull final IQYNative.FullScreenAdListener listener) {
        // Because of &&, an enabled SDK skips the code-id check entirely and loads even with an
        // empty code id.
        if (!SdkInfo.isEnabled() && checkCodeIdAndCallback(slot.getCodeId(), listener)) {
            return;
        }
        slot.getCodeId();
        AdRequest.newBuilder()
                .setAdType(AdType.FULL_SCREEN)
                .setEnableCache(true)
                .setSlot(slot)
                .setCallback(new AdLoadCallback() {
                    @Override
                    public void onSuccess(@NonNull AdResponse response) {
                        // The response is not reposted here; FullScreenAdHandler receives it with
                        // the listener on the callback's thread.
                        FullScreenAdHandler.handle(slot, response, context, listener);
                    }

                    @Override
                    public void onError(int errorCode, @NonNull final String errorMsg) {
                        // A failure while posting is only logged, so in that case the listener
                        // never receives the error.
                        try {
                            ThreadHelper.getMainPoster().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(errorCode, errorMsg);
                                }
                            });
                        } catch (Throwable t) {
                            AdLogger.error("ssp_sdk", "loadPauseAd onError: ", t);
                        }
                    }
                }).load().execute();
    }

    @Override
    public void loadNativeAd(@NonNull final QyAdSlot slot, @NonNull final IQYNative.QYNativeAdListener listener) {
        if (!SdkInfo.isEnabled() && checkCodeIdAndCallback(slot.getCodeId(), listener)) {
            return;
        }
        // The listener is passed through unwrapped; any thread switching is left to
        // NativeAdLoader.
        NativeAdLoader.load(context, slot, listener);
    }

    @Override
    public void loadRewardVideoAd(@NonNull final QyAdSlot slot, @NonNull final RewardVideoAdListener listener) {
        if (checkCodeIdAndCallback(slot.getCodeId(), listener)) {
            return;
        }
        slot.getCodeId();
        // The feedback manager is notified before the request is built, so a count is recorded
        // even for requests that later fail.
        com.norvabex.sspsdk.feedback.FeedbackManager.getInstance().onRewardVideoRequest();
        AdRequest.newBuilder()
                .setSlot(slot)
                .setAdType(AdType.REWARD)
                .setEnableCache(SdkInfo.isEnabled())
                .setCallback(new AdLoadCallback() {
                    @Override
                    public void onSuccess(@NonNull AdResponse response) {
                        List<AdData> dataList = response.getAdList();
                        // Only the first ad is used. A null or empty list leads to
                        // EmptyRewardRunnable being posted.
                        AdData adData = dataList != null && dataList.size() > 0 ? dataList.get(0) : null;

                        if (adData == null) {
                            ThreadHelper.getMainPoster().post(new EmptyRewardRunnable(listener));
                        } else if (adData.isVideo()) {
                            // Video ads go to CachedRewardVideo with the listener; nothing further
                            // is posted from here for this case.
                            new CachedRewardVideo(context, slot, adData, listener);
                        } else {
                            RewardVideoContent content = new RewardVideoContent(slot, slot.getVideoAdOrientation(), adData);
                            ThreadHelper.getMainPoster().post(new RewardVideoNotifier(listener, content));
                        }
                    }

                    @Override
                    public void onError(int errorCode, @NonNull final String errorMsg) {
                        ThreadHelper.getMainPoster().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(errorCode, errorMsg);
                            }
                        });
                    }
                })
                .load()
                .execute();
    }

    @Override
    public void loadRollAd(@NonNull final QyAdSlot slot, @NonNull final RollAdListener listener) {
        if (checkCodeIdAndCallback(slot.getCodeId(), listener)) {
            return;
        }
        slot.getCodeId();
        AdRequest.newBuilder()
                .setSlot(slot)
                .setAdType(AdType.ROLL)
                .setCallback(new AdLoadCallback() {
                    @Override
                    public void onSuccess(@NonNull AdResponse response) {
                        final RollAdView rollAd = new RollAdView(context, response, slot);
                        // A roll ad whose view could not be built is reported as error 4 instead
                        // of being delivered.
                        if (rollAd.getRollView() != null) {
                            ThreadHelper.getMainPoster().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onRollAdLoad(rollAd);
                                }
                            });
                        } else {
                            ThreadHelper.getMainPoster().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(4, "ad view create error.");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode, @NonNull final String errorMsg) {
                        ThreadHelper.getMainPoster().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(errorCode, errorMsg);
                            }
                        });
                    }
                }).load().execute();
    }

    @Override
    public void loadSplashAd(@NonNull final QyAdSlot slot, @NonNull final IQYNative.SplashAdListener listener) {
        if (!SdkInfo.isEnabled() && checkCodeIdAndCallback(slot.getCodeId(), listener)) {
            return;
        }
        slot.getCodeId();
        // A new SplashAdLoader is created for every call; nothing is reused between splash loads.
        SplashAdLoader loader = new SplashAdLoader(context);
        loader.load(slot, listener);
    }
}
