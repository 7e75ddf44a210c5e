package com.norvabex.unionsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the union SDK's client, an ad service that can't be had here. It answers a load
 * with the ads handed to serve() for that code id, or an error when there are none.
 */
public class QiClient {

    private static final Map<String, List<QiNativeAd>> served = new HashMap<>();

    public static void serve(String codeId, List<QiNativeAd> ads) {
        served.put(codeId, ads);
    }

    public void loadAd(QiSlot slot, NativeAdListener listener) {
        List<QiNativeAd> ads = served.get(slot.codeId);
        if (ads == null || ads.isEmpty()) {
            listener.onError(5, "has empty ad.");
        } else {
            listener.onNativeAdLoad(new ArrayList<>(ads));
        }
    }

    public interface NativeAdListener {
        void onNativeAdLoad(List<QiNativeAd> nativeAds);

        void onError(int errCode, String msg);
    }
}
