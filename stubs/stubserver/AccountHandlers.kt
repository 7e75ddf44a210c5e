// Stand-in for the app's server, which can't be had here: users and sign-in, the balance, the app config, the ad
// switches and the web pages the app opens.
package stubserver

import com.jallenia.base.data.bean.AdSwitchBean
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.bean.UserBean
import kotlin.random.Random

private const val INVITE_CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
internal val MOBILE = Regex("1\\d{10}")

/** A new tourist with a fresh token, step salt and invite code. */
internal fun ServerState.newUser(deviceId: String?, channel: String?): UserState {
    var inviteCode: String
    do {
        inviteCode = (1..6).map { INVITE_CODE_CHARS.random() }.joinToString("")
    } while (byInviteCode(inviteCode) != null)
    val user = UserState(
        id = nextUserId++,
        token = newToken(),
        stepSalt = newToken().take(16),
        inviteCode = inviteCode,
        deviceId = deviceId.orEmpty(),
        channel = channel.orEmpty(),
        registeredAt = now(),
    )
    users[user.token] = user
    return user
}

/**
 * A tourist sign-up: the caller, when its token is known and it names no other device (a logout names a fresh one),
 * else a new tourist.
 */
internal fun Call.doRegisterTourist(): UserBean {
    val deviceId = text("deviceId")
    val user = caller?.takeIf { deviceId == null || deviceId == it.deviceId }
    return (user ?: state.newUser(deviceId, text("realChannel"))).toBean()
}

internal fun Call.sendMobileCode(): Any? {
    val mobile = text("mobile")?.trim().orEmpty()
    if (!MOBILE.matches(mobile)) refuse("请输入正确的手机号")
    val code = Random.nextInt(100000, 1000000).toString()
    state.smsCodes[mobile] = code
    println("SMS code for $mobile: $code")
    return null
}

internal fun Call.phoneLogin(): UserBean {
    val mobile = text("mobile")?.trim().orEmpty()
    if (!MOBILE.matches(mobile)) refuse("请输入正确的手机号")
    val code = text("verifyCode")?.trim().orEmpty()
    if (code.isEmpty() || state.smsCodes[mobile] != code) refuse("验证码错误")
    state.smsCodes.remove(mobile)
    return signInWithMobile(mobile).toBean()
}

/** One-click login: the carrier's access token stands for a phone number, which signs in like [phoneLogin]. */
internal fun Call.doMobileCodeLogin(): UserBean {
    val accessToken = text("accessToken")?.trim().orEmpty()
    if (accessToken.isEmpty()) refuse("一键登录失败，请使用验证码登录")
    val mobile = state.carrierPhones.getOrPut(accessToken) {
        "170" + (accessToken.hashCode().toLong() and 0xffffffffL).rem(100_000_000L).toString().padStart(8, '0')
    }
    return signInWithMobile(mobile).toBean()
}

/**
 * A mobile someone has signs that user in; a free one is bound to the caller, or (when there is none, or it has
 * another mobile) to a new user.
 */
private fun Call.signInWithMobile(mobile: String): UserState {
    state.byMobile(mobile)?.let { return it }
    val user = caller?.takeIf { it.mobile == null } ?: state.newUser(deviceId = null, channel = null)
    user.mobile = mobile
    if (user.nickname.startsWith("游客")) user.nickname = "用户" + mobile.takeLast(4)
    return user
}

/** Binds WeChat to the caller with an auth code (not in ApiService yet: WXEntryActivity's presenter is missing). */
internal fun Call.bindWechat(): UserBean {
    val user = user
    if (text("code").isNullOrBlank()) refuse("微信授权失败，请重试")
    user.wechatBound = true
    if (user.nickname.startsWith("游客")) user.nickname = "微信用户${user.id}"
    return user.toBean()
}

internal fun Call.pointInfo(): PointInfo = PointInfo().also {
    it.point = user.point
    it.money = user.money
    it.dailyWithdrawCpmLimit = 0.0
}

