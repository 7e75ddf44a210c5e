package com.norvabex.unionsdk;

import android.content.Context;

/**
 * Stand-in for the union SDK's client factory (an ad service): one stand-in client for any app id.
 */
public class QiClientFactory {

    public static QiClient getQiClient(String appId, Context context) {
        return new QiClient();
    }
}
