/*
 * Gathers device, app and event identifiers into fields at construction, then writes them as flat
 * key/value pairs into a JSONStringer. toJson starts from the event's invocation params, overlays
 * fixed short keys, then encryptParams removes the keys listed in encryptKeys and replaces them
 * with one "encp" entry. Channel mode decides whether sspKey goes under "y" with a channel id in
 * "mk", or under "sspd" with "sspt". The caller must already have opened a JSON object on the
 * stringer, since only key and value calls are made here.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.QyCustomMade;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONStringer;

class RequestParams {

    /**
     * Keys folded into the encrypted entry; HashSet iteration order sets their order in the text
     * before encryption.
     */
    static final Set<String> encryptKeys = new HashSet<>(Arrays.asList("a", "n", "m", "w", "ltt", "lgt", "oaid"));
    Map<String, Object> customParams;
    String userId;
    String appId;
    String networkState;
    String eventId;
    String requestId;
    long timestamp;
    String slotId;
    String adId;
    int adSlotType;
    String channelCode;
    int sdkType;
    String sessionId;
    Map<String, Object> extras;
    String brand;
    String deviceModel;
    String osVersion;
    String screenSize;
    private String networkType;
    private String wifiInfo;
    private String macAddress;
    String appName;
    String appVersion;
    /**
     * oaid
     */
    private String oaidValue;
    String sspKey;
    String sdkVersion;
    String playerVersion;
    String pageType;
    int renderMode;
    Map<String, Object> eventExtras;
    String sign;

    /**
     * eventData may be null; then eventId, adId, eventExtras and networkState stay null and toJson
     * leaves those keys out.
     */
    RequestParams(AdEventData eventData) {
        userId = DeviceInfoProvider.getInstance().getDeviceId();
        appId = DeviceInfoProvider.getInstance().getAppId();
        // Holds the MD5 hex of the IMEI, not the raw value.
        networkType = AdUtils.md5Hex(DeviceInfoProvider.getInstance().getImei());
        wifiInfo = DeviceInfoProvider.getInstance().getWifiInfo();
        macAddress = DeviceInfoProvider.getInstance().getMacAddress();
        oaidValue = SdkInfo.getOaid();
        sspKey = SdkInfo.getSspKey();
        sdkVersion = "1.9.005";
        playerVersion = DeviceInfoProvider.getInstance().getBrand();
        pageType = DeviceInfoProvider.getInstance().getNetworkState();
        if (eventData != null) {
            eventId = eventData.getRequestId();
            adId = eventData.getPlacementId();
            eventExtras = eventData.getInvocationParams();
            // Concatenation turns the ad type into a string, e.g. 3 becomes "3".
            networkState = eventData.getAdType() + "";
        }
    }

    // Moves the given keys out of the map into one encrypted entry stored under encryptKey.
    private Map<String, Object> encryptParams(Map<String, Object> src, Set<String> encryptKeys, String encryptKey) {
        StringBuffer stringBuffer = new StringBuffer();
        // Each key yields key:encodedValue; so a missing key gives an empty value, while a key
        // mapped to null gives the text null via String.valueOf.
        for (String key : encryptKeys) {
            stringBuffer.append(key);
            stringBuffer.append(":");
            String value = "";
            if (src.containsKey(key)) {
                value = String.valueOf(src.get(key));
            }
            stringBuffer.append(AdUtils.urlEncode(value));
            stringBuffer.append(";");
            // Removing each key keeps its plain value out of the final output.
            src.remove(key);
        }
        // Drops the trailing semicolon; the seven-key set here means the buffer always ends in
        // one.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        src.put(encryptKey, AdUtils.encryptXor(stringBuffer.toString(), "YOUR_ENCRYPTION_KEY", 32));
        return src;
    }

    void toJson(@NonNull JSONStringer js) {
        try {
            HashMap<String, Object> jsonContent = new HashMap<>(32);
            if (eventExtras != null) {
                // Extras go in first, so the fixed keys below overwrite any extra of the same
                // name.
                jsonContent.putAll(eventExtras);
            }

            jsonContent.put("u", userId);
            jsonContent.put("a", appId);
            jsonContent.put("nw", networkState);
            jsonContent.put("e", eventId);
            jsonContent.put("n", networkType);
            jsonContent.put("w", wifiInfo);
            jsonContent.put("m", macAddress);
            jsonContent.put("oaid", oaidValue);
            // The time is taken when serializing, not when the object was built.
            jsonContent.put("s", System.currentTimeMillis());
            jsonContent.put("av", sdkVersion);
            jsonContent.put("vv", playerVersion);
            jsonContent.put("rnw", pageType);
            jsonContent.put("skt", "1");
            jsonContent.put("ltt", SdkInfo.getLtt());
            jsonContent.put("lgt", SdkInfo.getLgt());
            jsonContent.put("pn", AppHolder.INSTANCE.getApplication().getPackageName());
            // Must run after every key it folds in, including ltt, lgt and oaid, is put; keys
            // added afterwards stay in clear.
            encryptParams(jsonContent, encryptKeys, "encp");
            jsonContent.put("encv", "1");
            if (SdkInfo.isChannelMode()) {
                jsonContent.put("y", sspKey);
                QyCustomMade qyCustomMade = SdkInfo.customMade;
                // A null customMade leaves mk null, which the filter below then skips.
                jsonContent.put("mk", qyCustomMade != null ? qyCustomMade.getChannelId() : null);
            } else {
                jsonContent.put("sspd", sspKey);
                jsonContent.put("sspt", "1");
            }
            Set<Map.Entry<String, Object>> entries = jsonContent.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                // Null values are dropped, so an absent field produces no key rather than a JSON
                // null.
                if (entry.getValue() != null) {
                    js.key(entry.getKey()).value(entry.getValue());
                }
            }
        } catch (JSONException e) {
            // JSON errors are logged and swallowed, leaving whatever pairs were already written on
            // the stringer.
            AdLogger.error("ssp_sdk", "toJsonObject(): ", e);
        }
    }
}
