// Stand-in for the app's server, which can't be had here: its rules (reward tables, limits) and the helpers
// that pay rewards, issue doubling secrets and decode step data.
package stubserver

import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.random.Random

const val POINTS_PER_YUAN = 10000

/** Rewards shrink as the balance grows: from POINT_TIERS[i] gold on, a reward is multiplied by POINT_TIMES[i]. */
internal val POINT_TIERS = longArrayOf(0, 300_000, 600_000, 1_000_000)
internal val POINT_TIMES = doubleArrayOf(1.0, 0.7, 0.4, 0.2)

internal const val DOUBLE_MODE_SECONDS = 30 * 60
internal const val DOUBLE_MODE_PER_DAY = 3

/** Sign-in rewards for days 1 to 7 of a run, the amounts the gold page shows; the run then starts over at day 1's reward. */
internal val SIGN_POINTS = intArrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)

internal const val STEP_LIMIT = 20000 // steps a day that pay
internal const val STEP_TIMES = 0.5 // gold per step, as the app's step dialog offers (stepCount / 2)
internal const val STEP_MAX_REPORT = 100_000 // more steps than this in a day is not believed

internal val BARRIER_POINTS = intArrayOf(300, 400, 500, 600, 800, 1000, 1500) // levels 1 to 7
internal const val RANDOM_POINT_FROM = Constants.randomPointFrom // the app draws its random gold in this range
internal const val RANDOM_POINT_TO = Constants.randomPointTo
internal const val RANDOM_POINT_LIMIT = 60 // random gold pick-ups a day
internal const val BUBBLE_REFILL_SECONDS = 60L
internal const val H5_TYPES = 5
internal val NEWBIE_RED_PACKET = 5000..8000

/** The earn tab's sport tasks: type, name, minutes to wait, times a day, reward. */
internal class Sport(val type: Int, val name: String, val minutes: Int, val total: Int, val point: Int)

internal val SPORTS = listOf(
    Sport(1, "散步", 5, 3, 200),
    Sport(2, "慢跑", 10, 3, 300),
    Sport(3, "骑行", 15, 2, 400),
    Sport(4, "跳绳", 10, 2, 300),
    Sport(5, "瑜伽", 20, 1, 600),
)

internal const val VIDEO_TASK_TOTAL = 10
internal const val VIDEO_TASK_COOLDOWN = 60L
internal val VIDEO_TASK_POINTS = 200..500
internal val OTHER_WITHDRAW_POINTS = 500..1000
internal const val BIND_MOBILE_POINT = 2000
internal const val BIND_PARENT_POINT = 1000
internal const val INVITER_POINT = 1000
internal const val WITHDRAW_TASK_POINT = 3000

// Newbie and daily task types on the earn tab
internal const val NEWBIE_BIND_MOBILE = 1
internal const val NEWBIE_INVITE_CODE = 2
internal const val NEWBIE_WITHDRAW = 3
internal const val DAILY_VIDEO = 2
internal const val DAILY_OTHER = 3

/** Clock-in periods: morning (type 1) 06:00-09:00, late until 20:00; night (type 2) 20:00-23:00, late until 06:00. */
internal const val CLOCK_IN_POINT = 300
internal const val CLOCK_IN_LATE_POINT = 150
internal val HEALTH_POINTS = 300..600

internal const val STEP_TARGET_MIN = 2000
internal const val STEP_TARGET_MAX = 20000

/** Races by target steps: gold for entering (free) and the reward for reaching the target. */
internal class Race(val target: Int, val enterPoint: Int, val completePoint: Int)

internal val RACES = listOf(Race(1000, 300, 5000), Race(3000, 380, 6000), Race(8000, 460, 7000))

internal const val IDIOM_DAILY_LIMIT = 80
internal val IDIOM_POINTS = 100..300

/** Extra idiom rewards: each tier needs this many more right answers today. */
internal class IdiomTier(val successGuessNum: Int, val rewardPoint: Int)

internal val IDIOM_TIERS = listOf(IdiomTier(10, 1000), IdiomTier(20, 2000), IdiomTier(30, 3000))

internal const val INITIAL_CARDS = 3
internal const val CARDS_PER_VIDEO = 3
internal const val CARDS_PER_DAY = 15
internal const val CARD_COOLDOWN_SECONDS = 300L
internal val CARD_PRIZES = intArrayOf(100, 300, 600, 1000, 2000) // by fishNum
internal val CARD_WEIGHTS = intArrayOf(50, 25, 15, 7, 3)

internal val ENVELOPE_POINTS = intArrayOf(3000, 5000, 8000, 10000, 20000)

internal const val CAPSULE_DRAWS = 8
internal const val CAPSULE_FACTOR = 50
internal val CAPSULE_NUMBERS = 1..20

/** Turntable slots: type 1 pays number × 100 gold, type 2 number × 1000; weight is the chance. */
internal class TurntableSlot(val type: Int, val number: Int, val weight: Int) {
    val point: Int get() = number * if (type == 1) 100 else 1000
}

internal val TURNTABLE = listOf(
    TurntableSlot(1, 1, 30), TurntableSlot(1, 2, 25), TurntableSlot(1, 5, 15), TurntableSlot(1, 10, 8),
    TurntableSlot(2, 1, 10), TurntableSlot(2, 2, 6), TurntableSlot(2, 5, 4), TurntableSlot(2, 10, 2),
)
internal const val TURNTABLE_PER_DAY = 10