/** The app's config: the server's own rule tables. */
internal fun Call.appConfig(): AppConfig = AppConfig().also { config ->
    config.privacyAgreeUrl = baseUrl + "page/privacy"
    config.serviceTermUrl = baseUrl + "page/terms"
    config.shareUrl = baseUrl + "page/share"
    config.advertising = 1
    config.receiveMobileFragment = 0
    config.barrierFragment = 1
    config.indexH5Show = 0
    config.h5Sequence = ArrayList((1..H5_TYPES).toList())
    config.randomPointFrom = RANDOM_POINT_FROM
    config.randomPointTo = RANDOM_POINT_TO
    config.randomPointLimit = RANDOM_POINT_LIMIT
    config.stepNumberLimit = STEP_LIMIT
    config.stepNumberTimes = STEP_TIMES
    config.redPacketAmt = WITHDRAW_OPTIONS.first().money
    config.hasEarn = "1"
    config.pointReduceParams = AppConfig.PointReduceParams().also {
        it.pointArray = POINT_TIERS.toTypedArray()
        it.timesArray = POINT_TIMES.toTypedArray()
    }
    config.signParams = ArrayList(SIGN_POINTS.mapIndexed { index, point ->
        AppConfig.SignParams().also { it.days = index + 1; it.point = point }
    })
    config.challengeRoundParams = ArrayList(RACES.map { race ->
        AppConfig.ChallengeRoundParams().also {
            it.stepNumber = race.target
            it.enterPoint = race.enterPoint
            it.completePoint = race.completePoint
        }
    })
    config.turntableDrawParams = ArrayList(TURNTABLE.map { slot ->
        AppConfig.TurntableDrawParams().also {
            it.type = slot.type
            it.number = slot.number
            it.weight = slot.weight.toDouble()
            it.twoWeight = slot.weight.toDouble()
        }
    })
    config.withdrawParams = ArrayList(WITHDRAW_OPTIONS.map { it.money.toFloat() }.distinct())
    config.barrierRewardParams = BARRIER_POINTS.toTypedArray()
    config.idiomDailyLimit = IDIOM_DAILY_LIMIT
    config.idiomExtraRewardParams = ArrayList(IDIOM_TIERS.map { tier ->
        AppConfig.IdiomExtraRewardParams().also {
            it.successGuessNum = tier.successGuessNum
            it.rewardPoint = tier.rewardPoint
        }
    })
}

/**
 * getAdSwitchV4 and getBlackId: the device is never black-listed; it is attributed to the caller's channel when
 * [StubServer.ascribed].
 */
internal fun Call.getAdSwitch(): AdSwitchBean = AdSwitchBean().also {
    it.businessId = int("businessId") ?: 0
    it.blackType = 0
    it.isBlack = 0
    it.compliantAdInit = 1
    it.isCompliant = 1
    it.isAscribeUser = if (StubServer.ascribed) "1" else "0"
    it.ascribeChannel = caller?.channel.orEmpty()
}

internal fun Call.reportHuaweiSmartPackRet(): Any? {
    state.adReports += params()
    return null
}

/** The web pages the app links to; opening the contract page with a user's token signs the contract. */
internal fun page(path: String, query: Map<String, String>, state: ServerState): String? {
    val (title, text) = when (path) {
        "/page/privacy" -> "隐私政策" to "我们只保存提供服务所需的信息。"
        "/page/terms" -> "用户协议" to "使用本应用即表示您同意本协议。"
        "/page/share" -> "每天走几步就能挣钱" to "健康收益两不误，快来一起走路赚零花钱吧！"
        "/page/agreement" -> "提现协议" to "提现将打款至您绑定的账户，${POINTS_PER_YUAN}金币=1元。"
        "/page/withdraw" -> "提现说明" to withdrawRules().joinToString("<br>")
        "/page/contract" -> {
            val user = state.users[query["token"].orEmpty()] ?: return null
            user.contractSigned = true
            "签约成功" to "您已完成签约，可以正常提现了。"
        }
        else -> return null
    }
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
        "<body><h1>$title</h1><p>$text</p></body></html>"
}
