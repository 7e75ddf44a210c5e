// Stand-in for the app's server, which can't be had here: withdrawals. A withdrawal takes its gold at once and is
// reviewed for a few seconds; a large one from a user without a real name then waits for it (withdrawApplyOne).
package stubserver

import com.jallenia.base.data.bean.RealNameBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.RecordBean
import com.jallenia.base.data.bean.RuleBean
import com.jallenia.base.data.bean.UserSignContractBean
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.bean.WithdrawMethod
import com.jallenia.base.data.bean.WithdrawMoneyBean
import com.jallenia.base.data.bean.WithdrawRecordList
import com.jallenia.base.data.bean.WithdrawVerifyBean
import com.jallenia.base.data.bean.WithdrawalListBean
import com.jallenia.base.data.bean.WithdrawalResultBean
import java.time.Duration
import java.time.format.DateTimeFormatter
import kotlin.math.max

private val ID_CARD = Regex("\\d{17}[\\dX]")
private val TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

private val Withdrawal.reviewing: Boolean get() = status == 0 || (status == 2 && retryStatus == 3)

/** Ends the reviews that have taken long enough: paid, or waiting for a real name. */
private fun UserState.settleWithdrawals() {
    for (withdrawal in withdrawals) {
        if (!withdrawal.reviewing) continue
        if (Duration.between(withdrawal.submittedAt, now()).seconds < WITHDRAW_REVIEW_SECONDS) continue
        if (realName == null && withdrawal.option.money.toBigDecimal() >= WITHDRAW_REAL_NAME_FROM.toBigDecimal()) {
            withdrawal.status = 2
            withdrawal.retryStatus = 2
            withdrawal.failReason = "提现金额较大，请补充实名信息后重新申请"
        } else {
            withdrawal.status = 1
            withdrawal.retryStatus = 0
            withdrawal.failReason = ""
        }
    }
}

/** The user's last withdrawal, reviewed as far as it is by now. */
private fun UserState.lastWithdrawal(): Withdrawal? {
    settleWithdrawals()
    return withdrawals.lastOrNull()
}

/** The task an amount needs first: the daily one, today's task videos. */
private fun WithdrawOption.needsTask(): Boolean = type == "daily"

private fun UserState.taskDone(): Boolean = today.videos >= WITHDRAW_DAILY_TASK_VIDEOS

private fun UserState.isTaken(option: WithdrawOption): Boolean = when (option.type) {
    "once" -> withdrawals.any { it.option.type == "once" }
    "daily" -> withdrawals.any { it.option === option && it.submittedAt.toLocalDate() == today() }
    else -> false
}

/** The real name in the request, checked; null when none was given. */
private fun Call.requestedRealName(): RealName? {
    val name = text("realName")?.trim().orEmpty()
    val idCardNo = text("idCardNo")?.trim()?.uppercase().orEmpty()
    val mobile = text("mobile")?.trim().orEmpty()
    if (name.isEmpty() && idCardNo.isEmpty()) return null
    if (name.length !in 2..20) refuse("请填写真实姓名")
    if (!ID_CARD.matches(idCardNo)) refuse("请填写正确的身份证号")
    if (mobile.isNotEmpty() && !MOBILE.matches(mobile)) refuse("请填写正确的手机号")
    return RealName(name, idCardNo, mobile)
}

private fun Call.submitWithdrawal(option: WithdrawOption): ReceiveGoldData {
    val user = user
    user.settleWithdrawals()
    if (user.withdrawals.any { it.reviewing }) refuse("您有一笔提现正在审核中，请耐心等待")
    if (user.isTaken(option)) refuse(if (option.type == "once") "新人专享提现仅可领取一次" else "今日已提现，明天再来吧")
    if (option.needsTask() && !user.taskDone()) refuse("请先完成今日${WITHDRAW_DAILY_TASK_VIDEOS}个视频任务")
    if (user.point < option.point) refuse("金币不足，还差${option.point - user.point}金币")
    requestedRealName()?.let { user.realName = it }
    user.point -= option.point
    val mobile = text("mobile")?.trim()?.takeIf { it.isNotEmpty() } ?: user.mobile.orEmpty()
    user.withdrawals += Withdrawal(state.nextWithdrawalId++, option, now(), mobile)
    return ReceiveGoldData().also {
        it.point = user.point
        it.money = user.money
        it.tips = "提现申请已提交，${option.money}元将在审核通过后到账"
    }
}

