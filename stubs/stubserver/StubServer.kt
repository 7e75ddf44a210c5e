// Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that answers every
// endpoint of ApiService from its own in-memory state, in the BaseResponse shape.
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jallenia.base.data.net.gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The server for the app's runs and tests. [start] it once and point the app at the URL it returns (the
 * PreferenceHelper key "baseUrl"). Every request is a POST with a JSON body and the user's token in the "token"
 * header; the answer is `{"code":200,"msg":"","data":...}`, or another code with a message for the user.
 */
object StubServer {
    /** The server's clock; set it (e.g. Clock.offset) to move the server to another time or day. */
    @Volatile
    var clock: Clock = Clock.systemDefaultZone()

    /** Whether the ad switches (getAdSwitchV4, getBlackId) say the device is attributed to its channel. */
    @Volatile
    var ascribed = false

    /** Paths whose answers wait while they are in here (an answer that comes late). */
    val held: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Paths answered with no data (code 200, data null). */
    val noData: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val state = ServerState()
    private var server: HttpServer? = null
    private var baseUrl = ""

    /** Starts the server (once; later calls return the same URL) and returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            try {
                serve(exchange)
            } finally {
                exchange.close()
            }
        }
        http.executor = Executors.newCachedThreadPool { task -> Thread(task, "stubserver").apply { isDaemon = true } }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    /** The last code sent to [mobile] by sendMobileCode. */
    fun smsCode(mobile: String): String? = synchronized(state) { state.smsCodes[mobile] }

    /** The user signed in with [token], for reading (point, money, mobile, wechatBound, ...). */
    fun user(token: String): UserState? = synchronized(state) { state.users[token] }

