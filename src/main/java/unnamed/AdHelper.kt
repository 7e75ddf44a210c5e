/*
 * Keeps one ad session: a secret string, the WebView user agent, one AdManager and a pause flag.
 * init clears the pause, reads the default user agent, builds a new AdManager and starts it with
 * the current accessPem, so setAccessPem must come first. startAds, destroy and updateAdManager
 * forward to that manager and do nothing before init. Stored flags are read from MMKVUtil as
 * strings, where "1" means true.
 */
package unnamed

import android.app.Application
import android.os.Build
import android.os.SystemClock
import android.webkit.WebSettings

import com.jallenia.ad.util.MMKVUtil

object AdHelper {
    /**********************************************************
     * 机密相关
     **********************************************************/
    private var accessPem: String = ""   // setAccessPem 已赋值

    /**********************************************************
     * 可变内部状态（需加 @Volatile）
     **********************************************************/
    @Volatile
    private var lock = Any()

    private var userAgent: String = ""
    private var adManager: AdManager? = null

    /**********************************************************
     * 会话开关
     **********************************************************/
    private var adsPaused = false

    /**********************************************************
     * 广告暂停
     **********************************************************/
    fun isAdsPaused(): Boolean = adsPaused
    fun pauseAds() {
        // Only init sets the flag back to false.
        adsPaused = true
    }


    /**********************************************************
     * 初始化（调用者需传入 app、channel、adListener）
     **********************************************************/
    fun init(
        app: Application,
        channel: String,
        adListener: AdEventListener
    ) {
        adsPaused = false
        userAgent = WebSettings.getDefaultUserAgent(app)
        adManager = AdManager()
        adManager?.startAdHelper(
            app, accessPem, channel, adListener
        )
    }

    fun startAds(app: Application, adListener: AdEventListener) {
        // The null-safe call makes this a no-op until init has created the manager.
        adManager?.init(
            app, accessPem, adListener
        )
    }

    /** Stops the ad set-up's pending work (its timers and posts). */
    fun destroy() {
        adManager?.release()
    }

    fun updateAdManager() {
        adManager?.update()
    }

    fun getUserAgent(): String = userAgent

    /**********************************************************
     * 设备常量
     **********************************************************/
    fun getAppOaid(): String = MMKVUtil.get("appOaid", "") as String

    /**
     * The safe cast returns "" when the stored value is not a String, while getAppOaid's hard cast
     * would throw.
     */
    fun getBusinessId(): String = MMKVUtil.get("businessId", "") as? String ?: ""

    /**********************************************************
     * 黑名单 / 安全参数
     **********************************************************/
    val isBlackAd: Boolean
        get() {
            AdLogger.d("AdHelperTag", "isBlackAd():${getIsBlack()}",)
            // Only the exact string "1" counts, so the default "" gives false.
            return getIsBlack() == "1"
        }

    private fun getIsBlack(): String = MMKVUtil.get("isBlack", "") as String

    fun setAccessPem(accessPem: String) {
        this.accessPem = accessPem
        // The result is discarded; the call only caches or refreshes the stored boot time.
        getDeviceStartTime()   // 初始化设备启动时间
        // Throws UnsatisfiedLinkError if the native library is not packaged.
        System.loadLibrary("msaoaidsec")
    }

    /**
     * The default "1" makes this true when nothing is stored, unlike isCompliant's "0".
     */
    val isCompliantAdInit: Boolean
        get() = (MMKVUtil.get("compliantAdInit", "1") as String) == "1"

    /**********************************************************
     * 设备启动时间（与缓存值相差 5 秒内沿用缓存，否则写入新值）
     **********************************************************/
    fun getDeviceStartTime(): Long {
        // The lock keeps the read, compare and write as one step across threads.
        synchronized(lock) {
            val cached = MMKVUtil.get("deviceStartTime", 0L) as Long
            val now =
                System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1_000_000
            // For example, with cached 1,000,000 and now 1,003,000, the difference of 3,000 is
            // within 5,000, so the cached value is kept. A clock change of more than 5 seconds
            // stores a new value.
            if (Math.abs(now - cached) <= 5 * 1000) {
                return cached
            }
            MMKVUtil.save("deviceStartTime", now)
            return now
        }
    }

    /**********************************************************
     * 用户 / 渠道
     **********************************************************/
    val isCompliant: Boolean
        get() = (MMKVUtil.get("isCompliant", "0") as String) == "1"

    fun getDeviceModel(): String = Build.MODEL

    val isAscribeUserBoolean: Boolean
        get() = (MMKVUtil.get("isAscribeUser", "0") as String) == "1"
}
