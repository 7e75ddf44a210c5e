/*
 * A Runnable that, when run, hands a loaded banner to the listener held by a
 * BannerListenerDispatcher.
 */
package unnamed;

import com.norvabex.sspsdk.IQyBanner;

class BannerLoadRunnable implements Runnable {
    final BannerListenerDispatcher dispatcher;
    final IQyBanner banner;

    BannerLoadRunnable(BannerListenerDispatcher dispatcher, IQyBanner banner) {
        this.dispatcher = dispatcher;
        this.banner = banner;
    }

    @Override
    public void run() {
        dispatcher.listener.onBannerAdLoad(banner);
    }
}
