package com.norvabex.sspsdk.component.webview;

import org.json.JSONObject;

import unnamed.AdData;
import unnamed.DownloadType;

/**
 * What a landing page shows: its URL and the ad's download details, read from the ad.
 */
public class QyWebViewDataBean {

    private final String url;
    private final AdData adData;
    private boolean embedded;
    private boolean showTitleBar = true;
    private boolean showCloseButton = true;

    private QyWebViewDataBean(String url, AdData adData) {
        this.url = url;
        this.adData = adData;
    }

    public static QyWebViewDataBean create(String url, AdData adData) {
        return new QyWebViewDataBean(url, adData);
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    private JSONObject creative() {
        return adData.getCreative();
    }

    public String getLandingUrl() {
        return url;
    }

    public String getPageUrl() {
        return url;
    }

    public String getAppDownloadUrl() {
        return adData.getDownloadUrl();
    }

    public String getScriptUrl() {
        return creative().optString("scriptUrl");
    }

    public String getExtInfo() {
        return creative().optString("extInfo", "{}");
    }

    public String getDeepLink() {
        return creative().optString("deepLink");
    }

    public String getDownloadExtra() {
        return creative().optString("downloadExtra");
    }

    /** 1 for an apk the page downloads directly. */
    public int getDownloadType() {
        return adData.getDownloadType() == DownloadType.DIRECT_DOWNLOAD ? 1 : 0;
    }

    public boolean isAdLandingPage() {
        return true;
    }

    public boolean isDownloadEnabled() {
        return adData.getDownloadType() != DownloadType.UNKNOWN;
    }

    public boolean isAutoDownload() {
        return adData.isAutoDownloadInLandingPage();
    }

    public boolean isTouchRequired() {
        return true;
    }
}
