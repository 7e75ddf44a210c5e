/*
 * Describes an apk download as three public final strings. The constructor is package-private, so
 * code outside the package goes through Builder, whose setters can come in any order. A field
 * never set stays null, and each build call makes a new task.
 */
package unnamed;

/**
 * An apk download: where from, the page it came from and the ad's extra data.
 */
public class DownloadTask {

    public final String appDownloadUrl;
    public final String landingUrl;
    public final String extra;

    DownloadTask(String appDownloadUrl, String landingUrl, String extra) {
        this.appDownloadUrl = appDownloadUrl;
        this.landingUrl = landingUrl;
        this.extra = extra;
    }

    public static class Builder {
        private String appDownloadUrl;
        private String landingUrl;
        private String extra;

        public Builder appDownloadUrl(String url) {
            this.appDownloadUrl = url;
            return this;
        }

        public Builder landingUrl(String url) {
            this.landingUrl = url;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(appDownloadUrl, landingUrl, extra);
        }
    }
}
