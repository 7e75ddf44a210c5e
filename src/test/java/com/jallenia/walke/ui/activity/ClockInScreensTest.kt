/*
 * Drives the clock-in screens against StubServer under Robolectric. Each test signs up a fresh
 * user, fixes the server's clock with serverAt to choose which period is open, taps the screens,
 * and idles the main looper until the views show the server's answer. It then checks the gold that
 * StubServer holds for the saved token. resetClock waits out pending requests before restoring the
 * system clock, so no request still in flight is answered at the fixed time.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cstswalk.duoduo.R
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.walke.backShowingGold
import com.jallenia.walke.homeFromLauncher
import com.jallenia.walke.idleUntil
import com.jallenia.walke.openFromHome
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import unnamed.PreferenceHelper
import unnamed.UserStore
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ClockInScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signUp() {
        useStubServer()
        var done = false
        // Only login's first callback sets done, so setup waits until sign-in has succeeded.
        SplashViewModel().login({ done = true }, {})
        idleUntil { done }
    }

    @After
    fun resetClock() {
        // Requests still pending must be answered before the clock changes back, or they would be
        // answered with the real time.
        waitOutRequests()
        StubServer.clock = Clock.systemDefaultZone()
    }

    private fun serverAt(hour: Int, minute: Int = 0) {
        val zone = ZoneId.systemDefault()
        // For example, serverAt(7) freezes the server at 07:00 today in the system zone, and
        // serverAt(20, 30) freezes it at 20:30. The server's time stays frozen while the looper
        // idles.
        StubServer.clock = Clock.fixed(LocalDate.now().atTime(hour, minute).atZone(zone).toInstant(), zone)
    }

    /**
     * Reads the gold from the server's record for the token saved at sign-in. The !! fails the
     * test if StubServer has no user for that token.
     */
    private fun serverPoint() = StubServer.user(UserStore.getToken(app))!!.point

    /**
     * Runs tasks posted up to one second ahead on the main looper.
     */
    private fun later() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    @Test
    fun clockInIsClaimedWithinItsPeriodAndRefusedOutsideIt() {
        PreferenceHelper.put("ClockInActivity", false) // not the first visit, which claims by itself
        serverAt(7)
        val morning = Robolectric.buildActivity(ClockInActivity::class.java, Intent(app, ClockInActivity::class.java)).setup()
        val screen = morning.get()
        val button = screen.findViewById<TextView>(R.id.tv_clock_in)
        // The reward label appears only after the page has loaded the open period at 07:00.
        idleUntil { button.text.toString() == "打卡+300金币" }
        assertEquals("早起打卡", screen.findViewById<TextView>(R.id.tv_clock_in_title).text.toString())
        assertEquals("早起打卡 06:00-09:00", screen.findViewById<TextView>(R.id.tv_clock_in_period).text.toString())
        assertEquals("真开心又在清晨遇见你", screen.findViewById<TextView>(R.id.tv_greeting).text.toString())
        assertEquals("游客1", screen.findViewById<TextView>(R.id.tv_nickname).text.toString())

        // The two rule dialogs.
        screen.findViewById<View>(R.id.tv_rule).performClick()
        val rule = ShadowDialog.getLatestDialog()
        assertTrue(rule.findViewById<TextView>(R.id.tv_clock_in_rule).text.startsWith("打卡规则"))
        rule.findViewById<View>(R.id.tv_button).performClick()
        assertTrue(!rule.isShowing)
        screen.findViewById<View>(R.id.tv_clockin_rule).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_rule).text.startsWith("打卡规则"))
        ShadowDialog.getLatestDialog().dismiss()

        screen.findViewById<View>(R.id.rl_button).performClick()
        idleUntil { button.text.startsWith("距离早睡打卡 ") }
        assertEquals(300, serverPoint())
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing }) // the reward; the reload's loading dialog has closed
        // The night period starts at 20:00. From the fixed 07:00 that leaves 13:00:00, and the
        // 12:59 form allows for a countdown that has already ticked.
        assertTrue(button.text.matches(Regex("距离早睡打卡 (13:00:00|12:59:[0-5][0-9])")))

        // Later that morning the period is done: the button only counts down and the server refuses a claim.
        serverAt(8)
        later()
        screen.findViewById<View>(R.id.rl_button).performClick()
        // Calls the API directly, because the refusal shows only in the server's reply, not on the
        // button.
        val refused = runBlocking { execute { api.receiveClockInPoint(HashMap<String, String>()) } }
        assertEquals("本时段已打卡，下个时段再来吧", (refused as Result.Failure).errorMsg)
        // The morning claim stays at 300 after the refused second claim.
        assertEquals(300, serverPoint())
        morning.destroy()

        // The night's period opens at 20:00.
        serverAt(20, 30)
        val night = Robolectric.buildActivity(ClockInActivity::class.java).setup()
        val nightButton = night.get().findViewById<TextView>(R.id.tv_clock_in)
        // At 20:30 the night period is open, so the button offers the reward again.
        idleUntil { nightButton.text.toString() == "打卡+300金币" }
        assertEquals("早睡打卡", night.get().findViewById<TextView>(R.id.tv_clock_in_title).text.toString())
        night.get().findViewById<View>(R.id.rl_button).performClick()
        idleUntil { nightButton.text.startsWith("距离早起打卡 ") }
        // The morning's 300 plus the night's 300.
        assertEquals(600, serverPoint())
        night.destroy()
    }

    @Test
    fun healthClockInCountsTheDayAndPaysTwiceWhenDoubled() {
        // The home's health clock-in row opens it.
        val main = homeFromLauncher()
        val before = serverPoint()
        val controller = main.openFromHome(R.id.tv_view_11, HealthClockInActivity::class.java)
        val screen = controller.get()
        // Opening the screen claims the day's reward by itself, and its dialog appears once the
        // reply arrives.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("000", screen.findViewById<TextView>(R.id.tv_days).text.toString())
        assertEquals("已积累打卡0天", screen.findViewById<TextView>(R.id.tv_clock_in_days).text.toString())
        assertEquals("每天走够六千步，身体棒棒精神足", screen.findViewById<TextView>(R.id.tv_prompt).text.toString())
        // The reward is the change in gold since before opening, so earlier gold does not count.
        val reward = serverPoint() - before
        assertTrue(reward in 300..600)

        // The server allows doubling: the first dialog's button doubles, the second one takes the gold.
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.fl_button).performClick()
        idleUntil { ShadowDialog.getLatestDialog() !== first }
        // Doubling adds the same reward a second time on the server.
        assertEquals(before + 2 * reward, serverPoint())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_button).performClick()

        // The day counter is shown with three digits, so one day reads as 001.
        idleUntil { screen.findViewById<TextView>(R.id.tv_days).text.toString() == "001" }
        assertEquals("已积累打卡1天", screen.findViewById<TextView>(R.id.tv_clock_in_days).text.toString())
        assertEquals("今日已打卡，明天继续保持", screen.findViewById<TextView>(R.id.tv_prompt).text.toString())
        // Back on the home, then the my page: both show the server's gold.
        main.backShowingGold(controller, serverPoint())
    }
}
