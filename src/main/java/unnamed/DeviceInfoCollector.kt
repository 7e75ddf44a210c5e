/*
 * Fills a caller-supplied map with device signals: proxy, ADB, root, SIM, VPN, hardware name and
 * battery charging state. collectDeviceInfo is the only public entry point. It calls each private
 * probe in turn and writes the result under a fixed key, mutating and returning the same map. Most
 * flags are the strings "1" or "0", not booleans. Root detection passes if any one of three checks
 * matches.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object DeviceInfoCollector {

    /**
     * Same-named keys are overwritten and other entries are kept.
     */
    fun collectDeviceInfo(map: HashMap<String, Any>, app: Application): HashMap<String, Any> {
        map["hasProxy"] = getProxyStatus()
        map["adbEnabled"] = getAdbEnabled(app)
        map["isRooted"] = isRooted()
        map["hasSimCard"] = hasSimCard(app)
        map["hasVpn"] = getVpnStatus(app)
        map["cpuName"] = getHardware()
        
        putBatteryInfo(map, app)
        return map
    }
    
    private fun getProxyStatus(): String {
        val host = System.getProperty("http.proxyHost")
        val portStr = System.getProperty("http.proxyPort")
        // A missing or empty port counts as 0, so a host set without a port reports "0".
        val port = if (!TextUtils.isEmpty(portStr)) portStr.toInt() else 0
        val hasProxy = !TextUtils.isEmpty(host) && port != 0
        return if (hasProxy) "1" else "0"
    }

    private fun getAdbEnabled(app: Application): String {
        // Defaults to 0 when the setting is absent and returns the integer as text, for example
        // "1".
        val adb = Settings.Global.getInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
        return adb.toString()
    }

    private fun isRooted(): String {
        val rooted = hasSuBinaryFile() || hasSuCommand() || hasTestKeys()
        return if (rooted) "1" else "0"
    }

    private fun hasSimCard(app: Application): String {
        val telMgr = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val state = telMgr.simState
        // Any state other than READY, such as absent or locked, gives "0".
        return if (state == TelephonyManager.SIM_STATE_READY) "1" else "0"
    }

    private fun getVpnStatus(app: Application): String {
        val connMgr = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var vpnInUse = "0"
        val nets = connMgr.allNetworks
        // Scans every network, not only the active one, and skips those with null capabilities.
        for (nw in nets) {
            val caps = connMgr.getNetworkCapabilities(nw)
            if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                vpnInUse = "1"
            }
        }
        return vpnInUse
    }

    private fun getHardware(): String {
        return Build.HARDWARE
    }

    private fun putBatteryInfo(
        device: HashMap<String, Any>,
        app: Application
    ): HashMap<String, Any> {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver registers nothing and just returns the last sticky battery intent, which
        // may be null.
        val batteryStatus: Intent? = app.registerReceiver(null, ifilter)

        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A null intent leaves status null, so neither test matches and "0" is stored. A full
        // battery counts as charging.
        val isCharging =
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

        val batteryIsCharging = if (isCharging) "1" else "0"
        device["isCharging"] = batteryIsCharging // is phone charging?

        val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        val usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
        // Unplugged (0), the -1 default or a null intent all fall through to "Unknown".
        val chargeType = when {
            usbCharge -> "USB"
            chargePlug == BatteryManager.BATTERY_PLUGGED_AC -> "AC Adapter"
            chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS -> "Wireless"
            else -> "Unknown"
        }

        device["chargingType"] = chargeType
        return device
    }

    private fun hasTestKeys(): Boolean {
        val tags = Build.TAGS
        return tags != null && tags.contains("test-keys")
    }

    private fun hasSuBinaryFile(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        )

        for (path in paths) {
            // Returns at the first path that exists and checks only existence.
            if (File(path).exists()) return true
        }
        return false
    }

    private fun hasSuCommand(): Boolean {
        var process: Process? = null
        return try {
            // Any output line from which means su is on the path. Any throwable, such as a missing
            // which binary, yields false.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val inStream = BufferedReader(InputStreamReader(process.inputStream))
            inStream.readLine() != null
        } catch (t: Throwable) {
            false
        } finally {
            // Runs on every path, so the child process is destroyed even after an exception.
            process?.destroy()
        }
    }
}
