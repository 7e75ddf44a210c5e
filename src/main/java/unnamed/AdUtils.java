/*
 * Static helpers for ad handling: turning click events and views into parameter maps, building and
 * encoding URLs and query strings, MD5 hex hashing, reversible XOR-plus-Base64 coding, and
 * formatting times and counts. The helpers call one another rather than sharing data:
 * generateUniqueId hashes through md5Hex, buildQueryString goes through joinMapEntries and
 * urlEncode, both XOR methods go through xorBytes, and buildClickParams uses getViewBounds. The
 * only state is the sequence counter, which is atomic, so nextSequenceId may be called from any
 * thread.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 广告相关工具类.
 */
public class AdUtils {

  /**
   * Starts at 0, and each nextSequenceId call increments it once, so the first id comes from the
   * value 1.
   */
  private static AtomicInteger sequence = new AtomicInteger(0);

  public static int getWebViewType(ClickArea clickArea) {
    int webViewType;
    // Any mode other than "half_webview" falls to the default of 2.
    switch (clickArea.getWebViewMode()) {
      case "half_webview":
        webViewType = 10;
        break;
      default:
        webViewType = 2;
    }

    return webViewType;
  }

  /**
   * 返回时间毫秒数.
   */
  public static long nowMillis() {
    return System.currentTimeMillis();
  }

  /**
   * 生成唯一Id，字符串形式.
   */
  public static String generateUniqueId(@NonNull String packageName) {
    // Mixing a random UUID, the current time, the device identifier and the package name makes a
    // clash unlikely, and hashing gives a fixed 32-character hex id.
    String source = UUID.randomUUID().toString() + nowMillis()
        + DeviceInfoProvider.getInstance().getIdentifier() + packageName;
    return md5Hex(source);
  }

  /**
   * json to map.
   */
  @NonNull
  public static Map<String, Object> jsonToMap(JSONObject json) {
    Map<String, Object> map = new HashMap<>();
    if (json != null) {
      Iterator<String> it = json.keys();
      while (it.hasNext()) {
        String key = String.valueOf(it.next());
        // opt returns null only for an absent key, so a JSON null value is kept as JSONObject.NULL
        // rather than dropped.
        Object object = json.opt(key);
        if (object != null) {
          map.put(key, object);
        }
      }
    }
    return map;
  }

  /**
   * 增加视频版本号的参数.
   */
  public static String addVideoVersionParam(@NonNull String url, boolean isBlack) {
    String resultUrl = url;
    // The parameter is added only to non-black .mp4 URLs that lack it, so calling this twice never
    // appends it twice.
    if (!isBlack && url.contains(".mp4") && !url.contains("pv=0.2")) {
      resultUrl = appendQueryParam(url, "pv=0.2");
    }
    return resultUrl;
  }

  /**
   * 拼接map的key，value为字符串，可选择是否对value做URLEncode.
   */
  @NonNull
  public static <T> String joinMapEntries(@NonNull Map<String, T> map,
      @NonNull String splitter, @NonNull String equalsStr, boolean needUrlEncode) {
    StringBuilder valueBuilder = new StringBuilder();

    Set<Map.Entry<String, T>> mapValues = map.entrySet();

    for (Map.Entry<String, T> item : mapValues) {
      T itemValue = item.getValue();
      if (itemValue == null) {
        continue;
      }
      String value = String.valueOf(itemValue);
      // Entries whose value is null or prints as empty are skipped entirely, key included, so no
      // dangling "key=" appears.
      if (StringUtils.isEmpty(value)) {
        continue;
      }
      if (needUrlEncode) {
        value = urlEncode(value);
      }
      // The splitter goes only before the second and later written entries; with "&", "=" and
      // encoding, a=1, b=null, c="x y" gives a=1&c=x+y, in the map's own iteration order.
      if (valueBuilder.length() > 0) {
        valueBuilder.append(splitter);
      }
      valueBuilder.append(item.getKey()).append(equalsStr).append(value);
    }

    return valueBuilder.toString();
  }

  public static JSONArray toJsonArray(List<String> urlList) {
    try {
      // An empty list gives null rather than an empty array; a null list throws inside the try and
      // is logged, also giving null.
      if (urlList.isEmpty()) {
        return null;
      }

      JSONArray jsonArray = new JSONArray();
      for (String url : urlList) {
        jsonArray.put(url);
      }
      return jsonArray;
    } catch (Exception e) {
      AdLogger.error("ssp_sdk", "generateJsonArray(): ", e);
    }
    return null;
  }

