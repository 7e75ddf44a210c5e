// Stand-in for the app's server, which can't be had here: the state it keeps in memory, per user and per day.
package stubserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/** The server's time; [StubServer.clock] sets it, so tests can move it. */
internal fun now(): LocalDateTime = LocalDateTime.now(StubServer.clock)

internal fun today(): LocalDate = now().toLocalDate()

internal fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

/** Everything the server knows. Guarded by synchronizing on it. */
internal class ServerState {
    /** Users by token. */
    val users = LinkedHashMap<String, UserState>()

    /** The last code sent to each mobile. */
    val smsCodes = HashMap<String, String>()

    /** The phone behind each one-click login access token. */
    val carrierPhones = HashMap<String, String>()

    /** Ad reports (reportHuaweiSmartPackRet bodies), oldest first. */
    val adReports = ArrayList<Map<String, String>>()

    var nextUserId = 1
    var nextWithdrawalId = 1L

    fun byMobile(mobile: String): UserState? = users.values.firstOrNull { it.mobile == mobile }

    fun byInviteCode(code: String): UserState? = users.values.firstOrNull { it.inviteCode == code }

    fun clear() {
        users.clear()
        smsCodes.clear()
        carrierPhones.clear()
        adReports.clear()
        nextUserId = 1
        nextWithdrawalId = 1L
    }
}

/** One user. [point] is the gold; [money] follows from it (10000 gold = 1 yuan). */
class UserState(
    val id: Int,
    var token: String,
    val stepSalt: String,
    val inviteCode: String,
    val deviceId: String,
    val channel: String,
    val registeredAt: LocalDateTime,
) {
    var nickname = "游客$id"
    var mobile: String? = null
    var wechatBound = false
    var point = 0
    val money: Float get() = point / POINTS_PER_YUAN.toFloat()

    /** The invite code of the user who invited this one, once entered. */
    var parentInviteCode: String? = null
    var bindMobileRewarded = false
    var bindParentRewarded = false
    var withdrawTaskRewarded = false
    var newbieRedPacketTaken = false

    // Sign-in run
    var lastSignDate: LocalDate? = null
    var signDays = 0

    // Double mode
    var doubleUntil: LocalDateTime? = null
    var hasShowDoubleDialog = false
    val doubleActive: Boolean get() = doubleUntil?.isAfter(now()) == true

    // Clock-ins: the keys "<date>/<type>" of the periods done; the health clock-in
    val clockIns = HashSet<String>()
    var healthDays = 0
    var lastHealthDate: LocalDate? = null

    /** The step target of the step clock-in (0: none set). */
    var stepTarget = 0

    /** Race entries: one per race (target steps) and race day. */
    val races = ArrayList<RaceEntry>()

    // Withdrawals
    var realName: RealName? = null
    var contractSigned = false
    val withdrawals = ArrayList<Withdrawal>()
    val hasWithdrawn: Boolean get() = withdrawals.isNotEmpty()

    // Idioms: the question on the board
    var idiom: IdiomQuestion? = null
    var nextIdiomId = 1

    private var day = Day(today())

    /** Today's counters; a new day starts them afresh. */
    val today: Day
        get() {
            val date = today()
            if (day.date != date) day = Day(date)
            return day
        }
}

/** What a user did on one day; it is dropped when the day changes. */
class Day(val date: LocalDate) {
    /** Steps already paid for today. */
    var stepsPaid = 0

    /** Rewards that can still be doubled, by secret. */
    val doubles = HashMap<String, PendingDouble>()

    /** The secret of today's sign-in reward, known before the sign-in itself. */
    val signSecret = newToken()
    var signDoubled = false
    var doubleStarts = 0

    // Home
    var barrierLevel = 0
    var randomPoints = 0
    val bubbles = ArrayList<Bubble>()

    // Earn tab tasks
    val sports = HashMap<Int, SportRun>()
    var videos = 0
    var lastVideoAt: LocalDateTime? = null
    var otherWithdrawRewarded = false

    // Idioms
    var idiomAnswered = 0
    var idiomCorrect = 0
    val idiomTiersTaken = HashSet<Int>()

    // Scratch cards: cards given and used today
    var cardsGiven = INITIAL_CARDS
    var cardsUsed = 0
    var lastCardAt: LocalDateTime? = null

    var envelopesOpened = 0

    // Lucky capsule: the numbers drawn today, and whether the next draw is unlocked
    val capsuleDraws = ArrayList<Int>()
    var capsuleUnlocked = true

    var turntableDraws = 0
    var stepClockedIn = false
}

/** A reward that one doubling request can pay again. */
class PendingDouble(val kind: String, val point: Int)

/** A home screen item: gold to pick up, a level or an h5 game; taken ones come back after a while. */
class Bubble(var randomType: Int, var point: Int, var h5Type: Int, var takenAt: LocalDateTime? = null)

/** A sport task's run today: when it was started (null: not running) and how often it was done. */
class SportRun(var startedAt: LocalDateTime? = null, var done: Int = 0)

/** An entry to the [target]-step race held on [date]; its reward is claimed the day after. */
class RaceEntry(val target: Int, val date: LocalDate, var claimed: Boolean = false)

class RealName(val name: String, val idCardNo: String, val mobile: String)

/** The idiom question on a user's board. */
class IdiomQuestion(val id: Int, val pair: IdiomPair, val options: List<String>, var answered: Boolean = false)

/**
 * A withdrawal: [status] 0 under review, 1 paid, 2 failed; [retryStatus] 2 when it waits for the user's real name,
 * 3 while that new application is reviewed.
 */
class Withdrawal(
    val id: Long,
    val option: WithdrawOption,
    var submittedAt: LocalDateTime,
    val mobile: String,
    var status: Int = 0,
    var retryStatus: Int = 0,
    var failReason: String = "",
)
