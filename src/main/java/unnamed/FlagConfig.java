package unnamed;

import com.cstswalk.duoduo.R;

/**
 * The settings behind FlagSource. The server's base URL is a setting: the key "baseUrl" in PreferenceHelper,
 * else the string resource base_url.
 */
public class FlagConfig {

    public String baseUrl() {
        String url = (String) PreferenceHelper.INSTANCE.getString("baseUrl", "");
        return url.isEmpty() ? AppHolder.INSTANCE.getApplication().getString(R.string.base_url) : url;
    }
}
