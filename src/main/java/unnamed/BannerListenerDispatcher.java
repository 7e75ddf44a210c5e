package unnamed;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyBanner;

/**
 * Wraps a banner listener and reposts both of its callbacks to the main thread instead of calling
 * it directly.
 */
class BannerListenerDispatcher implements IQYNative.BannerAdListener {

    final IQYNative.BannerAdListener listener;

    BannerListenerDispatcher(QyNativeAdLoader loader, IQYNative.BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBannerAdLoad(IQyBanner iQyBanner) {
        ThreadHelper.getMainPoster().post(new BannerLoadRunnable(this, iQyBanner));
    }

    @Override
    public void onError(int code, String message) {
        ThreadHelper.getMainPoster().post(new BannerErrorRunnable(this, code, message));
    }
}
