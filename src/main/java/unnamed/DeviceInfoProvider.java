/*
 * Supplies device fields for ad requests from one shared instance. It reads the Application held
 * by AppHolder, so AppHolder.setApp must run before any method that needs the context. The Android
 * ID serves as both identifier and device ID, with null turned into an empty string. The IMEI,
 * Wi-Fi, MAC and network getters return empty strings, and the version is fixed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device details sent with ad requests; the ids a phone keeps private are empty.
 */
public class DeviceInfoProvider {

    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return AppHolder.INSTANCE.getApplication();
    }

    @SuppressLint("HardwareIds")
    public String getIdentifier() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceId() {
        return getIdentifier();
    }

    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public String getVersion() {
        return "1.9.005";
    }

    public String getAppId() {
        return context().getPackageName();
    }

    public String getImei() {
        return "";
    }

    public String getWifiInfo() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getNetworkState() {
        return "";
    }
}
