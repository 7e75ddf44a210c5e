// Stand-in for the app's server, which can't be had here: double mode, the sign-in, the earn tab's tasks and the
// home screen (levels, random gold, the newbie red packet, steps).
package stubserver

import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.StormBean
import java.time.Duration
import kotlin.math.max
import kotlin.math.roundToInt

private const val RANDOM_POINT = 1
private const val RANDOM_BARRIER = 2
private const val RANDOM_H5 = 3

// Double mode

private fun UserState.doubleBean(): StartDoubleBean = StartDoubleBean().also {
    it.startDoublePoint = if (doubleActive) 1 else 0
    it.leftSeconds = doubleUntil?.let { until -> max(0L, Duration.between(now(), until).seconds).toInt() } ?: 0
}

/** Starts double mode: rewards count twice for [DOUBLE_MODE_SECONDS]. */
internal fun Call.changeDoublePoint(): StartDoubleBean {
    val user = user
    if (user.doubleActive) refuse("双倍金币模式已开启，赶紧赚金币吧~")
    if (user.today.doubleStarts >= DOUBLE_MODE_PER_DAY) refuse("今日双倍次数已用完，明天再来吧")
    user.today.doubleStarts++
    user.doubleUntil = now().plusSeconds(DOUBLE_MODE_SECONDS.toLong())
    user.hasShowDoubleDialog = true
    return user.doubleBean()
}

internal fun Call.doubleInfo(): StartDoubleBean = user.doubleBean()

/** The double-mode notice: answering it marks the double dialog as shown. */
internal fun Call.getStartDoubleNotice(): StartDoubleBean {
    user.hasShowDoubleDialog = true
    return user.doubleBean()
}

internal fun Call.receiveDoublePoint(): GetGoldBean = user.redeem(text("doublePointSecret"), kind = null)

// Sign-in and the earn tab

/** The days of the sign-in run that still counts: it breaks when a day is missed. */
private fun UserState.continuityDays(): Int {
    val last = lastSignDate ?: return 0
    return if (last == today() || last == today().minusDays(1)) signDays else 0
}

internal fun Call.doSign(): GetGoldBean {
    val user = user
    val date = today()
    if (user.lastSignDate == date) refuse("今天已经签到过了，明天再来吧")
    user.signDays = user.continuityDays() + 1
    user.lastSignDate = date
    val amount = user.signAmount()
    user.point += amount
    user.today.doubles[user.today.signSecret] = PendingDouble(KIND_SIGN, amount)
    return user.gold(amount, user.today.signSecret)
}

internal fun Call.receiveDoubleSignPoint(): GetGoldBean {
    val user = user
    if (user.lastSignDate != today()) refuse("请先完成今日签到")
    if (user.today.signDoubled) refuse("今日签到奖励已翻倍")
    return user.redeem(text("doublePointSecret"), KIND_SIGN)
}

private fun UserState.sportRun(sport: Sport): SportRun = today.sports.getOrPut(sport.type) { SportRun() }

/** Seconds a started sport still runs; 0 once it can be claimed. */
private fun SportRun.secondsLeft(sport: Sport): Long {
    val end = startedAt?.plusMinutes(sport.minutes.toLong()) ?: return 0
    return max(0L, Duration.between(now(), end).seconds)
}

private fun UserState.videoCooldown(): Long {
    val last = today.lastVideoAt ?: return 0
    return max(0L, VIDEO_TASK_COOLDOWN - Duration.between(last, now()).seconds)
}

/** The daily "withdraw once" task: open after a withdrawal today, until its reward is taken. */
private fun UserState.otherWithdrawAccess(): Int =
    if (!today.otherWithdrawRewarded && withdrawals.any { it.submittedAt.toLocalDate() == today() }) 1 else 0

