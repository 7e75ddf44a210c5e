/*
 * Holds the state of one ad request. The constructor sets the slot code, request id and priority,
 * and parseResponse fills in the rest from a server JSON object. Prefix-matched per-slot config is
 * read through getPbpValue and getPbpMap. Slot items are read through getAdSlotValue. The merged
 * "sbp"/"smp" string is read through getExtraParams. Call parseResponse before any of these
 * getters. Until then getPbpParams and getAdSlotValue give null, the pc lookups give empty
 * results, and getExtraParams gives "". The reported and requested flags track request progress
 * independently of the parsed data.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告事件数据
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdEventData {

    private String slotCodeId;
    /**
     * Maps slot code prefixes to JSON objects of per-slot settings. It is null until parseResponse
     * runs, and stays null if the response has no "pc" object.
     */
    private JSONObject pcConfig;

    /**
     * PBP字段映射
     */
    private Map<String, Object> pbpParams;

    private String clientIp;
    private String placementId;
    private String requestId;

    /**
     * sbp 和 smp 合并后用 ; 和 : 拼接的字符串
     */
    private String extraParams;

    private boolean reported = false;

    private int priority = -1;

    /**
     * Atomic so that markRequested can act as a one-shot check even when several threads call it.
     */
    private AtomicBoolean requested = new AtomicBoolean(false);

    private int resultCount;

    /**
     * Starts as an empty map so getInvocationParams has a value before parseResponse replaces it
     * with the parsed "inv" object.
     */
    private Map<String, Object> invocationParams = new HashMap<>(0);

    /**
     * Stays UNKNOW until setAdType is called; parseResponse does not change it.
     */
    private AdType adType = AdType.UNKNOW;
    /**
     * adnt数据
     */
    private Map<String, AdItem> adSlots;
    private String serverExtraInfo;

    @NonNull
    private String getPbpValue(String slotCodeId, String pbpKey) {
        // Returns "" when the slot code is empty or no pc config has been parsed.
        if (StringUtils.isEmpty(slotCodeId) || this.pcConfig == null) return "";
        try {
            // Keys are tried in JSONObject iteration order, and the first key that is a prefix of
            // the slot code wins. With keys "ab" and "abc" and slot "abcd", the result depends on
            // which key iterates first.
            Iterator<String> keys = this.pcConfig.keys();
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                if (slotCodeId.startsWith(key)) {
                    JSONObject obj = this.pcConfig.optJSONObject(key);
                    if (obj != null) {
                        // optString gives "" when the matched object has no such field.
                        return obj.optString(pbpKey);
                    }
                    // Stops at the first prefix match even when its value is not an object, so
                    // later matching keys are never tried and "" is returned.
                    break;
                }
            }
        } catch (Exception exception) {
            AdLogger.error("ssp_sdk", "getPbpValue(): ", exception);
        }

        return "";
    }

    public AdEventData(String codeId, String requestId, int adPriority) {
        this.slotCodeId = codeId;
        this.requestId = requestId;
        this.priority = adPriority;
    }

    @Nullable
    public String getAdSlotValue(String key) {
        // Null before parseResponse, and also when the response carried no non-empty "adnt" array.
        if (this.adSlots == null) {
            return null;
        }
        AdItem adItem = this.adSlots.get(key);
        if (adItem == null) {
            return null;
        }
        return adItem.getValue();
    }

    public String getClientIp() {
        return clientIp;
    }

    public Map<String, Object> getPbpParams() {
        return this.pbpParams;
    }

    /**
     * qxt模式判断
     *
     * @param slotCodeId 广告位ID
     * @return {@code true}: 是
     *         {@code false}: 否
     */
    public boolean isQxtAd(String slotCodeId){
        // True only when the matched pc object's "p" field is exactly "qxt" (case-sensitive); it
        // is false for no match or a missing field.
        return "qxt".equals(getPbpValue(slotCodeId, "p"));
    }

    /**
     * 判断是否为awd模式
     *
     * @param slotCodeId 广告位ID
     * @return {@code true}: 是
     *         {@code false}: 否
     */
    public boolean isAwdAd(String slotCodeId){
        // Same prefix lookup as isQxtAd, but it checks the "fesdk" field for the exact value
        // "awd".
        return "awd".equals(getPbpValue(slotCodeId, "fesdk"));
    }

    /**
     * @param requestId requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }


    public void setPlacementId(@NonNull String placementId) {
        this.placementId = placementId;
    }

    @NonNull
    public String getPlacementId() {
        return this.placementId;
    }

    /**
     * 解析下发的字段
     * @param jsonObject 下发的json信息
     */
    public void parseResponse(@NonNull JSONObject jsonObject) {
        this.pcConfig = jsonObject.optJSONObject("pc");
        this.pbpParams = AdUtils.jsonToMap(jsonObject.optJSONObject("pbp"));
        // optString returns "" when "requestId" is absent, so parsing always overwrites the id
        // given to the constructor.
        this.requestId = jsonObject.optString("requestId");
        this.serverExtraInfo = jsonObject.optString("sei");
        this.invocationParams = AdUtils.jsonToMap(jsonObject.optJSONObject("inv"));
        JSONArray jsonArray = jsonObject.optJSONArray("adnt");
        // adSlots is replaced only for a non-empty array. Otherwise it keeps its previous value,
        // which is null on a first parse.
        if (jsonArray != null && jsonArray.length() > 0) {
            adSlots = new ConcurrentHashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    AdItem adItem = new AdItem(item);
                    // ConcurrentHashMap rejects null keys and values, so AdItem.getKey() and the
                    // item must be non-null. A later item with the same key replaces an earlier
                    // one.
                    adSlots.put(adItem.getKey(), adItem);
                }
            }
        }
        // 这里需要把clientIp 拿到
        JSONObject media = jsonObject.optJSONObject("cupidExtras");
        // clientIp changes only when "cupidExtras" is present; otherwise any earlier value is
        // kept.
        if (media != null) {
            clientIp = media.optString("clientIp");
            media.optLong("serverTime");
        }
        Map<String, Object> sbpMap = AdUtils.jsonToMap(jsonObject.optJSONObject("sbp"));
        Map<String, Object> smpMap = AdUtils.jsonToMap(jsonObject.optJSONObject("smp"));
        // smp entries override sbp entries with the same key. For example, sbp {a:1} and smp {a:2,
        // b:3} merge to {a:2, b:3}.
        sbpMap.putAll(smpMap);
        extraParams = AdUtils.joinMapEntries(sbpMap, ";", ":", true);
    }

    /**
     * SEI数据
     * @return sei
     */
    public String getServerExtraInfo() {
        return serverExtraInfo;
    }

    @NonNull
    public Map<String, Object> getPbpMap(String slotCodeId) {
        Map<String, Object> map;
        // Uses the same first-prefix match as getPbpValue, but returns the whole matched object
        // as a map.
        if (!StringUtils.isEmpty(slotCodeId) && this.pcConfig != null) {
            Iterator<String> keys = this.pcConfig.keys();
            JSONObject obj = null;
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                // Unlike getPbpValue, there is no try/catch here. When no key matches, obj stays
                // null and null is passed to AdUtils.jsonToMap.
                if (slotCodeId.startsWith(key)) {
                    obj = this.pcConfig.optJSONObject(key);
                    break;
                }
            }
            map = AdUtils.jsonToMap(obj);
        } else map = new HashMap<>(0);

        return map;
    }

    /**
     * @param slotCodeId  slot
     */
    public void setSlotCodeId(String slotCodeId) {
        this.slotCodeId = slotCodeId;
    }

    public boolean markRequested() {
        // Returns the previous value: false on the first call and true on every later call, so
        // exactly one caller sees false.
        return requested.getAndSet(true);
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getExtraParams() {
        // Gives "" rather than null before parseResponse has built the string.
        return TextUtils.isEmpty(extraParams) ? "" : extraParams;
    }

    public String getSlotCodeId() {
        return slotCodeId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * inv 字段
     * @return invocationParams
     */
    @NonNull
    public Map<String, Object> getInvocationParams() {
        return invocationParams;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public int getPriority() {
        return priority;
    }

    public AdType getAdType() {
        return adType;
    }

    public boolean isReported() {
        return reported;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }
}
