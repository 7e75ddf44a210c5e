/*
 * Drives ad SDK startup from connectivity through consent. startAdHelper waits for a network,
 * fetches the server ad switches into MMKV, waits for them to land, then picks a path from the
 * stored black-list, attribution and consent state. With consent, it either runs initAfterConsent
 * (SDK init, UmengInitializer, OAID handling) or hands over to AdHelper.startAds; without consent
 * the listener gets onRejected. Two Timer polls at 100 ms connect background work to the main
 * thread, each posting its next step to mainHandler once its flag turns true. Network results
 * arrive on GlobalScope coroutines and are written to MMKV, where AdHelper and fillAdConfig read
 * them back; an OAID lookup then fetches black-id data that refreshes the SDK config again.
 */
package unnamed

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.startover_lib.net.failedAndError
import com.jallenia.startover_lib.net.success
import com.jallenia.startover_lib.repository.ReportRepository
import com.google.gson.Gson
import java.net.URLDecoder
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AdManager {

    private val logTag = "AdHelperTag"

    /**
     * Lazily bound to the main looper, so every step posted through it (startAdInit,
     * checkPrivacyAndInit) runs on the main thread, and release can drop all pending ones in one
     * call.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val referrerUri = "content://com.huawei.appmarket.commondata/item/5"
    /**
     * Zero-based column read from the first referrer row, so the query result needs more than this
     * many columns, that is at least 6.
     */
    private val referrerColumnIndex = 5

    private var channel: String? = null
    /**
     * Set by startAdHelper only when isHuaweiChannelEnabled is true; sent as huaweiChannelRef in
     * the switch and black-id requests, with null sent as an empty string.
     */
    private var huaweiChannelRef: String? = null

    // 轮询管理
    private var networkPollTimer: Timer? = null
    private var configPollTimer: Timer? = null
    private var idleTimer: Timer? = null
    private var retryCount = 0
    private var initCompleted = false

    // 就绪标志
    private var configReady = false
    /**
     * Set true once the OAID and black-id step ends: from a cached OAID, a null OAID, or either
     * outcome of fetchBlackId.
     */
    private var blackIdReady = false
    /**
     * Stops fetchAppConfig from starting a second request; it stays true after the request ends
     * and only waitForNetworkThenInit clears it.
     */
    private var appConfigFetching = false

    /** 应用初始化入口 */
    fun init(app: Application, accessPem: String, adListener: AdEventListener) {
        // Skips the network wait, switch fetch and consent check and goes straight to
        // initAfterConsent, so it relies on whatever switches MMKV already holds and always
        // reports onPrivacyAgreed.
        initAfterConsent(app, accessPem, adListener)
    }

    /** 释放资源和取消定时器 */
    fun release() {
        // A null token removes every pending runnable on the handler, including a startAdInit or
        // checkPrivacyAndInit already posted by a poll; coroutines already launched are not
        // cancelled here.
        mainHandler.removeCallbacksAndMessages(null)
        networkPollTimer?.cancel()
        configPollTimer?.cancel()
        idleTimer?.cancel()
    }

    /** Hands the stored ad switches (black list, attribution, compliance, OAID) to the ad SDK again. */
    fun update() {
        // Builds from the provider's config plus current AdHelper values, so MMKV changes made
        // since the last push reach the SDK; the context comes from AppHolder.application, not
        // from a parameter.
        SQAdManager.updateAdConfig(fillAdConfig(AdConfigProvider.get().getAdConfig(AppHolder.application)))
    }

    /** 启动广告初始化流程 */
    fun startAdHelper(app: Application, accessPem: String, channel: String?, adListener: AdEventListener) {
        this.channel = channel
        // The referrer lookup, including its content query, runs synchronously on the caller's
        // thread before the network wait begins, so huaweiChannelRef is set before fetchAppConfig
        // reads it.
        if (isHuaweiChannelEnabled()) huaweiChannelRef = getChannelFromReferrer(app, app.packageName)
        AdLogger.info(logTag, "2024-09-03")
        // The flags are reset inside, so calling startAdHelper again restarts the whole chain from
        // the network check.
        waitForNetworkThenInit(app, accessPem, adListener)
    }

    /** 获取广告配置 */
    private fun fetchAppConfig(application: Application) {
        if (appConfigFetching) return
        appConfigFetching = true
        // configReady is the only signal back from this coroutine; the waitForConfigAndInit poll
        // reads it.
        GlobalScope.launch {
            // 构建请求参数
            val fields = HashMap<String, Any>().apply {
                put("oaid", AdHelper.getAppOaid())
                put("businessId", AdHelper.getBusinessId())
                if (isHuaweiChannelEnabled()) put("huaweiChannelRef", huaweiChannelRef.orEmpty())
            }
            // The OAID, business id and optional referrer fields are merged with device info by
            // DeviceInfoCollector before the switch request.
            val params = DeviceInfoCollector.collectDeviceInfo(fields, application)
            val result = ReportRepository.getAdSwitchV4(params)
            // Values are saved as strings for AdHelper to read back; a null isAscribeUser becomes
            // "0" and a null ascribeChannel becomes empty.
            success(result) { cfg ->
                // 解析并存储配置
                MMKVUtil.save("businessId", cfg.businessId.toString())
                MMKVUtil.save("blackType", cfg.blackType.toString())
                MMKVUtil.save("isBlack", cfg.isBlack.toString())
                MMKVUtil.save("compliantAdInit", cfg.compliantAdInit.toString())
                MMKVUtil.save("isCompliant", cfg.isCompliant.toString())
                MMKVUtil.save("isAscribeUser", cfg.isAscribeUser ?: "0")
                MMKVUtil.save("ascribeChannel", cfg.ascribeChannel ?: "")
                configReady = true
            }

            // The defaults mean not black-listed, compliant init on and not ascribed;
            // ascribeChannel is left as stored. configReady is still set, so the poll also moves
            // on after a failed request.
            failedAndError(result) {
                // 失败则使用默认配置
                MMKVUtil.save("businessId", "")
                MMKVUtil.save("blackType", "0")
                MMKVUtil.save("isBlack", "0")
                MMKVUtil.save("compliantAdInit", "1")
                MMKVUtil.save("isCompliant", "0")
                MMKVUtil.save("isAscribeUser", "0")
                configReady = true
            }
        }
    }



    /** 获取最终广告配置并应用通用设置 */
    private fun fillAdConfig(adConfig: AdConfig): AdConfig {
        // apply changes the provider's AdConfig object in place and returns that same object,
        // overwriting its black-list, attribution, compliance, device and business fields with
        // AdHelper's current values.
        return adConfig.apply {
            setBlack(AdHelper.isBlackAd)
            setAscribeUser(AdHelper.isAscribeUserBoolean)
            setCompliant(AdHelper.isCompliant)
            setCompliantAdInit(AdHelper.isCompliantAdInit)
            setOaid(AdHelper.getAppOaid())
            setModel(AdHelper.getDeviceModel())
            setDeviceStartTime(AdHelper.getDeviceStartTime().toString())
            setUa(AdHelper.getUserAgent())
            setBusinessId(AdHelper.getBusinessId())
        }
    }

    /** 初始化广告SDK，isFirst区分首次初始化与重新初始化 */
    private fun initAdSdk(app: Application, isFirst: Boolean, adListener: AdEventListener, newChannel: String? = null) {
        // Built fresh on each call, so flags saved by fetchAppConfig or fetchBlackId just before
        // are included.
        val cfg = fillAdConfig(AdConfigProvider.get().getAdConfig(app))
        if (isFirst) {
           // On first init, an ascribed user with the channel switch on gets the channel saved by
           // an earlier re-init, and the listener hears onChannelChanged before the SDK starts.
           if(isHuaweiChannelEnabled() && AdHelper.isAscribeUserBoolean) {
               val saved = getSavedChannel()
               if (saved.isNotEmpty()){
                   cfg.channel = saved
                   AdLogger.info(logTag, "channel为：$newChannel")
                   adListener.onChannelChanged(saved)
               }
           }
            AdLogger.info(logTag, "init gromore")
            SQAdManager.init(app, cfg, isHuaweiChannelEnabled(), false)
        } else {
            // A non-empty new channel replaces cfg.channel and is persisted under saveChanel, so
            // the next first-time init reuses it; a null or empty one keeps the provider's
            // channel.
            if (!newChannel.isNullOrEmpty()) {
                cfg.channel = newChannel
                saveChannel(newChannel)
                AdLogger.info(logTag, "修改channel为：$newChannel")
            }
            AdLogger.info(logTag, "again init gromore")
            // The config is pushed before the SDK's second init, so that init starts with the new
            // values.
            SQAdManager.updateAdConfig(cfg)
            SQAdManager.initGromore(app, cfg)
        }
        // Both paths end here: onInitDone fires, then AdHelper.pauseAds runs, so ads start paused
        // after every init and re-init.
        adListener.onInitDone()
        AdHelper.pauseAds()
    }

    /** 渠道开关 */
    private fun isHuaweiChannelEnabled(): Boolean = false

    /** 提交给服务器的渠道上报结果 */
    private fun reportRefResult(params: HashMap<String, Any>) {
        // Fire and forget: success is ignored and failure only logged, so reporting never changes
        // the channel the caller gets.
        GlobalScope.launch {
            val result = ReportRepository.reportHuaweiSmartPackRet(params)

            success(result) {
            }

            failedAndError(result) {
                AdLogger.error(logTag, "reportHuaweiSmartPackRet error")
            }
        }
    }

    /**
     * Returns the referrer channel for pkgName, or null, and reports each outcome through
     * reportRefResult by errType: 0 found, 1 query threw, 2 null cursor, 3 too few columns, 4
     * empty value, 5 or 6 first or second decode failed, 7 bad JSON or no channelId, 8 empty
     * channelId. A found channel is cached under saveRefChanel, so later calls return it without
     * querying or reporting.
     */
    fun getChannelFromReferrer(
        context: Context,
        pkgName: String
    ): String? {
        val savedChannel = MMKVUtil.get("saveRefChanel","") as String
        if (savedChannel.isNotEmpty()) {
            AdLogger.info(logTag, "saveRefChanel:$savedChannel")
            return savedChannel
        }

        val referrerUri: Uri = Uri.parse(referrerUri)
        val contentResolver: ContentResolver = context.contentResolver
        var cursor: Cursor? = null
        var referrerEx: String?

        val apiErrorMsg = HashMap<String, Any>()
        try {
            // The package name is passed as the only selection argument, with no projection,
            // selection string or sort order.
            cursor = contentResolver.query(
                referrerUri,
                null,
                null,
                arrayOf(pkgName),
                null
            )

            if (cursor == null) {
                apiErrorMsg["errType"] = 2;
                apiErrorMsg["errMsg"] = "cursor为null"
                // start report
                reportRefResult(apiErrorMsg)
                // end report
                return null
            }

            // On an empty cursor moveToFirst returns false and the later getString throws, which
            // the outer catch reports as errType 1.
            cursor.moveToFirst()
            // A columnCount of 5 gives indices 0 to 4, so index 5 is absent and the row is
            // rejected.
            if (cursor.columnCount <= referrerColumnIndex) {
                apiErrorMsg["errType"] = 3;
                apiErrorMsg["errMsg"] = " cursor长度小于等于5，不支持归因"
                // start report
                reportRefResult(apiErrorMsg)
                // end report
                cursor.close()
                return null
            }

            referrerEx = cursor.getString(referrerColumnIndex)
            if (referrerEx.isNullOrEmpty()) {
                apiErrorMsg["errType"] = 4;
                apiErrorMsg["errMsg"] = " referrerEx为null"
                // start report
                reportRefResult(apiErrorMsg)
                // end report
                cursor.close()
                return null
            }

            // Two passes undo double percent-encoding: "%257B" becomes "%7B", then "{". URLDecoder
            // also turns each "+" into a space on each pass.
            try {
                referrerEx = URLDecoder.decode(referrerEx, "UTF-8")
            } catch (e: Exception) {
                AdLogger.warn(logTag, "decodeUrl error ${e.message}")
                apiErrorMsg["errType"] = 5;
                apiErrorMsg["errMsg"] = "一次转码异常:${e.message}"
                // start report
                reportRefResult(apiErrorMsg)
                // end report
                cursor?.close()
                return null
            }
            try {
                referrerEx = URLDecoder.decode(referrerEx, "UTF-8")
            } catch (e: Exception) {
                AdLogger.warn(logTag, "decodeUrl error ${e.message}")
                apiErrorMsg["errType"] = 6;
                apiErrorMsg["errMsg"] = "二次转码异常:${e.message}"
                // start report
                reportRefResult(apiErrorMsg)
                // end report
                cursor?.close()
                return null
            }

            try {
                // getString throws JSONException when channelId is missing, which lands in errType
                // 7; errType 8 covers only a present but empty value.
                val jsObj = JSONObject(referrerEx)
                val channel = jsObj.getString("channelId")
                if(channel.isNullOrEmpty()) {
                    apiErrorMsg["errType"] = 8;
                    apiErrorMsg["errMsg"] = "其他原因未获取到channel"
                    // start report
                    reportRefResult(apiErrorMsg)
                    // end report
                    cursor?.close()
                    return null
                }
                apiErrorMsg["errType"] = 0;
                apiErrorMsg["errMsg"] = "channel：$channel"
                // Cached only on success, so a failed lookup queries and reports again on the next
                // call.
                MMKVUtil.save("saveRefChanel", channel)
                // start report
                reportRefResult(apiErrorMsg)
                // end report
                cursor?.close()
                return channel
            } catch (e: JSONException) {
                e.printStackTrace()
                apiErrorMsg["errType"] = 7;
                apiErrorMsg["errMsg"] = "referrerEx转JSONObject异常:${e.message}"
                // start report
                reportRefResult(apiErrorMsg)
                // end report
                cursor?.close()
            }
        } catch (e: Exception) {
            apiErrorMsg["errType"] = 1;
            apiErrorMsg["errMsg"] = "查询cursor异常:${e.message}"
            // start report
            reportRefResult(apiErrorMsg)
            // end report
            cursor?.close()
            return null
        }
        // Reached only after the JSON catch, which has no return of its own.
        return null
    }

    /**
     * A different key from saveRefChanel: this one holds the channel last applied by an SDK
     * re-init, the other the referrer lookup result.
     */
    private fun getSavedChannel(): String {
       return MMKVUtil.get("saveChanel","") as String
    }
    private fun saveChannel(channel: String) {
        MMKVUtil.save("saveChanel", channel)
    }

    private fun startAdInit(
        application: Application,
        accessPem: String,
        adListener: AdEventListener
    ) {
        // configReady was reset by waitForNetworkThenInit, so the poll started next waits for this
        // run's result, not a previous one.
        fetchAppConfig(application)
        // 开始定时器，等待配置就绪
        waitForConfigAndInit(application, accessPem, adListener)
    }

    private fun waitForConfigAndInit(
        application: Application,
        accessPem: String,
        adListener: AdEventListener
    ) {
        // Polls every 100 ms from time zero on the Timer's own thread with no timeout; once the
        // flag is seen, the task and the timer are cancelled so that thread ends, and the next
        // step moves to the main thread.
        configPollTimer = Timer()
        configPollTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (configReady) {
                    cancel()
                    configPollTimer?.cancel()
                    mainHandler.postDelayed({
                        // 检查是否需要进入隐私流程或直接初始化广告和友盟
                        checkPrivacyAndInit(application, accessPem, adListener)
                    }, 0)
                }
            }
        }, 0, 100)
    }

    /**
     * Without consent every branch ends in onRejected. With consent, a black-listed or ascribed
     * user goes to initAfterConsent; only a user who is neither goes to AdHelper.startAds. E.g.
     * userBlack true, isAscribeUser false, agreed leads to initAfterConsent.
     */
    private fun checkPrivacyAndInit(application: Application, accessPem: String, adListener: AdEventListener) {
        val isAgree = AdConfigProvider.get().isAgreed()
        MMKVUtil.get("isCompliant", "0")
        val isAscribeUser = AdHelper.isAscribeUserBoolean
        val userBlack = AdHelper.isBlackAd
        // --- 主流程分支判断 ---
        if (userBlack) {
            if (isAscribeUser) {
                // === 黑名单-用户已归因 ===
                AdLogger.info(logTag, "黑名单-归因")
                if (isAgree) {
                    AdLogger.info(logTag, "isAgree:true")
                    // 直接初始化
                    initAfterConsent(application, accessPem, adListener)
                } else {
                    AdLogger.info(logTag, "isAgree:false")
                    adListener.onRejected()
                }
            } else {
                // === 黑名单-用户未归因 ===
                AdLogger.info(logTag, "黑名单-非归因，showYinSi")
                if (isAgree) {
                    AdLogger.info(logTag, "isAgree:true")
                    // 直接初始化
                    initAfterConsent(application, accessPem, adListener)
                } else {
                    AdLogger.info(logTag, "isAgree:false")
                    adListener.onRejected()
                }
            }
        } else {
            if (isAscribeUser) {
                // === 非黑名单-用户已归因 ===
                AdLogger.info(logTag, "非黑名单-归因")
                if (isAgree) {
                    initAfterConsent(application, accessPem, adListener)
                } else {
                    adListener.onRejected()
                }
            } else {
                // === 非黑名单-用户未归因 ===
                AdLogger.info(logTag, "非黑名单-非归因，等待第二个接口返回后才能进入主页")
                if (isAgree) {
                    AdHelper.startAds(application, adListener)
                } else {
                    adListener.onRejected()
                }
            }
        }
    }

    private fun waitForNetworkThenInit(application: Application, accessPem: String, adListener: AdEventListener) {
        // 1. 重置标志位
        appConfigFetching = false
        configReady = false
        retryCount = 0
        initCompleted = false

        // 2. 检查网络，若无网络则轮询
        var hasNetwork = NetworkStatus.isNetworkConnected()
        if (!hasNetwork) {
            networkPollTimer = Timer().also { timer ->
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        hasNetwork = NetworkStatus.isNetworkConnected()
                        if (hasNetwork) {
                            cancel()
                            networkPollTimer?.cancel()
                            mainHandler.postDelayed({
                                startAdInit(application, accessPem, adListener)
                            }, 0)
                        }
                    }
                }, 0, 100)
            }
        } else {
            mainHandler.postDelayed({
                startAdInit(application, accessPem, adListener)
            }, 0)
        }
    }

    private fun initUmeng(application: Application, adListener: AdEventListener) {
        AdLogger.info(logTag, "初始化um")
        UmengInitializer.init(application)
        adListener.onUmengReady()
    }

    /**
     * The order is SDK first init, UmengInitializer, OAID handling, onPrivacyAgreed; onInitDone
     * therefore fires before onUmengReady, and onPrivacyAgreed may come while the OAID or black-id
     * lookup is still running.
     */
    private fun initAfterConsent(application: Application, accessPem: String, adListener: AdEventListener) {
        initAdSdk(application, true, adListener)
        initUmeng(application, adListener)
        handleCachedOaid(application, accessPem, adListener)
        adListener.onPrivacyAgreed()
    }

    private fun handleCachedOaid(application: Application, accessPem: String, adListener: AdEventListener) {
        // All three are read now, so onOaidResult sends the businessId stored at this moment even
        // if the callback arrives later.
        val cachedOaid = MMKVUtil.get("appOaid", "") as String
        val businessId = MMKVUtil.get("businessId", "") as String
        val ascribeChannel = MMKVUtil.get("ascribeChannel", "") as String

        if (TextUtils.isEmpty(cachedOaid)) {
            AdLogger.info(logTag, "不存在oaid:开始获取")
            val helper = OaidHelper { oaid ->
                onOaidResult(businessId, application, adListener, oaid)
            }
            helper.getDeviceIds(application, accessPem)
        } else {
            AdLogger.info(logTag, "存在oaid:上报")
            SQAdManager.onOAIDReady(cachedOaid)
            // --- 渠道变更补充逻辑 ---
            if (isHuaweiChannelEnabled() && AdHelper.isAscribeUserBoolean && ascribeChannel.isNotEmpty() && ascribeChannel != getSavedChannel()) {
                initAdSdk(application, false, adListener, ascribeChannel)
                adListener.onChannelChanged(ascribeChannel)
            }
            blackIdReady = true
        }
    }

    private fun onOaidResult(
        businessId: String,
        application: Application,
        adListener: AdEventListener,
        oaid: String?
    ) {
        // A null OAID ends the step by setting blackIdReady; an empty non-null one neither sets it
        // nor calls fetchBlackId.
        if (oaid != null) {
            AdLogger.info("xcy-oaid:$oaid")
            if (!TextUtils.isEmpty(oaid)) {
                MMKVUtil.save("appOaid", oaid)
                SQAdManager.onOAIDReady(oaid)
                val params = HashMap<String, Any>()
                params["oaid"] = oaid
                params["businessId"] = businessId

                // The safe cast and fallback turn a missing or non-string value into empty, and
                // empty values are left out of params.
                val blackType = MMKVUtil.get("blackType","") as? String ?: ""
                val isBlack = MMKVUtil.get("isBlack","") as? String ?: ""
                if (blackType.isNotEmpty()) {
                    params["blackType"] = blackType
                }
                if (isBlack.isNotEmpty()) {
                    params["isBlack"] = isBlack
                }
                
                // 添加huaweiChannelRef参数
                if (isHuaweiChannelEnabled()) {
                    params["huaweiChannelRef"] = huaweiChannelRef ?: ""
                }
                
                fetchBlackId(
                    application,
                    params,
                    adListener
                )
            }
        } else {
            blackIdReady = true
        }
    }

    private fun fetchBlackId(
        application: Application,
        params: HashMap<String, Any>,
        adListener: AdEventListener
    ) {
        // On success the three keys are saved and the SDK config is refreshed before blackIdReady
        // is set. On failure the stored flags stay as they were, but the config is still pushed
        // again.
        GlobalScope.launch {
            AdLogger.info(logTag, "获取BlackId")
            val result = ReportRepository.getBlackId(params)
            success(result) { blackId ->
                MMKVUtil.save("isBlack", "${blackId.isBlack}");
                // A null isAscribeUser is saved as "0"; a null ascribeChannel is saved as empty,
                // which also keeps the channel-change branch below from running.
                MMKVUtil.save("isAscribeUser", blackId.isAscribeUser ?: "0");
                val ascribeChannel = blackId.ascribeChannel ?: ""
                MMKVUtil.save("ascribeChannel", ascribeChannel);
                AdLogger.info(logTag, "获取BlackId成功：${Gson().toJson(blackId)}")
                SQAdManager.updateAdConfig(fillAdConfig(AdConfigProvider.get().getAdConfig(application)))
                blackIdReady = true
                // --- 渠道变更补充逻辑 ---
                if (isHuaweiChannelEnabled() && AdHelper.isAscribeUserBoolean && ascribeChannel.isNotEmpty() && ascribeChannel != channel) {
                    initAdSdk(application, false, adListener, ascribeChannel)
                    adListener.onChannelChanged(ascribeChannel)
                }
            }
            failedAndError(result) {
                AdLogger.info(logTag, "获取BlackId失败")
                blackIdReady = true
                SQAdManager.updateAdConfig(fillAdConfig(AdConfigProvider.get().getAdConfig(application)))
            }
        }
    }

}