/** The earn tab: the sign-in run, the sport tasks, and the newbie and daily tasks (a "type" each). */
internal fun Call.getEarnGoldInfo(): EarnGoldBean {
    val user = user
    fun newbie(type: Int, isComplete: Int) = EarnGoldBean.NewbieTaskList().also {
        it.type = type
        it.isComplete = isComplete
    }
    return EarnGoldBean().also { earn ->
        earn.continuityDays = user.continuityDays()
        earn.doubleSigned = if (user.today.signDoubled) 1 else 0
        earn.doubleSignedSecret = if (user.today.signDoubled) "" else user.today.signSecret
        earn.sportsClockInList = SPORTS.map { sport ->
            val run = user.sportRun(sport)
            EarnGoldBean.SportsClockInList().also {
                it.type = sport.type
                it.total = sport.total
                it.completeNumber = run.done
                it.intervalSeconds = sport.minutes * 60
                it.timeSlot = run.secondsLeft(sport).toInt()
                it.status = when {
                    run.startedAt == null -> 0
                    it.timeSlot > 0 -> 1
                    else -> 2
                }
            }
        }.toMutableList()
        earn.newbieTaskList = mutableListOf(
            newbie(NEWBIE_BIND_MOBILE, if (user.bindMobileRewarded) -1 else if (user.mobile != null) 1 else 0),
            newbie(NEWBIE_INVITE_CODE, if (user.bindParentRewarded) -1 else 0),
            newbie(NEWBIE_WITHDRAW, if (user.withdrawTaskRewarded) -1 else if (user.hasWithdrawn) 1 else 0),
        )
        earn.pointDailyTaskList = mutableListOf(
            EarnGoldBean.PointDailyTaskList().also {
                it.type = DAILY_VIDEO
                it.total = VIDEO_TASK_TOTAL
                it.completeNumber = user.today.videos
                it.access = if (user.today.videos < VIDEO_TASK_TOTAL) 1 else 0
                it.timeSlot = user.videoCooldown().toInt()
            },
            EarnGoldBean.PointDailyTaskList().also {
                it.type = DAILY_OTHER
                it.total = 1
                it.completeNumber = if (user.today.otherWithdrawRewarded) 1 else 0
                it.access = user.otherWithdrawAccess()
            },
        )
    }
}

internal fun Call.accessOtherWithdraw(): AccessBean = AccessBean().also { it.access = user.otherWithdrawAccess() }

/** Whether the caller may still enter an inviter's code (1) or has done so (0). */
internal fun Call.checkAccessNewInvite(): AccessBean =
    AccessBean().also { it.access = if (user.parentInviteCode == null) 1 else 0 }

private fun Call.sport(): Sport {
    val type = int("type") ?: refuse("缺少运动类型")
    return SPORTS.firstOrNull { it.type == type } ?: refuse("运动类型不存在")
}

/** Starts a sport task (startSport sends the type as a query parameter, postRequest in the body). */
internal fun Call.startSportPoint(): String {
    val user = user
    val sport = sport()
    val run = user.sportRun(sport)
    if (run.done >= sport.total) refuse("今日${sport.name}任务已完成，明天再来吧")
    if (run.startedAt != null) refuse("${sport.name}正在进行中，时间到了再来领取吧")
    run.startedAt = now()
    return run.secondsLeft(sport).toString()
}

internal fun Call.receiveSportPoint(): GetGoldBean {
    val user = user
    val sport = sport()
    val run = user.sportRun(sport)
    if (run.startedAt == null) refuse("请先开始${sport.name}")
    val left = run.secondsLeft(sport)
    if (left > 0) refuse("${sport.name}还需${left}秒才能领取")
    run.startedAt = null
    run.done++
    return user.pay(user.scaled(sport.point))
}

internal fun Call.receiveVideoPoint(): GetGoldBean {
    val user = user
    if (user.today.videos >= VIDEO_TASK_TOTAL) refuse("今日视频任务已完成，明天再来吧")
    val wait = user.videoCooldown()
    if (wait > 0) refuse("请${wait}秒后再来看视频")
    user.today.videos++
    user.today.lastVideoAt = now()
    return user.pay(user.scaled(VIDEO_TASK_POINTS.random()))
}

internal fun Call.receiveOtherWithdrawPoint(): GetGoldBean {
    val user = user
    if (user.today.otherWithdrawRewarded) refuse("今日奖励已领取，明天再来吧")
    if (user.otherWithdrawAccess() == 0) refuse("今日完成一次提现后才能领取")
    user.today.otherWithdrawRewarded = true
    return user.pay(user.scaled(OTHER_WITHDRAW_POINTS.random()))
}

internal fun Call.receiveBindMobilePoint(): GetGoldBean {
    val user = user
    if (user.mobile == null) refuse("请先绑定手机号")
    if (user.bindMobileRewarded) refuse("奖励已领取")
    user.bindMobileRewarded = true
    return user.pay(user.scaled(BIND_MOBILE_POINT))
}

/** Enters the inviter's code: the caller and the inviter both get gold. */
internal fun Call.receiveBindParentPoint(): GetGoldBean {
    val user = user
    val code = text("inviteCode")?.trim()?.uppercase().orEmpty()
    if (code.isEmpty()) refuse("请输入邀请码")
    if (user.parentInviteCode != null) refuse("已经填写过邀请码了")
    if (code == user.inviteCode) refuse("不能填自己的邀请码")
    val inviter = state.byInviteCode(code) ?: refuse("邀请码不存在，请核对后再试")
    user.parentInviteCode = code
    user.bindParentRewarded = true
    inviter.point += inviter.scaled(INVITER_POINT)
    return user.pay(user.scaled(BIND_PARENT_POINT))
}