/** A withdrawal amount on offer. [type] "once": once per user (new users); "daily": once a day. */
class WithdrawOption(val code: String, val money: String, val type: String = "", val newUser: Boolean = false) {
    val point: Int get() = (money.toBigDecimal() * POINTS_PER_YUAN.toBigDecimal()).toInt()
}

internal val WITHDRAW_OPTIONS = listOf(
    WithdrawOption("withdraw_once_30", "0.3", "once", newUser = true),
    WithdrawOption("withdraw_daily_30", "0.3", "daily"),
    WithdrawOption("withdraw_1", "1"),
    WithdrawOption("withdraw_5", "5"),
    WithdrawOption("withdraw_10", "10"),
    WithdrawOption("withdraw_20", "20"),
    WithdrawOption("withdraw_50", "50"),
)
internal const val WITHDRAW_REAL_NAME_FROM = 5 // yuan: larger withdrawals need the user's real name
internal const val WITHDRAW_REVIEW_SECONDS = 3L
internal const val WITHDRAW_METHOD = 4
internal const val NEW_USER_WITHDRAW_WAIT = 480L // seconds after sign-up before the first withdrawal
internal const val WITHDRAW_DAILY_TASK_VIDEOS = 3 // the daily withdrawal opens after this many of today's task videos

// Kinds of doubling secrets
internal const val KIND_REWARD = "reward"
internal const val KIND_SIGN = "sign"
internal const val KIND_CAPSULE = "capsule"

/** The server's refusal: the app gets [code] and this message. */
internal class Refusal(val code: Int, message: String) : Exception(message)

internal fun refuse(message: String, code: Int = 400): Nothing = throw Refusal(code, message)

/** [base] gold as this user earns it: less as the balance grows, twice as much in double mode. */
internal fun UserState.scaled(base: Int): Int {
    val tier = POINT_TIERS.indexOfLast { point >= it }
    val amount = max(1, (base * POINT_TIMES[tier]).roundToInt())
    return if (doubleActive) amount * 2 else amount
}

/**
 * Pays [amount] gold. With a [doubleKind] the answer carries a secret that doubles this reward once (see [redeem]).
 */
internal fun UserState.pay(amount: Int, doubleKind: String? = KIND_REWARD): GetGoldBean {
    point += amount
    val secret = doubleKind?.let { kind -> newToken().also { today.doubles[it] = PendingDouble(kind, amount) } }
    return gold(amount, secret.orEmpty())
}

/** Pays a reward again for its secret, once; [kind] restricts which rewards the endpoint doubles. */
internal fun UserState.redeem(secret: String?, kind: String?): GetGoldBean {
    if (secret.isNullOrBlank()) refuse("缺少翻倍凭证")
    val pending = today.doubles[secret]
    if (pending == null || (kind != null && pending.kind != kind)) refuse("奖励已翻倍或已过期")
    today.doubles.remove(secret)
    if (pending.kind == KIND_SIGN) today.signDoubled = true
    // The sign-in is paid again as the gold page's slot shows it now: twice the day's amount while double mode is on.
    return pay(if (pending.kind == KIND_SIGN) signAmount() else pending.point, doubleKind = null)
}

/** The sign-in reward of the run's current day, as this user earns it now. */
internal fun UserState.signAmount(): Int = scaled(SIGN_POINTS[(signDays - 1) % SIGN_POINTS.size])

/** The user's balance after a reward of [received] gold. */
internal fun UserState.gold(received: Int, secret: String = ""): GetGoldBean = GetGoldBean().also {
    it.point = point
    it.money = money
    it.receivePoint = received
    it.doublePointSecret = secret
    it.accessDoublePoint = if (secret.isEmpty()) 0 else 1
}

internal fun GetGoldBean.toBarrier(): BarrierBean = BarrierBean().also {
    it.point = point
    it.money = money
    it.receivePoint = receivePoint
    it.doublePointSecret = doublePointSecret
    it.accessDoublePoint = accessDoublePoint
}

internal fun UserState.toBean(): UserBean = UserBean().also {
    it.token = token
    it.stepNumber = today.stepsPaid
    it.point = point
    it.money = money
    it.startDoublePoint = if (doubleActive) 1 else 0
    it.hasShowDoubleDialog = if (hasShowDoubleDialog) 1 else 0
    it.hasWithdraw = if (hasWithdrawn) 1 else 0
    it.inviteCode = inviteCode
    it.nickname = nickname
    it.headimgurl = ""
    it.bindWechat = if (wechatBound) 1 else 0
    it.bindMobile = if (mobile != null) 1 else 0
    it.isFilterPoint = 0
    it.stepSalt = stepSalt
}

/** Picks an index by weight. */
internal fun weightedIndex(weights: List<Int>): Int {
    var roll = Random.nextInt(weights.sum())
    weights.forEachIndexed { index, weight ->
        roll -= weight
        if (roll < 0) return index
    }
    return weights.lastIndex
}

/** Decodes stepData as the app's CryptoUtil encodes it: AES/ECB/PKCS5Padding, key MD5(salt), Base64. */
internal fun decodeSteps(stepData: String?, salt: String): Int {
    val steps = runCatching {
        val key = SecretKeySpec(MessageDigest.getInstance("MD5").digest(salt.toByteArray()), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        String(cipher.doFinal(Base64.getDecoder().decode(stepData!!.trim()))).trim().toInt()
    }.getOrNull()
    if (steps == null || steps < 0 || steps > STEP_MAX_REPORT) refuse("步数数据有误，请稍后再试")
    return steps
}
