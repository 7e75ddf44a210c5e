package com.norvabex.sspsdk;

/**
 * One ad request's slot: its code id and how its ad is shown.
 */
public class QyAdSlot {

    private String codeId;
    private QyBannerStyle qyBannerStyle = QyBannerStyle.QYBANNER_IMAGE;
    private QyVideoPlayOption qyVideoPlayOption = QyVideoPlayOption.ALWAYS;
    private boolean mute = true;
    private boolean autoDownloadInLandingPage = false;
    private boolean supportNegativeFeedback = true;
    private boolean hideMuteButton = false;
    private int videoAdOrientation = 1;

    public String getCodeId() {
        return codeId;
    }

    public int getVideoAdOrientation() {
        return videoAdOrientation;
    }

    public QyBannerStyle getQyBannerStyle() {
        return qyBannerStyle;
    }

    public QyVideoPlayOption getQyVideoPlayOption() {
        return qyVideoPlayOption;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isAutoDownloadInLandingPage() {
        return autoDownloadInLandingPage;
    }

    public boolean isSupportNegativeFeedback() {
        return supportNegativeFeedback;
    }

    public boolean getHideMuteButton() {
        return hideMuteButton;
    }

    public static class Builder {
        private final QyAdSlot slot = new QyAdSlot();

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder qyBannerStyle(QyBannerStyle style) {
            slot.qyBannerStyle = style;
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            slot.supportNegativeFeedback = support;
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