internal fun Call.receiveWithdrawPoint(): GetGoldBean {
    val user = user
    if (!user.hasWithdrawn) refuse("完成一次提现后才能领取")
    if (user.withdrawTaskRewarded) refuse("奖励已领取")
    user.withdrawTaskRewarded = true
    return user.pay(user.scaled(WITHDRAW_TASK_POINT))
}

// Home

internal fun Call.barrierProgress(): StormBean = StormBean().also { it.continuityNumber = user.today.barrierLevel }

internal fun Call.receiveBarrier(): BarrierBean {
    val user = user
    val level = user.today.barrierLevel
    if (level >= BARRIER_POINTS.size) refuse("今日关卡已全部通过，明天再来吧")
    user.today.barrierLevel++
    return user.pay(user.scaled(BARRIER_POINTS[level])).toBarrier()
}

/** Random gold the app offers: any amount in the configured range, up to the daily limit. */
internal fun Call.receiveRandomPoint(): BarrierBean {
    val user = user
    val point = int("point") ?: refuse("缺少金币数")
    if (point !in RANDOM_POINT_FROM..RANDOM_POINT_TO) refuse("金币数不正确")
    if (user.today.randomPoints >= RANDOM_POINT_LIMIT) refuse("今日随机金币已领完，明天再来吧")
    user.today.randomPoints++
    return user.pay(user.scaled(point)).toBarrier()
}

/** Today's home items; taken gold comes back with a new amount after [BUBBLE_REFILL_SECONDS]. */
private fun UserState.bubbles(): List<Bubble> {
    val bubbles = today.bubbles
    if (bubbles.isEmpty()) {
        repeat(3) { bubbles += Bubble(RANDOM_POINT, (RANDOM_POINT_FROM..RANDOM_POINT_TO).random(), 0) }
        bubbles += Bubble(RANDOM_H5, 0, (1..H5_TYPES).random())
    }
    // The third item is a level while levels are left.
    bubbles[2].randomType = if (today.barrierLevel < BARRIER_POINTS.size) RANDOM_BARRIER else RANDOM_POINT
    for (bubble in bubbles) {
        val taken = bubble.takenAt ?: continue
        if (Duration.between(taken, now()).seconds >= BUBBLE_REFILL_SECONDS) {
            bubble.takenAt = null
            bubble.point = (RANDOM_POINT_FROM..RANDOM_POINT_TO).random()
            if (bubble.randomType == RANDOM_H5) bubble.h5Type = (1..H5_TYPES).random()
        }
    }
    return bubbles
}

internal fun Call.getRandomData(): List<RandomDataBean> = user.bubbles().map { bubble ->
    RandomDataBean().also {
        it.randomType = bubble.randomType
        it.point = if (bubble.randomType == RANDOM_BARRIER) 0 else bubble.point
        it.h5Type = bubble.h5Type
        it.status = if (bubble.takenAt == null) 0 else 1
    }
}

/** Takes home item [index] (of getRandomData), its gold times [x] (1 to 3, after a video). */
internal fun Call.receivePoint(): GetGoldBean {
    val user = user
    val index = int("index") ?: refuse("缺少金币位置")
    val times = int("x") ?: 1
    val bubble = user.bubbles().getOrNull(index) ?: refuse("该金币不存在")
    if (bubble.randomType != RANDOM_POINT) refuse("这里没有金币可以领取")
    if (bubble.takenAt != null) refuse("该金币已领取，稍后再来吧")
    if (times !in 1..3) refuse("倍数不正确")
    bubble.takenAt = now()
    return user.pay(user.scaled(bubble.point) * times)
}

internal fun Call.receiveRedPacketPoint(): GetGoldBean {
    val user = user
    if (user.newbieRedPacketTaken) refuse("新人红包已领取")
    user.newbieRedPacketTaken = true
    return user.pay(NEWBIE_RED_PACKET.random())
}

/** Pays today's steps not paid yet (up to [STEP_LIMIT]); stepData is today's total, encoded with the step salt. */
internal fun Call.receiveDailyStepPoint(): GetGoldBean {
    val user = user
    val steps = minOf(decodeSteps(text("stepData"), user.stepSalt), STEP_LIMIT)
    val newSteps = steps - user.today.stepsPaid
    if (newSteps <= 0) refuse("暂无可兑换的步数，多走走再来吧")
    user.today.stepsPaid = steps
    return user.pay(user.scaled(max(1, (newSteps * STEP_TIMES).roundToInt())))
}
