package unnamed;

import com.cstswalk.duoduo.R;

/**
 * The settings behind FlagSource. The server's base URL is a setting: the key "baseUrl" in PreferenceHelper,
 * else the string resource base_url.
 */
public class FlagConfig {

    public String baseUrl() {
        // An empty stored value counts as unset and falls back to the resource.
        String url = (String) PreferenceHelper.INSTANCE.getString("baseUrl", "");
        return url.isEmpty() ? AppHolder.INSTANCE.getApplication().getString(R.string.base_url) : url;
    }

    /** The user agreement page; it ends with a query key, as its callers append StatusSource's status. */
    public String getUserAgreementUrl() {
        // The base must end with "/": a base of "x/" gives "x/page/terms?status=".
        return baseUrl() + "page/terms?status=";
    }

    /** The privacy policy page, ending like {@link #getUserAgreementUrl()}. */
    public String getPrivacyPolicyUrl() {
        return baseUrl() + "page/privacy?status=";
    }

    /** The privacy policy page (the same as {@link #getPrivacyPolicyUrl()}). */
    public String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    /** Whether ads are shown (not while FlagGate hides the rewards). */
    public boolean isAdShown() {
        // Reads the flag on every call, so a change takes effect at once.
        return FlagGateKt.isAllowed();
    }

    /** The app's id at WeChat's open platform (the string resource wechat_app_id). */
    public String getWechatAppId() {
        return AppHolder.INSTANCE.getApplication().getString(R.string.wechat_app_id);
    }

    /** Marks the splash's check as done (stored under "flagChecked"). */
    public void markChecked() {
        // Stored as a Boolean, so read it back with a Boolean default.
        PreferenceHelper.INSTANCE.put("flagChecked", true);
    }
}
