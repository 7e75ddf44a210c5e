/*
 * Keeps a download button together with the apk it fetches. Both setApkInfo and setUrls write the
 * download URL, so whichever runs last decides it. This class has no setter for state or progress,
 * so both read 0 here.
 */
package unnamed;

import com.norvabex.sspsdk.component.button.DownloadButtonView;

/**
 * Ties a download button to the apk it fetches: its URL, name and download state.
 */
public class ApkDownloadBinder {

    final DownloadButtonView button;
    final String tag;
    private String landingUrl;
    private String downloadUrl;
    private String apkName;
    private int state;
    private int progress;

    public ApkDownloadBinder(DownloadButtonView button, String tag) {
        this.button = button;
        this.tag = tag;
    }

    public void setApkInfo(String downloadUrl, String apkName) {
        this.downloadUrl = downloadUrl;
        this.apkName = apkName;
    }

    public void setUrls(String landingUrl, String downloadUrl) {
        this.landingUrl = landingUrl;
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
