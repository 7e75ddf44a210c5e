/*
 * Wraps one ad's JSON object and reads each field only when its getter is called. Text getters use
 * optString, so a missing key yields an empty string, and flags use optBoolean, so a missing key
 * is false. Nested values are rebuilt on each call: the creative falls back to an empty object,
 * and extra is flattened into a new map. The landing-page auto-download flag is kept apart from
 * the JSON.
 */
package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One ad as the ad server describes it: a JSON object whose keys are read by the getters below.
 */
public class AdData {

    private final JSONObject json;
    /**
     * Set by callers rather than read from the JSON, so it is false for each new AdData until
     * setAutoDownloadInLandingPage runs.
     */
    private boolean autoDownloadInLandingPage;

    public AdData(JSONObject json) {
        this.json = json;
    }

    private String text(String key) {
        return json.optString(key);
    }

    public String getLandingUrl() { return text("landingUrl"); }

    public String getDownloadUrl() { return text("downloadUrl"); }

    public String getButtonText() { return text("buttonText"); }

    public String getImageUrl() { return text("imageUrl"); }

    public String getThumbUrl() { return text("thumbUrl"); }

    public String getDescription() { return text("description"); }

    public String getTemplateType() { return text("templateType"); }

    public String getStyleName() { return text("styleName"); }

    public String getTagText() { return text("tagText"); }

    public String getLabelPrefix() { return text("labelPrefix"); }

    public String getLabelText() { return text("labelText"); }

    public String getAppId() { return text("appId"); }

    public String getAdCode() { return text("adCode"); }

    public String getToken() { return text("token"); }

    public String getAdId() { return text("adId"); }

    /** The creative: title, apkName and the landing page's details. */
    public JSONObject getCreative() {
        JSONObject creative = json.optJSONObject("creative");
        // A fresh empty object stands in when "creative" is missing or is not an object, so
        // callers such as AdClickRouter can call optString on it without a null check.
        return creative != null ? creative : new JSONObject();
    }

    public Map<String, String> getExtraMap() {
        Map<String, String> map = new HashMap<>();
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value goes through optString, so a nested object or array becomes its JSON
                // text. Each call builds a new map, so changing it leaves the ad as it was.
                map.put(key, extra.optString(key));
            }
        }
        return map;
    }

    public DownloadType getDownloadType() {
        try {
            // A missing key becomes "UNKNOWN". A value that names no constant (the match is
            // case-sensitive, so "direct_download" fails) throws and is caught below, which also
            // gives UNKNOWN.
            return DownloadType.valueOf(json.optString("downloadType", "UNKNOWN"));
        } catch (IllegalArgumentException e) {
            return DownloadType.UNKNOWN;
        }
    }

    public boolean isVideo() { return json.optBoolean("video"); }

    public boolean isThirdParty() { return json.optBoolean("thirdParty"); }

    public boolean isNoImpression() { return json.optBoolean("noImpression"); }

    /**
     * True only when tagText is present and not empty.
     */
    public boolean hasTag() { return !getTagText().isEmpty(); }

    public boolean needsSpacer() { return json.optBoolean("spacer"); }

    public boolean isDirectAction() { return json.optBoolean("directAction"); }

    public boolean isPlaying() { return json.optBoolean("playing"); }

    public void setAutoDownloadInLandingPage(boolean auto) {
        this.autoDownloadInLandingPage = auto;
    }

    public boolean isAutoDownloadInLandingPage() {
        return autoDownloadInLandingPage;
    }
}