    /** Forgets all users, codes and reports, and answers every path again at once and with its data. */
    fun reset() = synchronized(state) {
        state.clear()
        held.clear()
        noData.clear()
    }

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        // Double mode
        "/changeDoublePoint" to Call::changeDoublePoint,
        "/doubleInfo" to Call::doubleInfo,
        "/getStartDoubleNotice" to Call::getStartDoubleNotice,
        "/receiveDoublePoint" to Call::receiveDoublePoint,
        // Sign-in and the earn tab
        "/getEarnGoldInfo" to Call::getEarnGoldInfo,
        "/doSign" to Call::doSign,
        "/receiveDoubleSignPoint" to Call::receiveDoubleSignPoint,
        "/accessOtherWithdraw" to Call::accessOtherWithdraw,
        "/checkAccessNewInvite" to Call::checkAccessNewInvite,
        "/point/startSportPoint" to Call::startSportPoint,
        "/point/receiveSportPoint" to Call::receiveSportPoint,
        "/point/receiveVideoPoint" to Call::receiveVideoPoint,
        "/point/receiveOtherWithdrawPoint" to Call::receiveOtherWithdrawPoint,
        "/point/receiveBindMobilePoint" to Call::receiveBindMobilePoint,
        "/point/receiveBindParentPoint" to Call::receiveBindParentPoint,
        "/point/receiveWithdrawPoint" to Call::receiveWithdrawPoint,
        // Users and config
        "/doRegisterTourist" to Call::doRegisterTourist,
        "/doMobileCodeLogin" to Call::doMobileCodeLogin,
        "/sendMobileCode" to Call::sendMobileCode,
        "/phoneLogin" to Call::phoneLogin,
        "/bindWechat" to Call::bindWechat,
        "/pointInfo" to Call::pointInfo,
        "/appConfig" to Call::appConfig,
        // Home: levels, random gold, red packet, steps
        "/barrierProgress" to Call::barrierProgress,
        "/receiveBarrier" to Call::receiveBarrier,
        "/receiveRandomPoint" to Call::receiveRandomPoint,
        "/receivePoint" to Call::receivePoint,
        "/getRandomData" to Call::getRandomData,
        "/receiveRedPacketPoint" to Call::receiveRedPacketPoint,
        "/receiveDailyStepPoint" to Call::receiveDailyStepPoint,
        // Clock-ins and the step target
        "/checkClockIn" to Call::checkClockIn,
        "/receiveClockInPoint" to Call::receiveClockInPoint,
        "/getHealthClockInInfo" to Call::getHealthClockInInfo,
        "/getHealthClockInReward" to Call::getHealthClockInReward,
        "/getStepClockinInfo" to Call::getStepClockinInfo,
        "/setStepClockinTarget" to Call::setStepClockinTarget,
        "/getStepClockinRewards" to Call::getStepClockinRewards,
        // Races
        "/joinRace" to Call::joinRace,
        "/getEntryRecord" to Call::getEntryRecord,
        "/competition/receivePoint" to Call::receiveRacePoint,
        // Idioms
        "/idiomGuessDetail" to Call::idiomGuessDetail,
        "/submitAnswer" to Call::submitAnswer,
        "/idiomExtraRewardStatus" to Call::idiomExtraRewardStatus,
        "/receiveExtraRewardPoint" to Call::receiveExtraRewardPoint,
        // Scratch cards, red envelopes, capsules, the turntable
        "/getGuaGuaInfo" to Call::getGuaGuaInfo,
        "/startGuaGua" to Call::startGuaGua,
        "/addGuaGuaNum" to Call::addGuaGuaNum,
        "/getOpenRedEnvelopesProgress" to Call::getOpenRedEnvelopesProgress,
        "/openRedEnvelopes" to Call::openRedEnvelopes,
        "/getLuckyCapsuleInfo" to Call::getLuckyCapsuleInfo,
        "/getLuckyCapsuleRewards" to Call::getLuckyCapsuleRewards,
        "/seeViedoAddLuckyCapsuleNum" to Call::seeViedoAddLuckyCapsuleNum,
        "/getDoubleCapsuleRewards" to Call::getDoubleCapsuleRewards,
        "/turntableInfo" to Call::turntableInfo,
        "/turntableDraw" to Call::turntableDraw,
        // Withdrawals
        "/getWithdrawList" to Call::getWithdrawList,
        "/getWithdrawMethod" to Call::getWithdrawMethod,
        "/withdrawSubmit" to Call::withdrawSubmit,
        "/withdrawApplyOne" to Call::withdrawApplyOne,
        "/withdrawQueryResult" to Call::withdrawQueryResult,
        "/withdrawAgreement" to Call::withdrawAgreement,
        "/withdrawConfig" to Call::withdrawConfig,
        "/withdrawVerify" to Call::withdrawVerify,
        "/getRealInfo" to Call::getRealInfo,
        "/submitCommon" to Call::submitCommon,
        "/queryWithdrawalResult" to Call::queryWithdrawalResult,
        "/withdrawList" to Call::withdrawList,
        "/withdrawRegulation" to Call::withdrawRegulation,
        "/getYzhApiUserSignContract" to Call::getYzhApiUserSignContract,
        // Ads
        "/getAdSwitchV4" to Call::getAdSwitch,
        "/getBlackId" to Call::getAdSwitch,
        "/reportHuaweiSmartPackRet" to Call::reportHuaweiSmartPackRet,
    )

    private fun serve(exchange: HttpExchange) {
        val path = "/" + exchange.requestURI.path.split('/').filter { it.isNotEmpty() }.joinToString("/")
        val query = parseQuery(exchange.requestURI.rawQuery)
        val token = exchange.requestHeaders.getFirst("token").orEmpty()
        if (exchange.requestMethod == "GET") {
            if (path == "/time") return respond(exchange, 200, time().toString(), "application/json")
            val html = synchronized(state) { page(path, query, state) }
            return respond(exchange, if (html == null) 404 else 200, html ?: "Not found", "text/html")
        }
        while (path in held) Thread.sleep(10)
        val answer = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = runCatching { JsonParser.parseString(body) }.getOrNull()
            val handler = routes[path] ?: refuse("接口不存在：$path", 404)
            val data = synchronized(state) {
                handler(Call(state, token, json as? JsonObject ?: JsonObject(), query, baseUrl))
            }
            envelope(200, "", if (path in noData) JsonNull.INSTANCE else gson.toJsonTree(data))
        } catch (refusal: Refusal) {
            envelope(refusal.code, refusal.message.orEmpty(), JsonNull.INSTANCE)
        } catch (e: Exception) {
            System.err.println("stubserver: $path failed: $e")
            envelope(500, "服务器开小差了，请稍后再试", JsonNull.INSTANCE)
        }
        respond(exchange, 200, answer.toString(), "application/json")
    }

    /** The time service (setting "timeUrl"): the server clock, as {"datetime":"2024-01-01T10:00:00.000000+08:00"}. */
    private fun time() = JsonObject().apply {
        addProperty("datetime", OffsetDateTime.now(clock).format(DateTimeFormatter.ofPattern(TIME_FORMAT)))
    }

    private const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx"

    private fun envelope(code: Int, msg: String, data: JsonElement) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    }

    private fun respond(exchange: HttpExchange, status: Int, text: String, type: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
            val (name, value) = (part.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}

/** One request as a handler sees it: the caller's token, the JSON body and the query parameters. */
internal class Call(
    val state: ServerState,
    val token: String,
    private val body: JsonObject,
    private val query: Map<String, String>,
    val baseUrl: String,
) {
    /** The signed-in caller, or null for an empty or unknown token. */
    val caller: UserState? = state.users[token]

    /** The signed-in caller; a request without one is refused. */
    val user: UserState get() = caller ?: refuse("登录已失效，请重新登录", 401)

    /** A parameter from the query or the body, as text. */
    fun text(name: String): String? =
        query[name] ?: body.get(name)?.takeIf { it.isJsonPrimitive }?.asString

    fun int(name: String): Int? = text(name)?.trim()?.toDoubleOrNull()?.toInt()

    fun params(): Map<String, String> = body.entrySet().associate { (name, value) ->
        name to (if (value.isJsonPrimitive) value.asString else value.toString())
    } + query
}
