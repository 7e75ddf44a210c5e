// Stand-in for the app's server, which can't be had here: clock-ins, the step target, races, idioms, scratch cards,
// the five red envelopes, lucky capsules and the turntable.
package stubserver

import com.google.gson.JsonObject
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.bean.HealthClockInBean
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.LuckyCapsuleInfoBean
import com.jallenia.base.data.bean.LuckyCapsuleRewardsBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.bean.StepClockinInfoBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.gson
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.max

// Clock-ins

/** The clock-in period now: its type (1 morning, 2 night), key, whether it is the late part, and when the next begins. */
private class ClockInPeriod(val type: Int, val key: String, val late: Boolean, val next: LocalDateTime)

private fun clockInPeriod(): ClockInPeriod {
    val time = now()
    val date = time.toLocalDate()
    return when {
        time.hour < 6 -> ClockInPeriod(2, "${date.minusDays(1)}/2", true, date.atTime(6, 0))
        time.hour < 20 -> ClockInPeriod(1, "$date/1", time.hour >= 9, date.atTime(20, 0))
        else -> ClockInPeriod(2, "$date/2", time.hour >= 23, date.plusDays(1).atTime(6, 0))
    }
}

internal fun Call.checkClockIn(): ClockInInfoBean {
    val period = clockInPeriod()
    val done = period.key in user.clockIns
    return ClockInInfoBean().also {
        it.access = if (done) 0 else 1
        it.currentClockInType = period.type
        it.isOvertime = if (period.late) 1 else 0
        it.point = if (period.late) CLOCK_IN_LATE_POINT else CLOCK_IN_POINT
        it.timeSlot = if (done) Duration.between(now(), period.next).seconds.toInt() else 0
    }
}

internal fun Call.receiveClockInPoint(): GetGoldBean {
    val user = user
    val period = clockInPeriod()
    if (!user.clockIns.add(period.key)) refuse("本时段已打卡，下个时段再来吧")
    return user.pay(user.scaled(if (period.late) CLOCK_IN_LATE_POINT else CLOCK_IN_POINT))
}

private val HEALTH_PROMPTS = listOf(
    "每天走够六千步，身体棒棒精神足",
    "饭后百步走，活到九十九",
    "多喝水，少熬夜，健康从点滴做起",
    "早睡早起，身体好",
    "坚持运动，让好习惯陪伴每一天",
)

internal fun Call.getHealthClockInInfo(): HealthClockInBean = HealthClockInBean().also {
    it.days = user.healthDays
    it.prompt = if (user.lastHealthDate == today()) "今日已打卡，明天继续保持" else HEALTH_PROMPTS[user.healthDays % HEALTH_PROMPTS.size]
}

/** Clocks in for today (once a day) and pays for it. */
internal fun Call.getHealthClockInReward(): GetGoldBean {
    val user = user
    if (user.lastHealthDate == today()) refuse("今日已完成健康打卡，明天再来吧")
    user.lastHealthDate = today()
    user.healthDays++
    return user.pay(user.scaled(HEALTH_POINTS.random()))
}

// The step target

internal fun Call.getStepClockinInfo(): StepClockinInfoBean = StepClockinInfoBean().also {
    it.status = if (user.today.stepClockedIn) 1 else 0
    it.stepNumber = user.stepTarget
}

internal fun Call.setStepClockinTarget(): StepClockinInfoBean {
    val user = user
    val target = int("stepNumber") ?: refuse("请选择目标步数")
    if (target !in STEP_TARGET_MIN..STEP_TARGET_MAX || target % 1000 != 0) {
        refuse("目标步数需为${STEP_TARGET_MIN}到${STEP_TARGET_MAX}之间的整千步")
    }
    if (user.today.stepClockedIn) refuse("今日已打卡，明天再调整目标吧")
    user.stepTarget = target
    return getStepClockinInfo()
}