/** The old withdraw screen's amounts: those the user can still take. */
internal fun Call.getWithdrawList(): WithdrawMoneyBean = WithdrawMoneyBean().also { bean ->
    bean.withdrawMoneyList = ArrayList(WITHDRAW_OPTIONS.filterNot { user.isTaken(it) }.map { it.money }.distinct())
}

/** withdrawSubmit: by amount; 0.3 yuan is the new user's once-only withdrawal, then the daily one. */
internal fun Call.withdrawSubmit(): ReceiveGoldData {
    val money = text("withdrawMoney")?.trim()?.toBigDecimalOrNull() ?: refuse("请选择提现金额")
    val options = WITHDRAW_OPTIONS.filter { it.money.toBigDecimal().compareTo(money) == 0 }
    if (options.isEmpty()) refuse("提现金额不正确")
    return submitWithdrawal(options.firstOrNull { !user.isTaken(it) } ?: options.last())
}

/** submitCommon: by the amount's uniqueCode (withdrawCode). */
internal fun Call.submitCommon(): ReceiveGoldData {
    val code = text("withdrawCode")?.trim().orEmpty()
    if (code.isEmpty()) refuse("请选择提现金额")
    return submitWithdrawal(WITHDRAW_OPTIONS.firstOrNull { it.code == code } ?: refuse("提现金额不正确"))
}

/** Applies again, with the user's real name, for a withdrawal that waits for it. */
internal fun Call.withdrawApplyOne(): Map<String, Any> {
    val user = user
    user.settleWithdrawals()
    val id = text("id")?.trim()?.toLongOrNull()
    val withdrawal = user.withdrawals.firstOrNull { it.id == id } ?: user.withdrawals.lastOrNull()
    if (withdrawal == null || withdrawal.status != 2 || withdrawal.retryStatus != 2) refuse("该提现无需补充资料")
    user.realName = requestedRealName() ?: refuse("请填写实名信息")
    withdrawal.retryStatus = 3
    withdrawal.submittedAt = now()
    return mapOf("id" to withdrawal.id, "withdrawStatus" to withdrawal.status, "retryStatus" to withdrawal.retryStatus)
}

internal fun Call.withdrawQueryResult(): WithdrawLogBean {
    val user = user
    val withdrawal = user.lastWithdrawal() ?: refuse("暂无提现记录", 404)
    return WithdrawLogBean().also {
        it.id = withdrawal.id
        it.withdrawStatus = withdrawal.status
        it.retryStatus = withdrawal.retryStatus
        it.failReason = withdrawal.failReason
        it.applyFailReason = if (withdrawal.retryStatus == 2) withdrawal.failReason else ""
        it.realName = user.realName?.name.orEmpty()
        it.idCardNo = user.realName?.idCardNo.orEmpty()
        it.mobile = withdrawal.mobile
        it.withdrawMoney = withdrawal.option.money
    }
}

internal fun Call.queryWithdrawalResult(): WithdrawalResultBean {
    val withdrawal = user.lastWithdrawal() ?: refuse("暂无提现记录", 404)
    return WithdrawalResultBean().also {
        it.withdrawStatus = if (withdrawal.reviewing) 0 else withdrawal.status
        it.retryStatus = withdrawal.retryStatus
        it.isNeedApply = if (withdrawal.status == 2 && withdrawal.retryStatus == 2) 1 else 0
        it.failReason = withdrawal.failReason
        it.showReason = when {
            withdrawal.reviewing -> "您的${withdrawal.option.money}元提现正在审核中"
            withdrawal.status == 1 -> "您的${withdrawal.option.money}元提现已到账"
            else -> withdrawal.failReason
        }
    }
}

