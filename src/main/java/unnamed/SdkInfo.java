/*
 * Holds the SDK's request settings in package-private static fields that code in this package can
 * assign; the public getters only read them.
 */
package unnamed;

import com.norvabex.sspsdk.QyCustomMade;

/**
 * The SDK's settings sent with requests: its switches, device ids and location.
 */
public class SdkInfo {

    static boolean enabled;
    static boolean channelMode;
    /**
     * The strings start empty and the switches start false until something sets them.
     */
    static String oaid = "";
    static String sspKey = "";
    static String ltt = "";
    static String lgt = "";
    public static QyCustomMade customMade;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isChannelMode() {
        return channelMode;
    }

    public static String getOaid() {
        return oaid;
    }

    public static String getSspKey() {
        return sspKey;
    }

    public static String getLtt() {
        return ltt;
    }

    public static String getLgt() {
        return lgt;
    }
}
