package com.norvabex.sspsdk;

import android.view.View;

import java.util.Map;

/**
 * A loaded banner: its view, its style and the listener for what happens to it.
 */
public interface IQyBanner {

    void destroy();

    Map<String, String> getAdExtra();

    QyBannerStyle getQyBannerStyle();

    View getBannerView();

    String getRenderType();

    void setBannerInteractionListener(IAdInteractionListener listener);

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdClick();

        void onRenderSuccess();

        void onAdStop();

        void onAdComplete();

        void onAdPlayError();

        void onAdStart();
    }
}
