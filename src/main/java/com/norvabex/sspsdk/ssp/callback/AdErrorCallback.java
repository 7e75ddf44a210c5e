package com.norvabex.sspsdk.ssp.callback;

/**
 * The error half shared by every load listener.
 */
public interface AdErrorCallback {
    void onError(int code, String message);
}
