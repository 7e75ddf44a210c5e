/*
 * Drives the earn, lucky-draw and "my" tabs under Robolectric against the StubServer, and checks
 * both the views and the server's own account figures. TabHostActivity hosts whichever tab
 * fragment the "tab" extra picks, and each test builds it through tab(). Every test starts from
 * signUp, which logs a fresh account in through SplashViewModel. Every test ends with resetClock,
 * because StubServer's clock is shared state that one test moves forward. The helpers poll with
 * idleUntil until a request has answered, then read dialogs and toasts back through Robolectric's
 * shadows.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cstswalk.duoduo.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.walke.databinding.ActivitySportRecordBinding
import com.jallenia.walke.idleUntil
import com.jallenia.walke.ui.activity.MyGoldActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.ui.withdrawal.WithdrawalActivity
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import unnamed.DateUtils
import unnamed.Tracker
import unnamed.UserStore
import java.time.Clock
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Hosts the earn tab (extra "tab" absent), the lucky-draw tab ("luck") or the "my" tab ("my"). */
class TabHostActivity : BaseActivity<BaseViewModel<*>, ActivitySportRecordBinding>() {
    /**
     * Set in initView; tests reach the fragment through it, for example to call
     * LuckFragment.autoSpin before the activity starts.
     */
    lateinit var tab: Fragment

    /**
     * Only the layout's fl_sport container is used here, as the place the tab fragment goes.
     */
    override fun getLayoutId() = R.layout.activity_sport_record

    override fun initView() {
        // Any extra other than "luck" or "my", including none at all, gives the earn tab.
        tab = when (intent.getStringExtra("tab")) {
            "luck" -> LuckFragment.Factory.create()
            "my" -> MyFragment.Factory.create()
            else -> EarnFragment.Factory.create()
        }
        // commitNow rather than commit, so the fragment and its views exist as soon as setup()
        // returns and tests can find them at once.
        supportFragmentManager.beginTransaction().replace(R.id.fl_sport, tab).commitNow()
    }

    /**
     * Left empty because the host has nothing of its own to observe.
     */
    override fun initDataObserver() {}
}

