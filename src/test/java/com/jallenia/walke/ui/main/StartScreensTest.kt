package com.jallenia.walke.ui.main

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cstswalk.duoduo.R
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.RaceFragment
import com.jallenia.walke.ui.splash.SplashActivity
import com.jallenia.walke.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        useStubServer()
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

    private fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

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