/** Pays the step target once a day when today's steps ([stepNumber], sent plain) reach it. */
internal fun Call.getStepClockinRewards(): BarrierBean {
    val user = user
    val steps = int("stepNumber") ?: refuse("缺少步数")
    if (user.stepTarget == 0) refuse("请先设定步数目标")
    if (user.today.stepClockedIn) refuse("今日已打卡，明天再来吧")
    if (steps < user.stepTarget) refuse("还差${user.stepTarget - steps}步才能打卡")
    user.today.stepClockedIn = true
    return user.pay(user.scaled(user.stepTarget / 10)).toBarrier()
}

// Races: enter today for tomorrow's race; the day after it, claim its reward if its target was reached.

private fun Call.race(name: String): Race {
    val target = int(name) ?: refuse("缺少比赛步数")
    return RACES.firstOrNull { it.target == target } ?: refuse("没有${target}步的比赛")
}

private fun UserState.raceEntry(race: Race, daysFromToday: Long): RaceEntry? =
    races.firstOrNull { it.target == race.target && it.date == today().plusDays(daysFromToday) }

internal fun Call.joinRace(): GetGoldBean {
    val user = user
    val race = race("stepNumber")
    if (user.raceEntry(race, 1) != null) refuse("您已报名明天的${race.target}步赛")
    user.races += RaceEntry(race.target, today().plusDays(1))
    return user.pay(user.scaled(race.enterPoint))
}

/** The race's entries: yesterday's 0 none / 1 entered / 2 reward taken; today's and tomorrow's 0 none / 1 entered. */
internal fun Call.getEntryRecord(): RaceBean {
    val user = user
    val race = race("stepNumber")
    return RaceBean().also {
        it.yesterdayStatus = user.raceEntry(race, -1)?.let { entry -> if (entry.claimed) 2 else 1 } ?: 0
        it.todayStatus = if (user.raceEntry(race, 0) != null) 1 else 0
        it.tomorrowStatus = if (user.raceEntry(race, 1) != null) 1 else 0
    }
}

/** /competition/receivePoint: yesterday's race reward; stepData is yesterday's steps, encoded. */
internal fun Call.receiveRacePoint(): GetGoldBean {
    val user = user
    val race = race("targetStepNumber")
    val entry = user.raceEntry(race, -1) ?: refuse("您没有参加昨天的${race.target}步赛")
    if (entry.claimed) refuse("奖励已领取")
    val steps = decodeSteps(text("stepData"), user.stepSalt)
    if (steps < race.target) refuse("昨日步数未达到${race.target}步，无法领取")
    entry.claimed = true
    return user.pay(user.scaled(race.completePoint))
}

// Idioms

private fun UserState.newIdiomQuestion(): IdiomQuestion {
    val pair = IDIOM_PAIRS.filter { it !== idiom?.pair }.random()
    val wrong = IDIOM_CHARS.filter { it !in pair.one.word && it !in pair.two.word }.shuffled().take(3)
    return IdiomQuestion(nextIdiomId++, pair, (wrong + pair.answer).shuffled()).also { idiom = it }
}

/** The question on the board: the unanswered one, else a new one. */
internal fun Call.idiomGuessDetail(): IdiomGuessDetail {
    val user = user
    val question = user.idiom?.takeIf { !it.answered } ?: user.newIdiomQuestion()
    return IdiomGuessDetail().also {
        it.id = question.id
        it.option = question.options.toMutableList<Any>()
        it.idiomOne = question.pair.one.word
        it.idiomTwo = question.pair.two.word
        it.idiomOneAnswerPosition = question.pair.onePosition
        it.idiomTwoAnswerPosition = question.pair.twoPosition
    }
}

