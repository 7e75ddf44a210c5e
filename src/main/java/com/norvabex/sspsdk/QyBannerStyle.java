package com.norvabex.sspsdk;

/**
 * Banner layouts; BannerAdView picks its layout by the style (the plain image for QYBANNER_IMAGE).
 * The ratios are ConstraintLayout dimensionRatio strings for the cover.
 */
public enum QyBannerStyle {
    QYBANNER_IMAGE("16:9", "16:9"),
    QYBANNER_TITLEIN("16:9", "16:9"),
    QYBANNER_DOWNLOAD("16:9", "16:9"),
    QYBANNER_THUMB("16:9", "16:9"),
    QYBANNER_LEFT_IMAGE("2:1", "16:9"),
    QYBANNER_TITLE_BELOW("16:9", "16:9");

    private final String imageRadio;
    private final String videoRadio;

    QyBannerStyle(String imageRadio, String videoRadio) {
        this.imageRadio = imageRadio;
        this.videoRadio = videoRadio;
    }

    public String getImageRadio() {
        return imageRadio;
    }

    public String getVideoRadio() {
        return videoRadio;
    }
}