/**
 * The new withdraw screen's amounts; isGet "1" marks those the user can't take now, isNewUser "1" the new user's
 * amount while the user has not withdrawn yet.
 */
internal fun Call.withdrawConfig(): MutableList<WithdrawalListBean> = WITHDRAW_OPTIONS.map { option ->
    WithdrawalListBean().also {
        it.uniqueCode = option.code
        it.money = option.money
        it.type = option.type
        it.isNewUser = if (option.newUser && !user.hasWithdrawn) "1" else "0"
        it.isGet = if (user.isTaken(option)) "1" else "0"
        it.isSelected = false
        it.point = option.point
        it.needFinishTask = if (option.needsTask()) 1 else 0
        it.hasTask = if (user.taskDone()) 1 else 0
    }
}.toMutableList()

/** A user may withdraw when no withdrawal of theirs is under review. */
internal fun Call.withdrawVerify(): WithdrawVerifyBean {
    val user = user
    user.settleWithdrawals()
    return WithdrawVerifyBean().also { it.canWithdraw = user.withdrawals.none { w -> w.reviewing } }
}

/** verified: the real name is still to be given (the withdrawal screen asks for it then). */
internal fun Call.getRealInfo(): RealNameBean = RealNameBean().also {
    it.verified = user.realName == null
    it.hasReal = user.realName != null
}

internal fun Call.withdrawList(): WithdrawRecordList {
    val user = user
    user.settleWithdrawals()
    val pageSize = (int("pageSize") ?: 20).coerceIn(1, 100)
    val page = (int("page") ?: 1).coerceAtLeast(1)
    return WithdrawRecordList().also { list ->
        list.list = user.withdrawals.asReversed().drop((page - 1) * pageSize).take(pageSize).map { withdrawal ->
            RecordBean().also {
                it.createTime = withdrawal.submittedAt.format(TIME_FORMAT)
                it.money = withdrawal.option.money
                it.withdrawStatus = if (withdrawal.reviewing) 0 else withdrawal.status
                it.uniqueCode = withdrawal.option.code
            }
        }
    }
}

/** The withdrawal rules, a line each; the rule screen (Html.fromHtml) and the withdrawal page join them with <br>. */
internal fun withdrawRules(): List<String> {
    val amounts = WITHDRAW_OPTIONS.filter { it.type.isEmpty() }.joinToString("、") { it.money + "元" }
    return listOf(
        "1. ${POINTS_PER_YUAN}金币=1元，提现时按金额扣除相应金币。",
        "2. 新用户可提现${WITHDRAW_OPTIONS.first { it.type == "once" }.money}元一次，" +
            "每日还可提现${WITHDRAW_OPTIONS.first { it.type == "daily" }.money}元一次" +
            "（需先完成当天${WITHDRAW_DAILY_TASK_VIDEOS}个视频任务）。",
        "3. 其他提现金额：$amounts。",
        "4. 提现需审核，同一时间只能有一笔提现在审核中。",
        "5. 单笔${WITHDRAW_REAL_NAME_FROM}元及以上的提现需完成实名认证。",
    )
}

internal fun Call.withdrawRegulation(): RuleBean = RuleBean().also { it.text = withdrawRules().joinToString("<br>") }

/** The withdrawal method and the seconds a new user still waits before the first withdrawal. */
internal fun Call.getWithdrawMethod(): WithdrawMethod = WithdrawMethod().also {
    it.withdrawMethod = WITHDRAW_METHOD
    it.testWithdrawCountdown =
        max(0L, NEW_USER_WITHDRAW_WAIT - Duration.between(user.registeredAt, now()).seconds).toInt()
}

internal fun Call.withdrawAgreement(): UserSignContractBean =
    UserSignContractBean().also { it.url = baseUrl + "page/agreement" }

/** The contract page; opening it signs the caller's contract. */
internal fun Call.getYzhApiUserSignContract(): UserSignContractBean =
    UserSignContractBean().also { it.url = baseUrl + "page/contract?token=" + user.token }
