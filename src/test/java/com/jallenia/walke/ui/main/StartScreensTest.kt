package com.jallenia.walke.ui.main

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cstswalk.duoduo.R
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.activity.IdiomActivity
import com.jallenia.walke.ui.activity.MyGoldActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.fragment.RaceFragment
import com.jallenia.walke.ui.splash.SplashActivity
import com.jallenia.walke.ui.withdrawal.WithdrawalActivity
import com.jallenia.walke.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import stubserver.StubServer
import unnamed.DateUtils
import unnamed.PreferenceHelper
import unnamed.StepCounter
import unnamed.Tracker
import unnamed.UserStore
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        useStubServer()
    }

    @After
    fun resetClock() {
        StubServer.clock = Clock.systemDefaultZone()
    }

    /** Lets the main looper run for [ms] of clock time, while requests answer on their own threads. */
    private fun run(ms: Long = 100) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    private fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            run()
        }
    }

    /** The dialog on top: the last shown that still shows (a closed loading dialog leaves the one under it). */
    private fun showing(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The splash from the launcher; it opens MainActivity, whose start is returned. */
    private fun launch(onPrivacy: (Dialog) -> Unit = { it.findViewById<View>(R.id.tv_allow).performClick() }): Intent {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var main: Intent? = null
        until {
            showing()?.takeIf { it.findViewById<View>(R.id.tv_allow) != null }?.let(onPrivacy)
            main = main ?: shadowOf(splash).nextStartedActivity
            main != null
        }
        assertTrue(splash.isFinishing)
        return main!!
    }

    /**
     * The home's task chain: the red packet (opened, claimed, doubled), the sign-in (closed, or doubled with
     * [doubleSign]), the double mode and, unless the agreement was accepted at the splash, the privacy dialog, each
     * accepted.
     */
    private fun throughTaskChain(
        doubleSign: Boolean = false,
        privacy: (Dialog) -> Unit = { it.findViewById<View>(R.id.tv_allow).performClick() }
    ) {
        val agreed = Tracker.getString(app, "policy:agree") != ""
        var lastShown = false
        until {
            val dialog = showing()
            when {
                dialog == null -> {}
                dialog.findViewById<View>(R.id.iv_open) != null -> dialog.findViewById<View>(R.id.iv_open).performClick()
                dialog.findViewById<View>(R.id.iv_light) != null -> dialog.findViewById<View>(R.id.tv_button).performClick()
                dialog.findViewById<View>(R.id.tv_sign_title) != null ->
                    dialog.findViewById<View>(if (doubleSign) R.id.fl_bottom_button else R.id.iv_close).performClick()
                dialog.findViewById<View>(R.id.tv_balance) != null -> dialog.findViewById<View>(R.id.fl_button).performClick()
                dialog.findViewById<View>(R.id.tv_continue_open) != null -> {
                    lastShown = agreed
                    dialog.findViewById<View>(R.id.tv_continue_open).performClick()
                }
                dialog.findViewById<View>(R.id.tv_allow) != null -> {
                    lastShown = true
                    privacy(dialog)
                }
            }
            lastShown && showing() == null
        }
    }

    private fun home(intent: Intent): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        until { homeFragment(main)?.view != null }
        return main
    }

    private fun homeFragment(main: FragmentActivity) =
        main.supportFragmentManager.fragments.firstOrNull { it is MainFragment } as MainFragment?

    private fun tabTitles(main: Activity): List<String> {
        val tabs = main.findViewById<android.view.ViewGroup>(R.id.tab_container)
        return (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun firstRunGoesFromTheLauncherThroughThePrivacyDialogToTheHomeTabAsANewTourist() {
        val main = home(launch())
        // Accepting at the splash keeps the agreement, so the home's chain does not ask again.
        assertEquals(true, PreferenceHelper.get("is_accept_agreement", false))
        assertEquals("agree", Tracker.getString(app, "policy:agree"))
        val token = UserStore.getToken(app)
        assertTrue(token.isNotEmpty())
        assertEquals("游客1", StubServer.user(token)!!.nickname)
        throughTaskChain()
        assertEquals(listOf("计步", "爱赚钱", "送手机", "达标赛", "我的"), tabTitles(main))
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        assertEquals(0, pager.currentItem)
        val home = homeFragment(main)!!
        assertTrue(home.isResumed)
        assertEquals("0", home.requireView().findViewById<TextView>(R.id.tv_today_step_num).text.toString())

        // A tab tap switches the page; the race tab shows its races.
        main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(3).performClick()
        assertEquals(3, pager.currentItem)
        // Back twice within 2 s leaves the app.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theFirstRunsRedPacketAndSignInArePaidAndDoubled() {
        home(launch())
        throughTaskChain(doubleSign = true)
        val server = StubServer.user(UserStore.getToken(app))!!
        assertTrue(server.newbieRedPacketTaken)
        assertEquals(1, Tracker.getInt(app, "redPacket:close"))
        assertTrue(server.today.signDoubled)
        assertEquals(DateUtils.today(), Tracker.getString(app, "sign:lastDate"))
        assertTrue(UserStore.getUser(app).point > 0)
        assertEquals(server.point, UserStore.getUser(app).point)
    }

    private fun serverUser() = StubServer.user(UserStore.getToken(app))!!

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** MainActivity's tab [index], tapped; its fragment's view. */
    private inline fun <reified F> tab(main: FragmentActivity, index: Int): View {
        main.findViewById<ViewGroup>(R.id.tab_container).getChildAt(index).performClick()
        return main.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    /** The activity that a tap on [id] in [view] starts, set up. */
    private fun <A : Activity> opened(main: Activity, view: View, id: Int, type: Class<A>): A {
        view.findViewById<View>(id).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun theEarnTabListsItsTasksAfterTheHomesPlainSignIn() {
        val main = home(launch())
        throughTaskChain() // the sign-in dialog closed without doubling
        assertEquals(1, serverUser().signDays)
        assertEquals(DateUtils.today(), Tracker.getString(app, "sign:lastDate"))
        val earn = tab<EarnFragment>(main, 1)
        until { earn.text(R.id.tv_sign_days).isNotEmpty() }
        assertEquals("已连续签到1天", earn.text(R.id.tv_sign_days))
        assertEquals("签到翻倍", earn.text(R.id.tv_sign_status))
        assertEquals("散步", earn.findViewById<ViewGroup>(R.id.ll_sport_tasks).getChildAt(0).text(R.id.tv_task_title))
    }

    @Test
    fun anIdiomTierIsPaidOnceItsAnswersAreReached() {
        val main = home(launch())
        throughTaskChain()
        val idioms = opened(main, homeFragment(main)!!.requireView(), R.id.iv_card_idiom, IdiomActivity::class.java)
        val screen = idioms.window.decorView
        val options = listOf(R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.tv_option4).map { screen.findViewById<TextView>(it) }
        var answered: Any? = null
        repeat(10) {
            // The next question, on the server and on the board.
            until { serverUser().idiom?.let { q -> q.id != answered && options.map { it.text.toString() } == q.options } == true }
            run(600)
            val question = serverUser().idiom!!
            answered = question.id
            options.first { it.text.toString() == question.pair.answer }.performClick()
        }
        until { serverUser().today.idiomCorrect == 10 }

        // The first tier is reached: a video, then its gold.
        screen.findViewById<View>(R.id.iv_reward).performClick()
        until { showing()?.findViewById<View>(R.id.ll_reward_list) != null }
        val tier = showing()!!.findViewById<ViewGroup>(R.id.ll_reward_list).getChildAt(0)
        assertEquals("已完成", tier.text(R.id.tv_status))
        val reward = tier.text(R.id.tv_reward).removePrefix("+").removeSuffix("金币").toInt()
        val before = serverUser().point
        tier.findViewById<View>(R.id.tv_button1).performClick()
        until { serverUser().today.idiomTiersTaken == setOf(0) }
        assertEquals(before + reward, serverUser().point)

        // The list again: the tier is taken and pays no more.
        run(600)
        screen.findViewById<View>(R.id.iv_reward).performClick()
        until { showing()?.findViewById<TextView>(R.id.tv_button1)?.text?.toString() == "已领取" }
        showing()!!.findViewById<View>(R.id.tv_button1).performClick()
        run(1000)
        assertEquals(before + reward, serverUser().point)
    }

    @Test
    fun theLoadingDialogShowsDuringAWithdrawalAndClosesWithItsResult() {
        val main = home(launch())
        throughTaskChain()
        serverUser().point = 10_000
        UserStore.saveUser(app, UserStore.getUser(app).apply { point = 10_000; bindWechat = 1 })
        PreferenceHelper.put("all_user_time", 480)
        val withdrawal = opened(main, tab<MyFragment>(main, 4), R.id.ll_withdraw, WithdrawalActivity::class.java)
        until { withdrawal.window.decorView.text(R.id.tv_withdrawal) == "立即提现" }
        withdrawal.findViewById<View>(R.id.ll_withdrawal).performClick()
        until { showing()?.findViewById<View>(R.id.et_name) != null }
        val realName = showing()!!
        realName.findViewById<EditText>(R.id.et_name).setText("张三")
        realName.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        realName.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        realName.findViewById<View>(R.id.check_box).performClick()
        realName.findViewById<View>(R.id.tv_submit).performClick()

        // Submitted and under review: the loading dialog stays while the result is polled.
        until { serverUser().point == 7_000 }
        run(3000)
        val loading = ShadowDialog.getShownDialogs().single { it.isShowing && it.findViewById<View>(R.id.loading_layout) != null }
        assertEquals("提现中，请稍后", loading.findViewById<TextView>(R.id.loading_text).text.toString())

        // The review is over: the poll's answer closes it and the result shows.
        StubServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(10))
        until { !loading.isShowing }
        assertEquals(1, serverUser().withdrawals.single().status)
        assertTrue(showing() != null && showing() !== loading) // the result's dialog
    }

    @Test
    fun theSportRecordShowsTheWalkingTimeAndEachDayAgainstTheDayBefore() {
        val main = home(launch())
        throughTaskChain()
        // Three stored days, then 4000 steps today.
        val days = (3 downTo 1).map { LocalDate.now().minusDays(it.toLong()).toString() }
        Tracker.putString(app, "historyStepData", days.zip(listOf(3000, 5000, 4500))
            .joinToString(",", "[", "]") { (day, steps) -> """{"steps":$steps,"curDate":"$day"}""" })
        StepCounter.setTodayStepNumber(app, 4000)
        val record = opened(main, tab<MyFragment>(main, 4), R.id.rl_mine_sport, SportRecordActivity::class.java)
        val screen = record.window.decorView
        // 4000 steps are 2400 m: 40 minutes at 60 m a minute, and the calories beside them.
        assertEquals(listOf("00", "40", "133千卡"), listOf(R.id.tv_today_hour, R.id.tv_today_min, R.id.tv_today_step_power).map { screen.text(it) })

        val list = screen.findViewById<RecyclerView>(R.id.rv_step_data)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(days + DateUtils.today(), rows.map { it.text(R.id.tv_time) })
        assertEquals(listOf("3000", "2000", "-500", "-500"), rows.map { it.text(R.id.tv_time_compare_yesterday) })
    }

    @Test
    fun theSeventhDaysClaimPaysWhatItsSlotShows() {
        val main = home(launch())
        // Six days signed in a row: the home's sign-in is the seventh.
        serverUser().signDays = 6
        serverUser().lastSignDate = LocalDate.now().minusDays(1)
        throughTaskChain()
        assertEquals(7, serverUser().signDays)
        val gold = opened(main, tab<MyFragment>(main, 4), R.id.ll, MyGoldActivity::class.java)
        until { gold.findViewById<TextView>(R.id.tv_sign_days).text.toString() == "已连续签到7天" }
        val shown = gold.findViewById<TextView>(R.id.tv_seventh_day_gold).text.toString()
        val before = serverUser().point
        gold.findViewById<View>(R.id.layout_seventh_day).performClick()
        until { serverUser().point != before }
        assertEquals(shown, "${serverUser().point - before}金币")
        assertEquals("8888金币", shown)
    }

    @Test
    fun refusingThePrivacyDialogTwiceClosesTheApp() {
        val main = home(launch { it.findViewById<View>(R.id.tv_not_allow).performClick() })
        var refusals = 0
        throughTaskChain { dialog: Dialog ->
            refusals++
            dialog.findViewById<View>(R.id.tv_not_allow).performClick()
        }
        assertTrue(refusals >= 2)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theStepServiceCountReachesTheHomeScreen() {
        // The phone's step counter, and the service bound as MainFragment binds it.
        val sensors = app.getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        val service = Robolectric.buildService(StepService::class.java).create().get()
        val binder = service.onBind(Intent(app, StepService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StepService::class.java), binder)

        val main = home(launch())
        throughTaskChain()
        val steps = homeFragment(main)!!.requireView().findViewById<TextView>(R.id.tv_today_step_num)
        assertEquals("0", steps.text.toString())

        val counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        fun walk(total: Float) = service.onSensorChanged(
            SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).build()
        )
        walk(5000f) // the first reading is the baseline
        walk(5120f)
        assertEquals(120, StepCounter.getTodayStepNumber(app))
        until { steps.text.toString() == "120" }
    }

    @Test
    fun logoutGivesANewTourist() {
        home(launch())
        val first = UserStore.getToken(app)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.tv_login_out).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        until { next = shadowOf(settings).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val second = UserStore.getToken(app)
        assertNotEquals(first, second)
        assertEquals("游客2", StubServer.user(second)!!.nickname)
        assertEquals(StubServer.user(second)!!.nickname, UserStore.getUser(app).nickname)
    }

    @Test
    fun freeEntryJoinsTomorrowsRace() {
        val main = home(launch())
        throughTaskChain()
        main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(3).performClick()
        val race = main.supportFragmentManager.fragments.first { it is RaceFragment }
        val view = race.requireView()
        val enroll = view.findViewById<View>(R.id.rl_free_enroll)
        until { enroll.visibility == View.VISIBLE && view.findViewById<TextView>(R.id.tv_hour).text.isNotEmpty() }
        val before = UserStore.getUser(app).point
        enroll.performClick()
        // The race dialog, then its reward.
        until { showing()?.findViewById<View>(R.id.tv_race_title) != null }
        showing()!!.findViewById<View>(R.id.tv_button).performClick()
        until { enroll.visibility == View.GONE }
        assertTrue(StubServer.user(UserStore.getToken(app))!!.point >= before)
    }
}
