package com.norvabex.unionsdk;

/**
 * Stand-in for the union SDK's native ad (an ad service): an ad with its code id.
 */
public class QiNativeAd {

    public final String codeId;

    public QiNativeAd(String codeId) {
        this.codeId = codeId;
    }
}