  /**
   * 生成点击的参数.
   */
  public static Map<ClickParam, Object> buildClickParams(@NonNull AdClickEvent event, @NonNull View adView) {
    Map<ClickParam, Object> params = new HashMap<>(4);

    params.put(ClickParam.KEY_CLICK_AREA, event.getClickArea());

    // The view-derived keys are added only when a view is passed, so callers may get a map with
    // just the event keys.
    if (adView != null) {
      params.put(ClickParam.KEY_VIEW_COORDINATE, getViewBounds(adView));
      params.put(ClickParam.KEY_CONTAINER_WIDTH, DensityUtils.px2dp(AppHolder.INSTANCE.getApplication(), adView.getWidth()));
      params.put(ClickParam.KEY_CONTAINER_HEIGHT, DensityUtils.px2dp(AppHolder.INSTANCE.getApplication(), adView.getHeight()));
    }

    // Touch points are sent only when both the start and end X are non-negative; each coordinate
    // is converted from px to dp.
    if (event.getStartX() >= 0 && event.getEndX() >= 0) {
      //px转dp传入
      params.put(ClickParam.KEY_TOUCH_START_X, DensityUtils.px2dp(AppHolder.INSTANCE.getApplication(), event.getStartX()));
      params.put(ClickParam.KEY_TOUCH_START_Y, DensityUtils.px2dp(AppHolder.INSTANCE.getApplication(), event.getStartY()));
      params.put(ClickParam.KEY_TOUCH_END_X, DensityUtils.px2dp(AppHolder.INSTANCE.getApplication(), event.getEndX()));
      params.put(ClickParam.KEY_TOUCH_END_Y, DensityUtils.px2dp(AppHolder.INSTANCE.getApplication(), event.getEndY()));
    }

    params.put(ClickParam.KEY_CLICK_COORDINATE, event.getClickCoordinate());
    params.put(ClickParam.KEY_CLICK_VIEW_COORDINATE, event.getClickViewCoordinate());

    event.toString();
    return params;
  }

  /**
   * Md5 哈希 32位.
   */
  public static String md5Hex(String items) {
    if (TextUtils.isEmpty(items)) {
      return "";
    }
    // If hashing fails, the array stays empty, so the method returns "" just as for empty input.
    byte[] hash = new byte[0];
    try {
      hash = MessageDigest.getInstance("MD5").digest(items.getBytes("UTF-8"));
    } catch (Exception e) {
      AdLogger.error("ssp_sdk", "md5(): Exception: ", e);
    }
    char[] hexDigest = new char[]{
        '0', '1', '2', '3',
        '4', '5', '6', '7',
        '8', '9', 'a', 'b',
        'c', 'd', 'e', 'f',
    };
    final int len = hash.length;

    char[] result = new char[len << 1];
    final int mask = 0x0F;
    int index = 0;
    // Each byte becomes two hex digits, high nibble first: 0xAB gives "ab", so a 16-byte digest
    // yields 32 characters.
    for (byte b : hash) {
      result[index++] = hexDigest[(b & 0xF0) >>> 4];
      result[index++] = hexDigest[b & mask];
    }
    return new String(result);
  }

  /**
   * 将字符串用key 异或.
   */
  public static String decodeXor(@NonNull String src, @NonNull String key, int offset) {
    try {
      // XOR is its own inverse, so this undoes encryptXor when given the same key and offset; any
      // failure yields "".
      return new String(xorBytes(Base64.decode(src, Base64.NO_WRAP), key.getBytes(), offset));
    } catch (Exception e) {
      AdLogger.error("ssp_utils", "encrypt: ", e);
    }
    return "";
  }