/** Judges the answer: answerResult "10" and success 1 when right (with gold), "20" and 0 when wrong. */
internal fun Call.submitAnswer(): SubmitAnswer {
    val user = user
    if (user.today.idiomAnswered >= IDIOM_DAILY_LIMIT) refuse("每日答题上限${IDIOM_DAILY_LIMIT}题，请0点后继续答题")
    val question = user.idiom
    if (question == null || question.id != int("idiomGuessId")) refuse("题目已过期，请重新答题")
    if (question.answered) refuse("这道题已经答过了")
    question.answered = true
    user.today.idiomAnswered++
    val right = text("answer")?.trim() == question.pair.answer
    if (right) user.today.idiomCorrect++
    return SubmitAnswer().also {
        it.success = if (right) 1 else 0
        it.answerResult = if (right) "10" else "20"
        it.pointInfo = if (right) user.pay(user.scaled(IDIOM_POINTS.random())) else user.gold(0)
        it.idiomOneDesc = question.pair.one.desc
        it.idiomOneSource = question.pair.one.source
        it.idiomTwoDesc = question.pair.two.desc
        it.idiomTwoSource = question.pair.two.source
    }
}

/** One character per tier of [IDIOM_TIERS]: "1" taken today, "0" not. */
internal fun Call.idiomExtraRewardStatus(): IdiomExtraRewardBean = IdiomExtraRewardBean().also {
    it.idiomExtraRewardStatus = IDIOM_TIERS.indices.joinToString("") { tier ->
        if (tier in user.today.idiomTiersTaken) "1" else "0"
    }
}

/** Tier [number] (from 0) pays once today's right answers reach the tiers' running total. */
internal fun Call.receiveExtraRewardPoint(): GetGoldBean {
    val user = user
    val tier = int("number") ?: refuse("缺少奖励档位")
    if (tier !in IDIOM_TIERS.indices) refuse("奖励档位不存在")
    if (tier in user.today.idiomTiersTaken) refuse("该奖励已领取")
    val needed = IDIOM_TIERS.take(tier + 1).sumOf { it.successGuessNum }
    if (user.today.idiomCorrect < needed) refuse("再答对${needed - user.today.idiomCorrect}题即可领取")
    user.today.idiomTiersTaken += tier
    return user.pay(user.scaled(IDIOM_TIERS[tier].rewardPoint))
}

// Scratch cards: a few to start, more after a video once the last was scratched and a wait passed

private fun Day.cardWait(): Long {
    if (cardsGiven > cardsUsed || cardsUsed >= CARDS_PER_DAY) return 0
    val last = lastCardAt ?: return 0
    return max(0L, CARD_COOLDOWN_SECONDS - Duration.between(last, now()).seconds)
}

private fun Day.cardInfo(): GuaGuaBean = GuaGuaBean().also {
    it.remainNumber = cardsGiven - cardsUsed
    it.todayComplete = cardsUsed >= CARDS_PER_DAY
    it.timeSlot = cardWait().toInt()
}

internal fun Call.getGuaGuaInfo(): GuaGuaBean = user.today.cardInfo()

/** Scratches a card: fishNum + 1 fish show, and the more fish, the bigger the prize. */
internal fun Call.startGuaGua(): GetGuaGuaBean {
    val user = user
    val day = user.today
    if (day.cardsUsed >= CARDS_PER_DAY) refuse("今日刮刮卡已用完，明天再来吧")
    if (day.cardsGiven <= day.cardsUsed) refuse("暂无刮刮卡，看视频可得${CARDS_PER_VIDEO}张")
    day.cardsUsed++
    day.lastCardAt = now()
    val fishNum = weightedIndex(CARD_WEIGHTS.toList())
    val gold = user.pay(user.scaled(CARD_PRIZES[fishNum]), doubleKind = null)
    return GetGuaGuaBean().also {
        it.fishNum = fishNum
        it.receivePoint = gold.receivePoint
        it.point = gold.point
        it.money = gold.money
    }
}

internal fun Call.addGuaGuaNum(): GuaGuaBean {
    val day = user.today
    if (day.cardsGiven >= CARDS_PER_DAY) refuse("今日刮刮卡已全部发放，明天再来吧")
    if (day.cardsGiven > day.cardsUsed) refuse("还有未刮的刮刮卡")
    val wait = day.cardWait()
    if (wait > 0) refuse("${wait}秒后才能领取刮刮卡")
    day.cardsGiven = minOf(day.cardsGiven + CARDS_PER_VIDEO, CARDS_PER_DAY)
    return day.cardInfo()
}

