package unnamed;

import org.json.JSONObject;

/**
 * One key/value entry of the server's "adnt" list.
 */
class AdItem {

    private final String key;
    private final String value;

    AdItem(JSONObject json) {
        this.key = json.optString("key");
        this.value = json.optString("value");
    }

    String getKey() {
        return key;
    }

    String getValue() {
        return value;
    }
}