@RunWith(RobolectricTestRunner::class)
class EarnScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Signs a new account in before each test. Only the success callback sets done, so a failed
     * login leaves idleUntil waiting.
     */
    @Before
    fun signUp() {
        useStubServer()
        var done = false
        SplashViewModel().login({ done = true }, {})
        idleUntil { done }
    }

    @After
    fun resetClock() {
        // Lets this test's requests finish before the clock is put back, so that none lands in the
        // next test or runs under the wrong clock.
        waitOutRequests()
        // StubServer keeps its clock from one test to the next, and the sport task test moves it
        // five minutes ahead.
        StubServer.clock = Clock.systemDefaultZone()
    }

    /**
     * Returns the server's record for the token this device holds; the !! fails the test if the
     * server has no such user.
     */
    private fun serverUser() = StubServer.user(UserStore.getToken(app))!!

    /**
     * A null extra opens the earn tab. The controller comes back unstarted, so each test chooses
     * how far to drive its lifecycle.
     */
    private fun tab(extra: String? = null) =
        Robolectric.buildActivity(TabHostActivity::class.java, Intent(app, TabHostActivity::class.java).putExtra("tab", extra))

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The sign-in dialog that opening the earn tab shows once today's sign-in has paid. */
    private fun signInDialog(): android.app.Dialog {
        // Polls until the latest dialog carries the sign-in title, because that dialog only
        // appears after the sign-in request answers.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_sign_title) != null }
        return ShadowDialog.getLatestDialog()
    }

    /** The earn tab, opened: today's sign-in has paid and its dialog is closed. */
    private fun openEarnTab(): TabHostActivity {
        // For tests that don't care about sign-in: the dialog is closed here, then the helper
        // waits for the day count the page fills in afterwards.
        val page = tab().setup().get()
        signInDialog().findViewById<View>(R.id.iv_close).performClick()
        idleUntil { page.findViewById<TextView>(R.id.tv_sign_days).text.isNotEmpty() }
        return page
    }

    /**
     * Task rows are the list's direct children, so index 0 is the first task shown in that list.
     */
    private fun TabHostActivity.row(list: Int, index: Int): View = findViewById<android.view.ViewGroup>(list).getChildAt(index)

    @Test
    fun theEarnTabSignsInTodayAndDoublesTheSignIn() {
        val controller = tab().setup()
        val page = controller.get()
        // The sign-in paid day 1's gold and says so; closed, the run shown includes today.
        val signIn = signInDialog()
        // A new account's first sign-in pays day 1, which is 666 gold on the server.
        assertEquals(666, serverUser().point)
        assertEquals("已签到1天，获得666金币", signIn.findViewById<TextView>(R.id.tv_sign_title).text.toString())
        // The day is also stored locally, and that stored day is what stops the tab signing in
        // again when it is reopened below.
        assertEquals(DateUtils.today(), Tracker.getString(app, "sign:lastDate"))
        signIn.findViewById<View>(R.id.iv_close).performClick()
        idleUntil { page.findViewById<TextView>(R.id.tv_sign_days).text.isNotEmpty() }
        assertEquals("已连续签到1天", page.findViewById<TextView>(R.id.tv_sign_days).text.toString())

        // Doubling: a reward video, then the sign-in's gold again.
        assertEquals("签到翻倍", page.findViewById<TextView>(R.id.tv_sign_status).text.toString())
        page.findViewById<View>(R.id.tv_sign_status).performClick()
        idleUntil { page.findViewById<TextView>(R.id.tv_sign_status).text.toString() == "已翻倍" }
        // Doubling pays the same amount again: 666 + 666 = 1332.
        assertEquals(1332, serverUser().point)
        assertEquals("恭喜获得666金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        // A tap on the already doubled status. The total checked after reopening is still 1332, so
        // this tap pays nothing.
        page.findViewById<View>(R.id.tv_sign_status).performClick()
        // Destroyed before the second host is built, so the reopened tab is the only one
        // observing.
        controller.destroy()

        // The tab opened again that day signs in no more.
        val again = tab().setup().get()
        // Waits for the status to reach its doubled label, which shows the page has loaded, before
        // checking that nothing more was paid.
        idleUntil { again.findViewById<TextView>(R.id.tv_sign_status).text.toString() == "已翻倍" }
        assertEquals("已连续签到1天", again.findViewById<TextView>(R.id.tv_sign_days).text.toString())
        assertEquals(1332, serverUser().point)
    }

    @Test
    fun theSignInDialogDoublesTheSignIn() {
        val page = tab().setup().get()
        // The dialog's bottom button doubles in one step, without the close-then-tap path of the
        // previous test; the totals are the same, 666 × 2.
        signInDialog().findViewById<View>(R.id.fl_bottom_button).performClick()
        idleUntil { page.findViewById<TextView>(R.id.tv_sign_status).text.toString() == "已翻倍" }
        assertEquals(1332, serverUser().point)
        assertEquals("恭喜获得666金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        assertEquals("已连续签到1天", page.findViewById<TextView>(R.id.tv_sign_days).text.toString())
    }

    @Test
    fun aSportTaskStartsAndIsReceivedAfterItsInterval() {
        val page = openEarnTab()
        val walk = page.row(R.id.ll_sport_tasks, 0)
        assertEquals("散步", walk.text(R.id.tv_task_title))
        // The description gives the task's length and today's count out of three; one claim takes
        // it from 0/3 to 1/3.
        assertEquals("5分钟，今日0/3次", walk.text(R.id.tv_task_desc))
        assertEquals("开始", walk.text(R.id.tv_task_button))

        walk.findViewById<View>(R.id.tv_task_button).performClick()
        // The start request's answer sets the countdown to its first value, five minutes.
        idleUntil { walk.text(R.id.tv_task_button) == "05:00" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loading dialog closed with the answer
        // Too early: the button counts down and the server refuses.
        walk.findViewById<View>(R.id.tv_task_button).performClick()
        // Calls the receive endpoint directly, outside the UI, to show that the server itself
        // refuses before the interval is up; the cast fails the test if the call succeeded.
        val early = runBlocking { execute { api.completeTask("/point/receiveSportPoint", hashMapOf("type" to "1")) } }
        assertTrue((early as Result.Failure).errorMsg.startsWith("散步还需"))
        // Sixty seconds of looper time move the shown countdown into the 04 minute range.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue(walk.text(R.id.tv_task_button).matches(Regex("04:[0-5][0-9]")))

        // Five minutes on, on the server and here.
        StubServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(5))
        // With the server clock five minutes ahead the receive can succeed, but the shown
        // countdown still needs looper time to run out. So each poll advances the looper one
        // second, for up to 30 s of real time.
        idleUntil(30_000) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            walk.text(R.id.tv_task_button) == "领取"
        }
        val before = serverUser().point
        walk.findViewById<View>(R.id.tv_task_button).performClick()
        idleUntil { walk.text(R.id.tv_task_button) == "开始" }
        // One walk pays 200 gold.
        assertEquals(before + 200, serverUser().point)
        assertEquals("恭喜获得200金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        assertEquals("5分钟，今日1/3次", walk.text(R.id.tv_task_desc))
    }

    @Test
    fun aNewbieTaskAlreadyDoneRefusesASecondReward() {
        val controller = tab().setup()
        val page = controller.get()
        signInDialog().findViewById<View>(R.id.iv_close).performClick()
        idleUntil { page.findViewById<TextView>(R.id.tv_sign_days).text.isNotEmpty() }
        // A local function, so each use looks the row up again in case a reload rebuilds the list.
        fun phone() = page.row(R.id.ll_newbie_tasks, 0)

        // Not bound yet: the task opens the phone login.
        assertEquals("绑定手机号", phone().text(R.id.tv_task_title))
        assertEquals("去绑定", phone().text(R.id.tv_task_button))
        phone().findViewById<View>(R.id.tv_task_button).performClick()
        val login = shadowOf(page).nextStartedActivity
        assertEquals(PhoneLoginActivity::class.java.name, login.component!!.className)
        // The login is opened with from = 1; if the extra were missing, the default 0 would show
        // up here.
        assertEquals(1, login.getIntExtra("from", 0))

        // Bound there; back on the tab the reward waits.
        serverUser().mobile = "13800138000"
        // Pausing and resuming makes the page reload its tasks, and that reload sees the number
        // just set on the server user.
        controller.pause().resume()
        idleUntil { phone().text(R.id.tv_task_button) == "领取" }
        val before = serverUser().point
        phone().findViewById<View>(R.id.tv_task_button).performClick()
        idleUntil { phone().text(R.id.tv_task_button) == "已完成" }
        // Binding the phone pays 2000 gold.
        assertEquals(before + 2000, serverUser().point)
        ShadowDialog.getLatestDialog().dismiss()

        // Done: a second tap is refused by the server and pays nothing.
        phone().findViewById<View>(R.id.tv_task_button).performClick()
        // The server refuses the second tap and the toast says so, while the total stays at before
        // + 2000.
        idleUntil { ShadowToast.getTextOfLatestToast() == "奖励已领取" }
        assertEquals(before + 2000, serverUser().point)

        // The invite code: not one's own.
        val invite = page.row(R.id.ll_newbie_tasks, 1)
        assertEquals("去填写", invite.text(R.id.tv_task_button))
        invite.findViewById<View>(R.id.tv_task_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Enters this account's own invite code. The toast is checked without waiting, so the
        // refusal appears within the submit click.
        dialog.findViewById<EditText>(R.id.et_invite_code).setText(UserStore.getUser(app).inviteCode)
        dialog.findViewById<View>(R.id.rl_submit).performClick()
        assertEquals("不能填自己的邀请码", ShadowToast.getTextOfLatestToast())
        dialog.dismiss()

        // The first withdrawal opens the withdrawal screen.
        val withdraw = page.row(R.id.ll_newbie_tasks, 2)
        assertEquals("去提现", withdraw.text(R.id.tv_task_button))
        withdraw.findViewById<View>(R.id.tv_task_button).performClick()
        // Only the started intent is checked; the withdrawal screen itself is never built.
        assertEquals(WithdrawalActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // A daily video: watched and paid, then the server's pause between videos.
        val video = page.row(R.id.ll_daily_tasks, 0)
        assertEquals("已完成0/10", video.text(R.id.tv_task_desc))
        val beforeVideo = serverUser().point
        video.findViewById<View>(R.id.tv_task_button).performClick()
        // One video moves the daily count from 0/10 to 1/10. The amount is not fixed here, only
        // that the total grew.
        idleUntil { video.text(R.id.tv_task_desc) == "已完成1/10" }
        assertTrue(serverUser().point > beforeVideo)
        controller.destroy()
    }

    @Test
    fun myGoldClaimsToday() {
        // Signs in through the API first, so day 1 is already paid when the gold screen opens.
        runBlocking { execute { api.doSign(HashMap<String, String>()) } }
        val first = Robolectric.buildActivity(MyGoldActivity::class.java, Intent(app, MyGoldActivity::class.java)).setup()
        val screen = first.get()
        val day1 = screen.findViewById<View>(R.id.sign_day1)
        idleUntil { day1.text(R.id.tv_seize_gold_des) == "待签到" }
        assertEquals("已连续签到1天", screen.findViewById<TextView>(R.id.tv_sign_days).text.toString())
        assertEquals("666金币", day1.text(R.id.tv_seize_gold_num))
        // Days not yet reached show their day number as two digits.
        assertEquals("02", screen.findViewById<View>(R.id.sign_day2).text(R.id.tv_seize_gold_des))
        assertEquals("8888金币", screen.findViewById<TextView>(R.id.tv_seventh_day_gold).text.toString())
        day1.performClick()
        idleUntil { day1.text(R.id.tv_seize_gold_des) == "已签到" }
        // The direct sign-in paid 666 and the day-1 tap paid another 666, which makes 1332.
        assertEquals(1332, serverUser().point)
        first.destroy()
    }

    @Test
    fun theMyTabsSwitchStartsDoubleModeOnce() {
        val page = tab("my").setup().get()
        val switch = page.findViewById<android.widget.Switch>(R.id.switch_button)
        // A new account starts with double mode off.
        assertFalse(switch.isChecked)
        switch.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "双倍开启成功" }
        assertTrue(switch.isChecked)
        assertTrue(serverUser().doubleActive)
        // doubleStarts counts today's starts on the server, so 1 means exactly one request
        // arrived.
        assertEquals(1, serverUser().today.doubleStarts)
        // Already on: no second request.
        switch.performClick()
        // Checked without waiting: when double mode is already on, the answer is a toast given at
        // once, and the count stays at 1.
        assertEquals("双倍金币模式已开启，赶紧赚金币吧~", ShadowToast.getTextOfLatestToast())
        assertTrue(switch.isChecked)
        assertEquals(1, serverUser().today.doubleStarts)
    }

    @Test
    fun aSpinPaysWhatTheServerDrew() {
        val controller = tab("luck").setup()
        val page = controller.get()
        // A new account has ten draws a day; this text appears once the tab's load answers.
        idleUntil { page.findViewById<TextView>(R.id.tv_surplus_des).text.toString() == "今日剩余抽奖次数：10" }
        val cells = listOf(R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3, R.id.rl_item4, R.id.rl_item5, R.id.rl_item6, R.id.rl_item7)
            .map { page.findViewById<View>(it) }
        assertEquals(
            listOf("100金币", "200金币", "500金币", "1000金币", "1000金币", "2000金币", "5000金币", "10000金币"),
            cells.map { it.text(R.id.tv_item_point) },
        )

        page.findViewById<View>(R.id.luck_button).performClick()
        // Waits first for the server to record the draw. Then it advances the looper in 100 ms
        // steps, so the light can run to its stop and the remaining count can drop to 9.
        idleUntil { serverUser().today.turntableDraws == 1 }
        idleUntil {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            page.findViewById<TextView>(R.id.tv_surplus_des).text.toString() == "今日剩余抽奖次数：9"
        }
        // Nothing else paid this account in this test, so its total after one spin is the prize
        // itself.
        val paid = serverUser().point
        // The light stops on the prize drawn, and the dialog pays it.
        val lit = cells.filter { (it.background as ColorDrawable).color == 0xFFFFD36B.toInt() }
        // Cells are told apart by their background colour, and exactly one carries the highlight
        // colour once the spin stops.
        assertEquals(1, lit.size)
        assertEquals("${paid}金币", lit[0].text(R.id.tv_item_point))
        assertEquals("恭喜获得${paid}金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        // The local user copy ends with the same total as the server.
        assertEquals(paid, UserStore.getUser(app).point)
        controller.destroy()
    }

    @Test
    fun autoSpinSpinsOnceWhenTheTabOpens() {
        // Only created, so autoSpin is requested while the fragment is not yet started or shown.
        val controller = tab("luck").create()
        // MainActivity's navigateToLuck: the tab isn't shown yet, so it spins once it has loaded.
        (controller.get().tab as LuckFragment).autoSpin()
        // Starting and resuming shows the tab; its load then runs the single spin that was
        // requested.
        controller.start().resume()
        idleUntil {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            controller.get().findViewById<TextView>(R.id.tv_surplus_des).text.toString() == "今日剩余抽奖次数：9"
        }
        // One draw on the server and a reward dialog show that the spin ran exactly once.
        assertEquals(1, serverUser().today.turntableDraws)
        assertNotNull(ShadowDialog.getLatestDialog())
        controller.destroy()
    }
}