// The five red envelopes of the day, opened in order

internal fun Call.getOpenRedEnvelopesProgress(): StormBean =
    StormBean().also { it.continuityNumber = user.today.envelopesOpened }

internal fun Call.openRedEnvelopes(): BarrierBean {
    val user = user
    val opened = user.today.envelopesOpened
    if (opened >= ENVELOPE_POINTS.size) refuse("今日红包已全部领取，明天再来吧")
    user.today.envelopesOpened++
    return user.pay(ENVELOPE_POINTS[opened]).toBarrier()
}

// Lucky capsules: up to eight draws a day; after each draw a video unlocks the next

/** 0 a draw is open, 1 a video unlocks the next, 2 done for today. */
private fun Day.capsuleInfo(): LuckyCapsuleInfoBean = LuckyCapsuleInfoBean().also {
    it.status = when {
        capsuleDraws.size >= CAPSULE_DRAWS -> 2
        capsuleUnlocked -> 0
        else -> 1
    }
    it.multiple = 0
    it.drawValue = ArrayList(capsuleDraws)
}

internal fun Call.getLuckyCapsuleInfo(): LuckyCapsuleInfoBean = user.today.capsuleInfo()

/** Draws a number; it pays number × [CAPSULE_FACTOR] gold, so the day's gold is the numbers' sum × the factor. */
internal fun Call.getLuckyCapsuleRewards(): LuckyCapsuleRewardsBean {
    val user = user
    val day = user.today
    when (day.capsuleInfo().status) {
        2 -> refuse("今日扭蛋次数已用完，明天再来吧")
        1 -> refuse("看视频后可再玩一次")
    }
    val number = CAPSULE_NUMBERS.random()
    day.capsuleDraws += number
    day.capsuleUnlocked = false
    val gold = user.pay(user.scaled(number * CAPSULE_FACTOR), KIND_CAPSULE)
    return LuckyCapsuleRewardsBean().also {
        it.luckSeedInfoVo = day.capsuleInfo()
        it.pointInfoVo = gold.toBarrier()
    }
}

internal fun Call.seeViedoAddLuckyCapsuleNum(): LuckyCapsuleInfoBean {
    val day = user.today
    if (day.capsuleDraws.size >= CAPSULE_DRAWS) refuse("今日扭蛋次数已用完，明天再来吧")
    day.capsuleUnlocked = true
    return day.capsuleInfo()
}

internal fun Call.getDoubleCapsuleRewards(): BarrierBean =
    user.redeem(text("doublePointSecret"), KIND_CAPSULE).toBarrier()

// The turntable (LuckBean, GetLuckBean): the draws left and the eight prizes; a draw's slot, its gold and the draws left

internal fun Call.turntableInfo(): Map<String, Any> = mapOf(
    "remainNumber" to TURNTABLE_PER_DAY - user.today.turntableDraws,
    "totalNumber" to TURNTABLE_PER_DAY,
    "items" to TURNTABLE.map { mapOf("type" to it.type, "number" to it.number, "point" to it.point) },
)

internal fun Call.turntableDraw(): JsonObject {
    val user = user
    if (user.today.turntableDraws >= TURNTABLE_PER_DAY) refuse("今日抽奖次数已用完，明天再来吧")
    user.today.turntableDraws++
    val index = weightedIndex(TURNTABLE.map { it.weight })
    val slot = TURNTABLE[index]
    return gson.toJsonTree(user.pay(user.scaled(slot.point))).asJsonObject.apply {
        addProperty("index", index)
        addProperty("type", slot.type)
        addProperty("number", slot.number)
        addProperty("remainNumber", TURNTABLE_PER_DAY - user.today.turntableDraws)
    }
}
