/*
 * Drives the withdrawal screens end to end under Robolectric against a stub server. Each test
 * starts logged in through SplashViewModel, seeds gold on the server and in UserStore, builds an
 * activity, and spins the main looper with settle until the UI shows an expected text. Server-side
 * effects are read from StubServer's user record, and WithdrawalEvent posts reach the test through
 * its EventBus subscription. StubServer's held paths, noData and clock let tests delay, empty or
 * fast-forward answers. tearDown releases held requests and waits them out before resetting the
 * clock, so no pending request carries into the next test.
 */
package com.jallenia.walke.ui.withdrawal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cstswalk.duoduo.R
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.walke.dialog.CertificationDialog
import com.jallenia.walke.event.WithdrawalEvent
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.PreferenceHelper
import unnamed.UserStore
import java.net.ServerSocket
import java.time.Clock
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WithdrawalScreensTest {

    /**
     * The application context, used as the key for every UserStore read and write in these tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by onWithdrawal, and only after signUp has registered this instance on the default
     * bus.
     */
    private val withdrawals = mutableListOf<WithdrawalEvent>()

    /**
     * EventBus calls this for each posted WithdrawalEvent while the instance is registered; with
     * the default thread mode it runs on the posting thread.
     */
    @Subscribe
    fun onWithdrawal(event: WithdrawalEvent) {
        withdrawals.add(event)
    }

    @Before
    fun signUp() {
        // Points the app's requests at the stub server, so it must come before the login below.
        useStubServer()
        // Only the success callback sets the flag; a failed login leaves it false, so settle ends
        // in its timeout instead.
        var done = false
        SplashViewModel().login({ done = true }, {})
        settle { done }
        // The instance is registered only once the login has settled.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Held paths are released first so that requests parked on them can finish before
        // waitOutRequests.
        StubServer.held.clear()
        waitOutRequests()
        // Without this the default bus would keep delivering to this test's instance after the
        // test ends.
        EventBus.getDefault().unregister(this)
        // Undoes the offset set by the first test, so later tests see the server's real time.
        StubServer.clock = Clock.systemDefaultZone()
    }

    /**
     * The stub's record for the logged-in user's token; the !! fails at once if login created
     * none.
     */
    private val serverUser get() = StubServer.user(UserStore.getToken(app))!!

    /** The user has [gold] on the server and in the app's store, and WeChat bound. */
    private fun give(gold: Int) {
        // Server and store get the same gold, because the screen draws first from the store and
        // then from the server's answer.
        serverUser.point = gold
        UserStore.saveUser(app, UserStore.getUser(app).apply { point = gold; bindWechat = 1 })
    }

    /** Runs the main looper, its clock moving on by [stepMs] (delays, countdowns, debounces), until [done] holds. */
    private fun settle(stepMs: Long = 100, done: () -> Boolean) {
        // The deadline is wall-clock time and is separate from the looper's fake clock, which
        // moves on by stepMs on each pass.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
            // The short sleep gives background request threads time to post their answers to the
            // main looper. With stepMs of 10_000, about 420 fake seconds of countdown take only
            // about 42 passes.
            Thread.sleep(5)
        }
    }

    /**
     * Throws if the activity has no view with this id.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The !! throws when the row has no bound holder yet, so callers settle until
     * findViewHolderForAdapterPosition is non-null.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Depth-first, so texts come in child order, and EditTexts and buttons count as TextViews.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun withdrawalFromSelectionToTheResultLowersTheServersBalance() {
        give(10_000)
        // With 480 stored under this key, the screen reaches the ready label without the countdown
        // that theFourScreensShowWhatTheServerSays waits through.
        PreferenceHelper.put("all_user_time", 480)
        val controller = Robolectric.buildActivity(WithdrawalActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.text(R.id.tv_withdrawal) == "立即提现" }
        assertEquals("10000", activity.text(R.id.tv_gold))

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the 0.3 amount. Its cost in tv_rule is 3000 gold, which is 0.3 at the rule
        // text's 10000 gold per yuan.
        list.row(0).performClick()
        assertEquals("3000", activity.text(R.id.tv_rule))
        activity.findViewById<View>(R.id.ll_withdrawal).performClick()

        // No real name yet: the real-name dialog asks for it.
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_name) != null }
        // The dialog is fetched once the name field exists. The agreement box is ticked before
        // submit.
        val realName = ShadowDialog.getLatestDialog()
        realName.findViewById<EditText>(R.id.et_name).setText("张三")
        realName.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        realName.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        realName.findViewById<View>(R.id.check_box).performClick()
        realName.findViewById<View>(R.id.tv_submit).performClick()
        // The server debits the chosen amount: 10000 − 3000 = 7000.
        settle { serverUser.point == 7_000 }
        assertEquals("张三", serverUser.realName!!.name)

        // Back on the screen while it is reviewed: the lowered balance, the notice and the audit.
        controller.pause().resume()
        settle { activity.text(R.id.tv_withdrawal) == "提现审核中" && activity.text(R.id.tv_gold) == "7000" }
        settle { activity.text(R.id.tv_notice) == "您的0.3元提现正在审核中" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_notice).visibility)

        // The screen polls the result; once the review is over it shows it.
        StubServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(10))
        settle { withdrawals.isNotEmpty() }
        // Walks every text in the latest dialog's decor view, since the result text can sit in any
        // child.
        assertTrue("实名认证成功" in ShadowDialog.getLatestDialog().window!!.decorView.texts())

        val records = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        val rows = records.findViewById<RecyclerView>(R.id.recyclerView)
        // The row's holder must exist as well as the count, because row(0) needs a bound view.
        settle { rows.adapter!!.itemCount == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("提现成功", "0.3", "新人专享"), listOf(R.id.tv_title, R.id.tv_money, R.id.tv_status).map { rows.row(0).text(it) })

        // The new user's amount is taken; the daily one waits for today's task.
        val again = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        settle { again.text(R.id.tv_withdrawal) == "任务未完成" }
        val list2 = again.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(View.VISIBLE, list2.row(0).findViewById<View>(R.id.tv_received).visibility)
        assertEquals("仅领取一次", list2.row(0).text(R.id.tv_note))
    }

    @Test
    fun anAmountBeyondTheGoldIsRefused() {
        give(10_000)
        PreferenceHelper.put("all_user_time", 480)
        val activity = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        settle { activity.text(R.id.tv_withdrawal) == "立即提现" }

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 3 is ￥5, which at 10000 gold per yuan costs 50000 and so exceeds the 10000 given.
        assertEquals("￥5", list.row(3).text(R.id.tv_money))
        list.row(3).performClick()
        settle { activity.text(R.id.tv_withdrawal) == "余额不足" }
        assertEquals("50000", activity.text(R.id.tv_rule))

        activity.findViewById<View>(R.id.ll_withdrawal).performClick()
        // Three seconds pass so any delayed dialog could appear; none does, and the server balance
        // stays unchanged.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(10_000, serverUser.point)
    }

    @Test
    fun goldAnsweredAfterTheAmountsRedrawsTheButton() {
        // The server has gold that the app's store has not yet; its answer comes after the amounts are drawn, and
        // the verify answers (which redraw the button too) after that.
        serverUser.point = 10_000
        // The store starts at 0 gold while the server holds 10000, so the first draw sees too
        // little gold for the 3000 amount.
        UserStore.saveUser(app, UserStore.getUser(app).apply { point = 0; bindWechat = 1 })
        PreferenceHelper.put("all_user_time", 480)
        // Both paths are held, so their answers wait until the test releases them.
        StubServer.held += listOf("/pointInfo", "/withdrawVerify")
        val activity = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        settle { activity.text(R.id.tv_rule) == "3000" && activity.text(R.id.tv_withdrawal) == "余额不足" }

        // Only the gold answer is released; the verify answer stays held until tearDown clears it.
        StubServer.held -= "/pointInfo"
        settle { activity.text(R.id.tv_gold) == "10000" }
        // The gold answer alone redraws the button to the ready label.
        assertEquals("立即提现", activity.text(R.id.tv_withdrawal))
    }

    @Test
    fun certificationDialogRefusesAnEmptyNameThenSubmits() {
        give(10_000)
        // Stored as zero before the older screen is built, just as
        // theFourScreensShowWhatTheServerSays does.
        PreferenceHelper.put("withdraw:countdownLeft", 0L)
        val activity = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get()
        // The older screen groups thousands, so 3000 is shown as 3,000.
        settle { activity.text(R.id.tv_need_gold) == "3,000" }
        activity.findViewById<View>(R.id.tv_withdraw_button).performClick()

        lateinit var dialog: View
        // The dialog is a fragment tagged "certification", and its view exists only once the
        // fragment has been created. The lambda captures that view as soon as it appears.
        settle {
            val shown = activity.supportFragmentManager.findFragmentByTag("certification") as CertificationDialog?
            shown?.view?.also { dialog = it } != null
        }
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_check).visibility)
        val submit = dialog.findViewById<View>(R.id.but_submit_certification)
        dialog.findViewById<EditText>(R.id.edit_certification_mobile).setText("13800138000")
        dialog.findViewById<EditText>(R.id.edit_certification_card).setText("11010519491231002X")
        submit.performClick()
        // Checked without settling, so the empty-name refusal happens synchronously on the click.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())

        // Withdraw mode 4: the agreement has to be ticked too.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.findViewById<EditText>(R.id.edit_certification_name).setText("张三")
        dialog.findViewById<View>(R.id.iv_selector).performClick()
        submit.performClick()
        // The first wait is for the 3000-gold debit; the second is for the toast naming the
        // submitted amount.
        settle { serverUser.point == 7_000 }
        settle { ShadowToast.getTextOfLatestToast() == "提现申请已提交，0.3元将在审核通过后到账" }
        // single() also checks that the server recorded exactly one withdrawal.
        assertEquals("0.3", serverUser.withdrawals.single().option.money)
    }

    @Test
    fun theFourScreensShowWhatTheServerSays() {
        give(10_000)

        // The new screen: balance, amounts with the first free one selected, and a new user's countdown.
        val withdrawal = Robolectric.buildActivity(WithdrawalActivity::class.java, Intent(app, WithdrawalActivity::class.java))
            .setup().get()
        // With no all_user_time stored, a new user sees an 8:00 countdown before withdrawing.
        settle { withdrawal.text(R.id.tv_withdrawal) == "8:00 后可提现" && withdrawal.text(R.id.tv_gold) == "10000" }
        assertEquals("提现", withdrawal.text(R.id.tv_title))
        val list = withdrawal.findViewById<RecyclerView>(R.id.recyclerView)
        // The list has seven amounts, while the older screen further down has six tiles.
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("￥0.3", list.row(0).text(R.id.tv_money))
        assertEquals("新人专享", list.row(0).text(R.id.tv_note))
        assertEquals("每日领取", list.row(1).text(R.id.tv_note))
        assertEquals("3000", withdrawal.text(R.id.tv_rule))
        // After 60 looper seconds the countdown reads 7:xx.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue(withdrawal.text(R.id.tv_withdrawal).matches(Regex("7:\\d\\d 后可提现")))
        // Ten-second steps run the rest of the countdown down fast.
        settle(stepMs = 10_000) { withdrawal.text(R.id.tv_withdrawal) == "立即提现" }
        withdrawal.findViewById<View>(R.id.cl_rule).performClick()
        // Robolectric only records the started intent, so the rule screen is built directly next.
        assertEquals(WithdrawalRuleActivity::class.java.name, shadowOf(withdrawal).nextStartedActivity.component!!.className)

        val rule = Robolectric.buildActivity(WithdrawalRuleActivity::class.java, Intent(app, WithdrawalRuleActivity::class.java))
            .setup().get()
        settle { rule.text(R.id.tv).isNotEmpty() }
        assertEquals("提现规则", rule.text(R.id.tv_title))
        assertTrue(rule.text(R.id.tv).startsWith("1. 10000金币=1元"))

        val record = Robolectric.buildActivity(WithdrawalRecordActivity::class.java, Intent(app, WithdrawalRecordActivity::class.java))
            .setup().get()
        // tv_empty is looked up only after the record list's empty answer has produced it.
        settle { record.findViewById<View>(R.id.tv_empty) != null }
        assertEquals("暂无记录", record.text(R.id.tv_empty))

        // The older screen: six amounts, the first selected with its gold.
        PreferenceHelper.put("withdraw:countdownLeft", 0L)
        val withdraw = Robolectric.buildActivity(WithDrawActivity::class.java, Intent(app, WithDrawActivity::class.java))
            .setup().get()
        settle { withdraw.text(R.id.tv_need_gold) == "3,000" }
        val tiles = listOf(R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6)
            .map { withdraw.findViewById<View>(it).text(R.id.tv_money) }
        assertEquals(listOf("￥0.3", "￥1", "￥5", "￥10", "￥20", "￥50"), tiles)
        assertEquals("10000", withdraw.text(R.id.tv_withdraw_gold))
        withdraw.findViewById<View>(R.id.item3).performClick()
        // Tile 3 is ￥5, which is 5 × 10000 gold, shown grouped as 50,000.
        assertEquals("50,000", withdraw.text(R.id.tv_need_gold))
    }

    @Test
    fun rulesWithoutTextShowAnEmptyRulesScreen() {
        // An exception the app leaves uncaught ends it on a device; here it only reaches the thread's handler.
        val uncaught = mutableListOf<Throwable>()
        // The current thread's handler is swapped so that uncaught exceptions are collected, not
        // left to end the run.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // The stub answers this path with no data.
            StubServer.noData += "/withdrawRegulation"
            val rule = Robolectric.buildActivity(WithdrawalRuleActivity::class.java).setup().get()
            // Lets the rules request finish before its texts are read.
            waitOutRequests()
            assertEquals("提现规则", rule.text(R.id.tv_title))
            assertEquals("", rule.text(R.id.tv))
        } finally {
            // The original handler is restored even when an assertion fails, so later tests are
            // not affected.
            thread.uncaughtExceptionHandler = handler
        }
        // Checked after the handler is restored, so a failure here is reported normally.
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun theWithdrawLogQueryAnswersItsCallerWhenTheServerIsUnreachable() {
        // Through CertificationDialog alone: its one caller, the old withdraw screen, does nothing more on a failure.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The app reads its base URL from this preference, so every request goes to the closed
        // port.
        PreferenceHelper.put("baseUrl", "http://127.0.0.1:$closedPort/")
        var answer: Pair<Boolean, WithdrawLogBean?>? = null
        // Records the success flag and the log from the callback; a non-null answer shows it was
        // called.
        CertificationDialog.fetchWithdrawLog { success, _, log -> answer = success to log }
        settle { answer != null }
        assertEquals(false to null, answer)
        assertEquals("请求错误，请检查网络", ShadowToast.getTextOfLatestToast())
    }
}