  /**
   * 把时间戳按照pattern进行格式化，并转换成字符串.
   */
  public static String formatTimestamp(long timeStampMillis, String pattern) {
    String formatString = pattern;
    if (StringUtils.isEmpty(formatString)) {
      formatString = "yyyy-MM-dd";
    }

    // The time is always rendered in GMT+08:00, whatever the device time zone, and an empty
    // pattern falls back to a date-only format.
    SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.CHINA);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    return sdf.format(timeStampMillis);
  }

  /**
   * URLEncode.
   */
  public static String urlEncode(String url) {
    if (StringUtils.isEmpty(url)) {
      return "";
    }
    try {
      // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
      return URLEncoder.encode(url, "UTF-8");
    } catch (Exception e) {
      AdLogger.error("ssp_sdk", "URLEncode: ", e);
    }
    return "";
  }

  /**
   * urlDecode.
   */
  public static String urlDecode(String url) {
    if (StringUtils.isEmpty(url)) {
      return "";
    }
    try {
      return URLDecoder.decode(url, "UTF-8");
    } catch (Exception e) {
      AdLogger.error("ssp_sdk", "URLEncode: ", e);
    }
    return "";
  }

  public static int combineBytes(int low, int high) {
    // Puts high in the second byte: low 0x34 and high 0x12 give 0x1234. The shift binds tighter
    // than the OR, so this is low | (high << 8).
    return low | high << 8;
  }

  /**
   * 在url上添加参数.
   */
  public static String appendQueryParam(String url, @NonNull String param) {
    // A null URL yields the bare parameter with no "?" at all.
    if (url == null) {
      return param;
    }
    // An existing query is extended: "a?b=1" with "c=2" gives "a?b=1&c=2".
    return url.contains("?") ? url + "&" + param : url + "?" + param;
  }

  @NonNull
  private static byte[] xorBytes(@NonNull byte[] byteStrings,
      @NonNull byte[] keyBytes, int offset) {
    // Only the last keyLength bytes of the key are used, cycled over the data: a 5-byte key with
    // offset 3 XORs byte i with key[2 + i % 3].
    int keyLength = Math.min(offset, keyBytes.length);
    int keyIndex = keyBytes.length - keyLength;
    // The input array is overwritten in place and returned. With non-empty data, an offset of 0 or
    // an empty key makes i % keyLength throw, which both callers catch and turn into "".
    for (int i = 0; i < byteStrings.length; i++) {
      byteStrings[i] = (byte) (byteStrings[i] ^ keyBytes[i % keyLength + keyIndex]);
    }
    return byteStrings;
  }

  /**
   * 对字符串进行xor加密.
   */
  public static String encryptXor(@NonNull String input, @NonNull String key, int offset) {
    try {
      return Base64.encodeToString(xorBytes(input.getBytes(),
          key.getBytes(), offset), Base64.NO_WRAP);
    } catch (Exception e) {
      AdLogger.error("ssp_utils", "encrypt: ", e);
    }
    return "";
  }

  /**
   * 构建拼接字符串.
   */
  @NonNull
  public static <T> String buildQueryString(@NonNull Map<String, T> params, boolean needUrlEncode) {
    return joinMapEntries(params, "&", "=", needUrlEncode);
  }

  /**
   * 自增序列Id.
   */
  public static int nextSequenceId() {
    // The counter is wrapped modulo 0x7ffff and scaled by 0x1000, so call one gives 4096, call two
    // gives 8192, and the value 524287 gives 0 again. The largest product, 524286 × 4096, still
    // fits in an int.
    return sequence.addAndGet(1) % 0x7ffff * 0x1000;
  }

  /**
   * 格式化日期.
   */
  public static String formatNow(@NonNull String pattern) {
    DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    return dateFormat.format(new Date());
  }

  /**
   * 把字段加入到字符串中.
   */
  public static void writeJsonField(@NonNull JSONStringer stringer,
      @NonNull String key, Object body) {
    // A null body writes neither the key nor a value, so the field is simply absent.
    if (body == null) {
      return;
    }
    try {
      stringer.key(key).value(body);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static String joinList(List<String> items, String splitter) {
    // Unlike joinMapEntries, null or empty items are still written, and the splitter goes between
    // items only.
    if (items.isEmpty()) {
      return "";
    }
    int size = items.size();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < size; i++) {
      builder.append(items.get(i));
      if (i != size - 1) {
        builder.append(splitter);
      }
    }
    return builder.toString();
  }

  /**
   * The apk URL of a landing page that names none of its own: the landing URL, which is then
   * downloaded as is.
   */
  public static String toAppDownloadUrl(String landingUrl) {
    return landingUrl;
  }

  /**
   * Builds the bounds in screen coordinates: a 100×50 view at (10, 20) gives "10_20_110_70".
   */
  public static String getViewBounds(@NonNull View view) {
    if (view == null) {
      return "";
    }
    int[] locations = new int[2];
    view.getLocationOnScreen(locations);
    int left = locations[0];
    int top = locations[1];
    int right = left + view.getWidth();
    int bottom = top + view.getHeight();
    Rect rect = new Rect(left, top, right, bottom);
    return rect.left + "_" + rect.top + "_" + rect.right + "_" + rect.bottom;
  }

  @Nullable
  public static int[] toIntArray(JSONArray jsonArray) {
    if (jsonArray == null) {
      return null;
    }
    int arraySize = jsonArray.length();
    if (arraySize <= 0) {
      return null;
    }
    int[] intArrays = new int[arraySize];
    int index = 0;
    for (; index < arraySize; index++) {
      // optInt gives 0 for an element that is not a number, so bad entries become zeros rather
      // than errors.
      intArrays[index] = jsonArray.optInt(index);
    }
    return intArrays;
  }

  public static int combineFlags(int a, int b) {
    return a | b;
  }

  public static String getCurrentTime() {
    try {
      // Unlike formatNow, no time zone is set here, so the device default zone is used.
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
      return formatter.format(new Date());
    } catch (Exception e) {
      AdLogger.error("ssp_sdk", "getCurrentTime(): ", e);
    }
    return "";
  }

  public static String formatCount(int count) {
    if (count < 10000) {
      return String.valueOf(count);
    }

    if (count < 100000000) {
      // Counts of ten thousand or more are scaled and shown with one decimal: 12345 gives "1.2万"
      // and 150000000 gives "1.5亿".
      return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
    }

    return String.format(Locale.CHINA, "%.1f亿", count / 100000000.0);
  }

  public static String buildErrorMessage(int errorType, int errorCode, String errorMessage) {
    return "adnType:" + errorType
        + ";errCode:" + errorCode
        + ";errMsg:" + AdUtils.urlEncode(errorMessage);
  }
}
