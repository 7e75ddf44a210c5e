package com.norvabex.sspsdk;

/**
 * A full-screen ad; only its interaction listener is used.
 */
public interface IQyFullScreenAd {

    interface AdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onError(int code, String message);

        void onAdClick();

        void onAdClose();
    }
}
