/*
 * Runs the app from the launcher under Robolectric against the StubServer. It covers the splash
 * and its privacy dialog, the home's chain of start-up dialogs, and the tabs and screens reached
 * from the home. launch drives the splash until it starts MainActivity, home builds that activity
 * and waits for its home fragment, and throughTaskChain answers each start-up dialog by the views
 * it carries. until does the waiting, alternating main looper time with short real sleeps so that
 * requests on other threads can answer. resetClock puts back the StubServer clock and attribution
 * flag, because tests change both and both outlive a test.
 */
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
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.IdiomActivity
import com.jallenia.walke.ui.activity.MyGoldActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.fragment.RaceFragment
import com.jallenia.walke.ui.splash.SplashActivity
import com.jallenia.walke.ui.withdrawal.WithdrawalActivity
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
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
        // Each test points the app at the StubServer before anything is built.
        useStubServer()
    }

    @After
    fun resetClock() {
        // In-flight requests finish before the shared server state is put back.
        waitOutRequests()
        StubServer.clock = Clock.systemDefaultZone()
        StubServer.ascribed = false
    }

    /** Lets the main looper run for [ms] of clock time, while requests answer on their own threads. */
    private fun run(ms: Long = 100) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
        // A short real-time pause, because looper time alone does not let the request threads run.
        Thread.sleep(10)
    }

    /**
     * Uses a wall-clock timeout of 10 s by default; check throws "timed out" if done() is still
     * false when the time is up.
     */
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
        // The launcher entry must resolve to the splash, or the assertion fails.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var main: Intent? = null
        until {
            // Whenever the privacy dialog shows, onPrivacy answers it; by default it accepts.
            showing()?.takeIf { it.findViewById<View>(R.id.tv_allow) != null }?.let(onPrivacy)
            // Keeps the first started activity once found, so later polls don't replace it.
            main = main ?: shadowOf(splash).nextStartedActivity
            main != null
        }
        // The splash finishes once it has started the home.
        assertTrue(splash.isFinishing)
        return main!!
    }

    /**
     * The home's task chain: the red packet (opened, claimed, doubled), the sign-in (closed, or doubled with
     * [doubleSign]), the double mode (turned on, or refused with [openDouble] false) and, unless the agreement was accepted at the splash, the privacy dialog, each
     * accepted.
     */
    private fun throughTaskChain(
        doubleSign: Boolean = false,
        openDouble: Boolean = true,
        privacy: (Dialog) -> Unit = { it.findViewById<View>(R.id.tv_allow).performClick() }
    ) {
        // If the agreement was stored at the splash, no privacy dialog comes in the chain, and the
        // double-mode notice is the last dialog.
        val agreed = Tracker.getString(app, "policy:agree") != ""
        var lastShown = false
        // Each poll answers the dialog on top, recognised by a view only that dialog has. The loop
        // ends once the last expected dialog has been answered and nothing is showing.
        until {
            val dialog = showing()
            when {
                dialog == null -> {}
                // iv_open and iv_light mark the red packet's two faces. The doubled packet shows
                // the iv_light face again and is claimed the same way.
                dialog.findViewById<View>(R.id.iv_open) != null -> dialog.findViewById<View>(R.id.iv_open).performClick()
                dialog.findViewById<View>(R.id.iv_light) != null -> dialog.findViewById<View>(R.id.tv_button).performClick()
                dialog.findViewById<View>(R.id.tv_sign_title) != null ->
                    dialog.findViewById<View>(if (doubleSign) R.id.fl_bottom_button else R.id.iv_close).performClick()
                // A reward dialog showing the balance, closed with its button.
                dialog.findViewById<View>(R.id.tv_balance) != null -> dialog.findViewById<View>(R.id.fl_button).performClick()
                dialog.findViewById<View>(R.id.tv_continue_open) != null -> {
                    // The notice counts as the last dialog only when no privacy dialog is still to
                    // come.
                    lastShown = agreed
                    dialog.findViewById<View>(if (openDouble) R.id.tv_continue_open else R.id.tv_close_task).performClick()
                }
                dialog.findViewById<View>(R.id.tv_allow) != null -> {
                    // When the privacy dialog shows, it always ends the chain.
                    lastShown = true
                    privacy(dialog)
                }
            }
            // The loop ends only when nothing is showing, so a dialog still opening after the last
            // answer is still waited out.
            lastShown && showing() == null
        }
    }

    private fun home(intent: Intent): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The home fragment's view only appears some time after setup, so polling avoids reading
        // it before the pager has created it.
        until { homeFragment(main)?.view != null }
        return main
    }

    private fun homeFragment(main: FragmentActivity) =
        main.supportFragmentManager.fragments.firstOrNull { it is MainFragment } as MainFragment?

    /**
     * Taps the race tab and returns its page's view once the page's load on opening is answered: handled after a
     * tap's own reload, it would put back what the tap changed (e.g. show the free entry again).
     */
    private fun raceTab(main: MainActivity): View {
        // Child 3 of the tab bar is the race tab.
        main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(3).performClick()
        // Waits for the page's opening load, so its answer cannot undo a later tap.
        waitOutRequests()
        return main.supportFragmentManager.fragments.first { it is RaceFragment }.requireView()
    }

    private fun tabTitles(main: Activity): List<String> {
        val tabs = main.findViewById<android.view.ViewGroup>(R.id.tab_container)
        // Reads each tab's title in the bar's order.
        return (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun firstRunGoesFromTheLauncherThroughThePrivacyDialogToTheHomeTabAsANewTourist() {
        // launch accepts the privacy dialog by default, and home then waits for the home fragment.
        val main = home(launch())
        // Accepting at the splash keeps the agreement, so the home's chain does not ask again.
        assertEquals(true, PreferenceHelper.get("is_accept_agreement", false))
        assertEquals("agree", Tracker.getString(app, "policy:agree"))
        val token = UserStore.getToken(app)
        // The splash logged in as a new tourist and stored the token.
        assertTrue(token.isNotEmpty())
        assertEquals("游客1", StubServer.user(token)!!.nickname)
        throughTaskChain()
        // Five tabs in bar order. The tests use index 1 for earn, 3 for race and 4 for my.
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
        // The first back did not finish the activity; a second one within 2 s does.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theFirstRunsRedPacketAndSignInArePaidAndDoubled() {
        home(launch())
        // With doubleSign the sign-in dialog's bottom button is tapped instead of its close.
        throughTaskChain(doubleSign = true)
        val server = StubServer.user(UserStore.getToken(app))!!
        assertTrue(server.newbieRedPacketTaken)
        // The red packet's close was counted once.
        assertEquals(1, Tracker.getInt(app, "redPacket:close"))
        assertTrue(server.today.signDoubled)
        assertEquals(DateUtils.today(), Tracker.getString(app, "sign:lastDate"))
        assertTrue(UserStore.getUser(app).point > 0)
        // The local copy of the user holds the server's total.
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
        // Waits for the earn tab's sign-in figures to load.
        until { earn.text(R.id.tv_sign_days).isNotEmpty() }
        assertEquals("已连续签到1天", earn.text(R.id.tv_sign_days))
        // The sign-in was closed without doubling, so the tab still offers to double it.
        assertEquals("签到翻倍", earn.text(R.id.tv_sign_status))
        assertEquals("散步", earn.findViewById<ViewGroup>(R.id.ll_sport_tasks).getChildAt(0).text(R.id.tv_task_title))

        // A video task pays; the my page, then the home, shown again, show the server's gold.
        val before = serverUser().point
        // The first daily task is a video task.
        earn.findViewById<ViewGroup>(R.id.ll_daily_tasks).getChildAt(0).findViewById<View>(R.id.tv_task_button).performClick()
        until { serverUser().point > before }
        val my = tab<MyFragment>(main, 4)
        // Each page reads the total when it is shown, so the test polls until the page matches the
        // server.
        until { my.text(R.id.tv_before_total_income) == "${serverUser().point}" }
        val home = tab<MainFragment>(main, 0)
        until { home.text(R.id.tv_main_goold) == "${serverUser().point}" }
    }

    @Test
    fun anIdiomTierIsPaidOnceItsAnswersAreReached() {
        val main = home(launch())
        throughTaskChain()
        // The idiom card on the home opens IdiomActivity.
        val idioms = opened(main, homeFragment(main)!!.requireView(), R.id.iv_card_idiom, IdiomActivity::class.java)
        val screen = idioms.window.decorView
        val options = listOf(R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.tv_option4).map { screen.findViewById<TextView>(it) }
        var answered: Any? = null
        // Ten correct answers reach the first reward tier, which idiomCorrect == 10 then confirms.
        repeat(10) {
            // The next question, on the server and on the board.
            until { serverUser().idiom?.let { q -> q.id != answered && options.map { it.text.toString() } == q.options } == true }
            // The poll waits for a question other than the one just answered, with the board's
            // options matching the server's, so a tap never answers an old board. Then 600 ms of
            // looper time pass before the tap.
            run(600)
            val question = serverUser().idiom!!
            answered = question.id
            // Taps the option whose text is the server's answer.
            options.first { it.text.toString() == question.pair.answer }.performClick()
        }
        until { serverUser().today.idiomCorrect == 10 }

        // The first tier is reached: a video, then its gold.
        screen.findViewById<View>(R.id.iv_reward).performClick()
        until { showing()?.findViewById<View>(R.id.ll_reward_list) != null }
        val tier = showing()!!.findViewById<ViewGroup>(R.id.ll_reward_list).getChildAt(0)
        assertEquals("已完成", tier.text(R.id.tv_status))
        // Turns the tier's "+N金币" into the number N.
        val reward = tier.text(R.id.tv_reward).removePrefix("+").removeSuffix("金币").toInt()
        val before = serverUser().point
        // Counts the dialogs shown so far, so that only dialogs shown after the claim are searched
        // below.
        val shown = ShadowDialog.getShownDialogs().size
        tier.findViewById<View>(R.id.tv_button1).performClick()
        // The claim's answer shows its reward, then taps the reward button itself; that button counts taps less than
        // 500 ms apart once, so the test's own tap below waits for that answer.
        until { ShadowDialog.getShownDialogs().drop(shown).any { it.findViewById<View>(R.id.tv_balance) != null } }
        // Only tier 0 has been taken.
        assertEquals(setOf(0), serverUser().today.idiomTiersTaken)
        assertEquals(before + reward, serverUser().point)

        // The list again: the tier is taken and pays no more.
        run(600)
        // 600 ms passed before the list is opened again.
        screen.findViewById<View>(R.id.iv_reward).performClick()
        until { showing()?.findViewById<TextView>(R.id.tv_button1)?.text?.toString() == "已领取" }
        showing()!!.findViewById<View>(R.id.tv_button1).performClick()
        run(1000)
        // The tap on the taken tier leaves the total at before + reward.
        assertEquals(before + reward, serverUser().point)
    }

    @Test
    fun theLoadingDialogShowsDuringAWithdrawalAndClosesWithItsResult() {
        val main = home(launch())
        throughTaskChain()
        // Gives the account 10000 gold on the server and locally, marks WeChat as bound, and
        // stores 480 as the time of use, the figure the wait test below waits for.
        serverUser().point = 10_000
        UserStore.saveUser(app, UserStore.getUser(app).apply { point = 10_000; bindWechat = 1 })
        PreferenceHelper.put("all_user_time", 480)
        val withdrawal = opened(main, tab<MyFragment>(main, 4), R.id.ll_withdraw, WithdrawalActivity::class.java)
        // The layout's own text is 立即提现: the button is ready once the withdraw info has set its click.
        val button = withdrawal.findViewById<View>(R.id.ll_withdrawal)
        // Waits for both signs of readiness: the click listener that the withdraw info sets, and
        // the label.
        until { button.hasOnClickListeners() && withdrawal.window.decorView.text(R.id.tv_withdrawal) == "立即提现" }
        button.performClick()
        // The real-name dialog, recognised by its name field.
        until { showing()?.findViewById<View>(R.id.et_name) != null }
        val realName = showing()!!
        realName.findViewById<EditText>(R.id.et_name).setText("张三")
        realName.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        realName.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        // The check box is ticked before the form is submitted.
        realName.findViewById<View>(R.id.check_box).performClick()
        realName.findViewById<View>(R.id.tv_submit).performClick()

        // Submitted and under review: the loading dialog stays while the result is polled.
        until { serverUser().point == 7_000 }
        // The withdrawal took 3000 (10000 → 7000). Three more seconds pass and the loading dialog
        // is still up.
        run(3000)
        // single fails unless exactly one showing dialog carries the loading layout.
        val loading = ShadowDialog.getShownDialogs().single { it.isShowing && it.findViewById<View>(R.id.loading_layout) != null }
        assertEquals("提现中，请稍后", loading.findViewById<TextView>(R.id.loading_text).text.toString())

        // The review is over: the poll's answer closes it and the result shows.
        StubServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(10))
        // Moving the server clock 10 s ahead ends the review, so the next poll gets the result.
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
        // The three days before today, oldest first, stored as a JSON array of objects with
        // "steps" and "curDate".
        Tracker.putString(app, "historyStepData", days.zip(listOf(3000, 5000, 4500))
            .joinToString(",", "[", "]") { (day, steps) -> """{"steps":$steps,"curDate":"$day"}""" })
        StepCounter.setTodayStepNumber(app, 4000)
        val record = opened(main, tab<MyFragment>(main, 4), R.id.rl_mine_sport, SportRecordActivity::class.java)
        val screen = record.window.decorView
        // 4000 steps are 2400 m: 40 minutes at 60 m a minute, and the calories beside them.
        assertEquals(listOf("00", "40", "133千卡"), listOf(R.id.tv_today_hour, R.id.tv_today_min, R.id.tv_today_step_power).map { screen.text(it) })

        // 4000 × 0.6 m = 2400 m, which is 40 minutes at 60 m a minute. 133 kcal is 4000 × 200 /
        // 6000 rounded down, in line with StepScreensTest's 200 kcal for 6000 steps.
        val list = screen.findViewById<RecyclerView>(R.id.rv_step_data)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(days + DateUtils.today(), rows.map { it.text(R.id.tv_time) })
        // Each day minus the day before. The first has no day before it and shows its own 3000;
        // then 5000 − 3000 = 2000, 4500 − 5000 = −500 and 4000 − 4500 = −500.
        assertEquals(listOf("3000", "2000", "-500", "-500"), rows.map { it.text(R.id.tv_time_compare_yesterday) })
    }

    @Test
    fun theSeventhDaysClaimPaysWhatItsSlotShows() {
        val main = home(launch())
        // Six days signed in a row: the home's sign-in is the seventh.
        serverUser().signDays = 6
        // Six days ending yesterday, so today's sign-in is the seventh.
        serverUser().lastSignDate = LocalDate.now().minusDays(1)
        throughTaskChain() // the sign-in, then double mode on: the slot shows and pays twice the day's amount
        // Waits for double mode to be on both on the server and in the local user before the slot
        // is read.
        until { serverUser().doubleActive && UserStore.getUser(app).startDoublePoint == 1 } // after the notice's video
        assertEquals(7, serverUser().signDays)
        // R.id.ll on the my page opens MyGoldActivity.
        val gold = opened(main, tab<MyFragment>(main, 4), R.id.ll, MyGoldActivity::class.java)
        until { gold.findViewById<TextView>(R.id.tv_sign_days).text.toString() == "已连续签到7天" }
        val shown = gold.findViewById<TextView>(R.id.tv_seventh_day_gold).text.toString()
        val before = serverUser().point
        gold.findViewById<View>(R.id.layout_seventh_day).performClick()
        until { serverUser().point != before }
        // The amount the slot showed is exactly what was paid.
        assertEquals(shown, "${serverUser().point - before}金币")
        // Day seven is 8888, doubled under double mode to 17776.
        assertEquals("${8888 * 2}金币", shown)
    }

    @Test
    fun theHomesChainGoesOnToTheDoubleModeWhenTheSignInIsLostToTheNetwork() {
        home(launch())
        // The red packet opened and doubled; the network drops while the doubled packet shows, before the sign-in.
        var claim: Dialog? = null
        // The first dialog with the iv_light face is the packet's claim, and the next one of that
        // form is the doubled packet.
        until {
            val dialog = showing()
            when {
                dialog == null -> {}
                dialog.findViewById<View>(R.id.iv_open) != null -> dialog.findViewById<View>(R.id.iv_open).performClick()
                dialog.findViewById<View>(R.id.iv_light) != null -> {
                    claim = claim ?: dialog
                    // From the doubled packet on, requests go to a closed local port, so the
                    // sign-in that follows cannot reach the server.
                    if (dialog !== claim) PreferenceHelper.put("baseUrl", "http://127.0.0.1:1/")
                    dialog.findViewById<View>(R.id.tv_button).performClick()
                }
            }
            // The loop ends once the double-mode notice shows.
            showing()?.findViewById<View>(R.id.tv_continue_open) != null
        }
        // The sign-in never reached the server.
        assertEquals(0, serverUser().signDays)
    }

    @Test
    fun aFirstStartWaitsForThePrivacyAnswerAndRefusingTwiceClosesTheApp() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Built directly rather than through launch, so the privacy dialog stays unanswered.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        until { showing()?.findViewById<View>(R.id.tv_allow) != null }
        // Unanswered, the splash goes no further: no home, no tourist.
        run(5_000)
        // Five seconds of looper time pass with no answer, and nothing has been started.
        assertNull(shadowOf(splash).nextStartedActivity)
        // No token was stored.
        assertEquals("", UserStore.getToken(app))

        // The first refusal brings the dialog back, now with an exit label.
        showing()!!.findViewById<View>(R.id.tv_not_allow).performClick()
        run(1_000)
        val again = showing()!!.findViewById<TextView>(R.id.tv_not_allow)
        assertEquals("退出", again.text.toString())
        again.performClick()
        // The second refusal finishes the splash and starts nothing.
        assertTrue(splash.isFinishing)
        run(1_000)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals("", UserStore.getToken(app))
    }

    @Test
    fun aFirstStartOfADeviceAttributedToItsChannelAlsoAsksForThePrivacyAnswer() {
        // The server reports the device as attributed to its channel, and the privacy dialog is
        // still asked.
        StubServer.ascribed = true
        var asked = false
        // onPrivacy records that the dialog was asked, then accepts it.
        home(launch { asked = true; it.findViewById<View>(R.id.tv_allow).performClick() })
        assertTrue(asked)
        assertEquals(true, PreferenceHelper.get("is_accept_agreement", false))
    }

    @Test
    fun aRaceTargetTappedAfterBackingOutOfTheLastOnesLoadingShowsItsOwn() {
        val main = home(launch())
        throughTaskChain()
        val view = raceTab(main)
        view.findViewById<View>(R.id.tv_3000).performClick()
        // The loading dialog for the 3000 target.
        val first = showing()!!
        assertEquals("加载中", first.findViewById<TextView>(R.id.loading_text).text.toString())
        // Backed out while its request is still pending.
        first.onBackPressed()
        view.findViewById<View>(R.id.tv_8000).performClick()
        val loading = showing()
        assertEquals("加载中", loading?.findViewById<TextView>(R.id.loading_text)?.text?.toString())
        // The second target's own loading dialog closes when its request answers.
        until { !loading!!.isShowing }
    }

    @Test
    fun aSecondStartComesBackAsTheSameUserWithTheSameGold() {
        home(launch())
        throughTaskChain(doubleSign = true)
        val token = UserStore.getToken(app)
        val gold = StubServer.user(token)!!.point
        assertTrue(gold > 0)

        // A second launch on the same device keeps the stored token.
        val main = home(launch())
        assertEquals(token, UserStore.getToken(app))
        main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(4).performClick()
        val my = main.supportFragmentManager.fragments.first { it is MyFragment }
        // The my page shows the gold earned in the first run.
        until { my.view?.findViewById<TextView>(R.id.tv_before_total_income)?.text?.toString() == "$gold" }
        assertEquals("游客1", StubServer.user(token)!!.nickname)
    }

    @Test
    fun theWithdrawalWaitEndsAfterItsMinutesOfUseOnTheStandInsClock() {
        // For this test the server clock runs five minutes ahead of the device's.
        StubServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(5))
        val main = home(launch())
        throughTaskChain()
        // The splash took the stand-in's time, five minutes ahead of the phone's.
        val serviceTime = Tracker.getLong(app, "service_time", 0)
        // The stored service time is within a minute of the server's time, not the device's.
        assertTrue(Math.abs(serviceTime - StubServer.clock.millis()) < 60_000)
        StubServer.user(UserStore.getToken(app))!!.apply { point = 10_000; wechatBound = true }
        UserStore.saveUser(app, UserStore.getUser(app).apply { point = 10_000; bindWechat = 1 })

        main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(4).performClick()
        val my = main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()
        fun openWithdrawal(): TextView {
            my.findViewById<View>(R.id.ll_withdraw).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(WithdrawalActivity::class.java.name, intent.component!!.className)
            val screen = Robolectric.buildActivity(WithdrawalActivity::class.java, intent).setup().get()
            return screen.findViewById(R.id.tv_withdrawal)
        }
        val button = openWithdrawal()
        // Shows a wait of one to seven minutes left.
        until { button.text.matches(Regex("[1-7]:\\d\\d 后可提现")) }
        // About eight minutes of use later (the looper's clock) the wait is over, and it stays over on the next visit.
        val used = { PreferenceHelper.get("all_user_time", 0) as Int }
        // Runs at most 60 × 10 s = 600 s of looper time, and stops running once 480 is reached.
        repeat(60) { if (used() < 480) run(10_000) }
        assertTrue(used() >= 480)
        until { button.text.toString() == "立即提现" }
        val next = openWithdrawal()
        // A freshly opened withdrawal screen also shows it ready.
        until { next.text.toString() == "立即提现" }
    }

    @Test
    fun theMyPageShowsThePhoneSignedInUserAndTheTouristAfterALogout() {
        // The controller is kept because the test pauses and resumes MainActivity while other
        // screens are in front.
        val mainController = Robolectric.buildActivity(MainActivity::class.java, launch()).setup()
        val main = mainController.get()
        throughTaskChain()
        main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(4).performClick()
        val my = main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.ll_not_login).visibility)
        assertEquals(View.GONE, my.findViewById<View>(R.id.ll_login).visibility)

        // 点击登录, then the phone sign-in with the code the server sent.
        my.findViewById<View>(R.id.tv_login).performClick()
        // Main is paused while the choose screen is in front.
        mainController.pause()
        val choose = Robolectric.buildActivity(ChooseLoginActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        choose.get().findViewById<View>(R.id.rl_phone_login).performClick()
        choose.pause()
        val phone = Robolectric.buildActivity(PhoneLoginActivity::class.java, shadowOf(choose.get()).nextStartedActivity)
            .setup().get()
        phone.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        // A second of looper time passes before the code is requested.
        run(1_000)
        phone.findViewById<View>(R.id.tv_get_code).performClick()
        // The server records the code it sent, and the test reads it from there.
        until { StubServer.smsCode("13800138000") != null }
        run(1_000)
        phone.findViewById<EditText>(R.id.et_code).setText(StubServer.smsCode("13800138000"))
        phone.findViewById<View>(R.id.agreement_check).performClick()
        phone.findViewById<View>(R.id.rl_login).performClick()
        // The phone login finishes once the login succeeds.
        until { phone.isFinishing }
        choose.resume()
        run(1_000)
        // Closing the choose screen returns to main, which is resumed below.
        choose.get().findViewById<View>(R.id.iv_close).performClick()
        choose.pause()
        mainController.resume()

        val user = StubServer.user(UserStore.getToken(app))!!
        // After resuming, the my page shows the logged-in block.
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.ll_login).visibility)
        assertEquals(View.GONE, my.findViewById<View>(R.id.ll_not_login).visibility)
        assertEquals("用户8000", my.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals(user.inviteCode, my.findViewById<TextView>(R.id.tv_invite_code).text.toString())
        // The copy button puts the invite code on the clipboard.
        my.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(user.inviteCode, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The settings show the version; a logout there brings 点击登录 back for the new tourist.
        my.findViewById<View>(R.id.rl_setting).performClick()
        // Main is paused again while settings is in front.
        mainController.pause()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        // Only the version's prefix is fixed; the rest of the text varies.
        assertTrue(settings.findViewById<TextView>(R.id.tv_channel).text.startsWith("V1.0 "))
        settings.findViewById<View>(R.id.tv_login_out).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Confirms the logout in the AlertDialog.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The logout starts another activity, and the test waits for it.
        until { shadowOf(settings).nextStartedActivity != null }
        // The resumed main shows the not-logged-in block again.
        mainController.resume()
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.ll_not_login).visibility)
        assertEquals(View.GONE, my.findViewById<View>(R.id.ll_login).visibility)
    }

    @Test
    fun theStepServiceCountReachesTheHomeScreen() {
        // The phone's step counter, and the service bound as MainFragment binds it.
        val sensors = app.getSystemService(SensorManager::class.java)
        // Adds a step counter sensor so that the service finds one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        val service = Robolectric.buildService(StepService::class.java).create().get()
        val binder = service.onBind(Intent(app, StepService::class.java))
        // When the app binds StepService it now gets this service's binder, so the home talks to
        // the instance the test drives.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StepService::class.java), binder)

        val main = home(launch())
        throughTaskChain()
        val steps = homeFragment(main)!!.requireView().findViewById<TextView>(R.id.tv_today_step_num)
        assertEquals("0", steps.text.toString())

        val counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        fun walk(total: Float) = service.onSensorChanged(
            SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).build()
        )
        // The first reading counts no steps.
        walk(5000f) // the first reading is the baseline
        walk(5120f)
        // 5120 − 5000 = 120.
        assertEquals(120, StepCounter.getTodayStepNumber(app))
        until { steps.text.toString() == "120" }
        // A reading below the last one is taken as a counter reset: 120 + 30 = 150.
        walk(30f) // the phone restarted: its counter counts again from zero, and today's steps go on from 120
        assertEquals(150, StepCounter.getTodayStepNumber(app))
        until { steps.text.toString() == "150" }
    }

    /** The home tab after the start-up chain; the home's view and the stand-in server's user. */
    private class Home(val main: MainActivity, val view: View, val token: String) {
        /**
         * Each helper reads or taps views in the home fragment's view.
         */
        fun tap(id: Int) = view.findViewById<View>(id).performClick()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        fun server() = StubServer.user(token)!!
    }

    private fun openHome(openDouble: Boolean = true): Home {
        val main = home(launch())
        // With openDouble false the double-mode notice is refused, so gold figures aren't doubled.
        throughTaskChain(openDouble = openDouble)
        return Home(main, homeFragment(main)!!.requireView(), UserStore.getToken(app))
    }

    @Test
    fun todaysStepsBecomeGoldOnceAndAboveTheLimitAfterTheDialog() {
        val home = openHome(openDouble = false)
        // 1200 steps, below the 3000 new steps that bring the unlock dialog.
        StepCounter.setTodayStepNumber(app, 1200)
        val before = home.server().point
        home.tap(R.id.tv_getgold)
        // Waits for the server to record 1200 paid steps and for the balance dialog to show.
        until { home.server().today.stepsPaid == 1200 && showing()?.findViewById<View>(R.id.tv_balance) != null }
        showing()!!.findViewById<View>(R.id.iv_close).performClick()
        val paid = home.server().point
        assertEquals(before + 600, paid) // half a gold a step
        assertEquals(paid.toString(), home.text(R.id.tv_main_goold))
        // The local record of steps already exchanged.
        assertEquals(1200, StepCounter.getTodayLastReceiveStepNumber(app))

        // Again at once: the server has nothing more to pay.
        run(600)
        // 600 ms passed before this second tap.
        home.tap(R.id.tv_getgold)
        until { ShadowToast.getTextOfLatestToast() == "暂无可兑换的步数，多走走再来吧" }
        assertEquals(paid, home.server().point)

        // 3000 new steps or more: a dialog offers them first, and the server pays what it offers.
        StepCounter.setTodayStepNumber(app, 4800)
        // 4800 − 1200 = 3600 new steps, which is 3000 or more, so the unlock dialog shows; 3600 ×
        // 0.5 = 1800 gold.
        run(600)
        home.tap(R.id.tv_getgold)
        until { showing()?.findViewById<View>(R.id.tv_lock_tip) != null }
        val unlock = showing()!!.findViewById<TextView>(R.id.tv_button)
        assertEquals("点击解锁领取1800金币", unlock.text.toString())
        unlock.performClick()
        // Waits until all 4800 steps are paid and the reward dialog is up.
        until { home.server().today.stepsPaid == 4800 && showing()?.findViewById<View>(R.id.iv_close) != null }
        showing()!!.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(paid + 1800, home.server().point)
        assertEquals(home.server().point.toString(), home.text(R.id.tv_main_goold))
        assertEquals(4800, StepCounter.getTodayLastReceiveStepNumber(app))
    }

    @Test
    fun theStepPermissionIsAskedForAfterTheHomesDialog() {
        val home = openHome()
        // The permission button shows a dialog first, and closing that dialog requests nothing.
        home.tap(R.id.tv_permission_button)
        showing()!!.findViewById<View>(R.id.tv_close).performClick()
        assertEquals(null, shadowOf(home.main).lastRequestedPermission)
        // 600 ms pass before the second tap.
        run(600)
        home.tap(R.id.tv_permission_button)
        showing()!!.findViewById<View>(R.id.tv_allow).performClick()
        run()
        val asked = shadowOf(home.main).lastRequestedPermission
        // Allowing asks Android for activity recognition only.
        assertEquals(listOf(android.Manifest.permission.ACTIVITY_RECOGNITION), asked.requestedPermissions.toList())

        // Android grants it: today's steps show and the row that asked goes.
        val row = home.view.findViewById<View>(R.id.tv_permission_tips).parent as View
        // The tips text's parent is the row, and it shows until the permission is granted.
        assertTrue(row.isShown)
        StepCounter.setTodayStepNumber(app, 2345)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION)
        // Simulates Android's answer; 0 is PackageManager.PERMISSION_GRANTED.
        home.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        run()
        assertEquals("2345", home.text(R.id.tv_today_step_num))
        assertEquals(View.GONE, row.visibility)
    }

    @Test
    fun aClaimedBubbleIsTakenOnceAndTheAdBubblePaysAfterAVideo() {
        val home = openHome()
        // The first bubble shows a random amount, which is checked against the Constants range
        // below.
        val first = home.text(R.id.tv_top_gold1).toInt()
        home.tap(R.id.fl_top_1)
        until { home.text(R.id.tv_top_gold1) == "已领取" }
        // One random-point claim has reached the server.
        assertEquals(1, home.server().today.randomPoints)
        assertEquals(home.server().point.toString(), home.text(R.id.tv_main_goold))
        assertTrue(first in com.jallenia.base.constants.Constants.randomPointFrom..com.jallenia.base.constants.Constants.randomPointTo)
        run(600)
        // A second tap on the taken bubble pays nothing, so there is still one claim.
        home.tap(R.id.fl_top_1)
        run(600)
        assertEquals(1, home.server().today.randomPoints)

        // The second bubble is the ad's: the server pays its own item 1.
        val before = home.server().point
        home.tap(R.id.fl_top_2)
        // Waits for the claimed label and for the home's total to change.
        until { home.text(R.id.tv_top_gold2) == "已领取" && home.text(R.id.tv_main_goold) != before.toString() }
        assertTrue(home.server().point > before)
        assertEquals(home.server().point.toString(), home.text(R.id.tv_main_goold))
    }

    @Test
    fun theStartUpNoticeTurnsDoubleModeOnAndTheHomeShowsIt() {
        val home = openHome()
        // The notice's video ends, then the server answers.
        until { home.server().doubleActive && home.text(R.id.tv_start_double) == "双倍金币中" }
        // Waits for double mode on the server and the home's label, then checks the local user.
        assertEquals(1, UserStore.getUser(app).startDoublePoint)
        // Once the timer runs it shows two digits, a colon and two digits.
        until { Regex("\\d\\d:\\d\\d").matches(home.text(R.id.tv_timer)) }
    }

    @Test
    fun theHomesDoubleCardTurnsDoubleModeOn() {
        val home = openHome(openDouble = false)
        assertFalse(home.server().doubleActive)
        // Without the notice, the card offers to start double mode.
        assertEquals("开启双倍金币", home.text(R.id.tv_start_double))
        home.tap(R.id.rl_double_gold)
        until { home.text(R.id.tv_start_double) == "双倍金币中" }
        assertTrue(home.server().doubleActive)
        assertTrue(UserStore.getUser(app).startDoublePoint == 1)
        until { Regex("\\d\\d:\\d\\d").matches(home.text(R.id.tv_timer)) }
    }

    @Test
    fun theEarnWayWithdrawAndScratchCardOpenTheirScreens() {
        val home = openHome()
        home.tap(R.id.rl_earn_way)
        // The earn-way card opens a rules dialog.
        assertTrue(showing()!!.findViewById<TextView>(R.id.tv_rule_walk).text.contains("走路赚钱"))
        showing()!!.findViewById<View>(R.id.tv_button).performClick()
        // The withdraw link shows a dialog first, and allowing it opens the withdrawal screen.
        home.tap(R.id.tv_withdraw)
        showing()!!.findViewById<View>(R.id.tv_allow).performClick()
        assertEquals(WithdrawalActivity::class.java.name, shadowOf(home.main).nextStartedActivity.component!!.className)
        home.tap(R.id.iv_card_gua)
        // The scratch card opens GuaGuaActivity.
        assertEquals(GuaGuaActivity::class.java.name, shadowOf(home.main).nextStartedActivity.component!!.className)
        // The my page's 赚钱攻略 shows the same rules.
        home.main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(4).performClick()
        run()
        val my = home.main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()
        my.findViewById<View>(R.id.rl_mine_earn).performClick()
        assertTrue(showing()!!.findViewById<TextView>(R.id.tv_rule_walk).text.contains("走路赚钱"))
    }

    @Test
    fun theHomeFollowsALogoutFromTheMyPagesSettings() {
        val home = openHome()
        // Waits for the home to show gold and double mode, so the change after logout can be seen.
        until { home.text(R.id.tv_main_goold) != "0" && home.text(R.id.tv_start_double) == "双倍金币中" }
        home.main.findViewById<android.view.ViewGroup>(R.id.tab_container).getChildAt(4).performClick()
        run()
        home.main.supportFragmentManager.fragments.first { it is MyFragment }.requireView().findViewById<View>(R.id.rl_setting).performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home.main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.tv_login_out).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The home still open shows the signed-out state: no gold, no double mode.
        until { home.text(R.id.tv_main_goold) == "0" && home.text(R.id.tv_start_double) == "开启双倍金币" }
    }

    @Test
    fun logoutGivesANewTourist() {
        home(launch())
        val first = UserStore.getToken(app)
        // Settings is opened directly here, not through the my page.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.tv_login_out).performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        // The logout starts MainActivity again.
        until { next = shadowOf(settings).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val second = UserStore.getToken(app)
        assertNotEquals(first, second)
        // The server numbers its tourists in order, so the second is 游客2.
        assertEquals("游客2", StubServer.user(second)!!.nickname)
        assertEquals(StubServer.user(second)!!.nickname, UserStore.getUser(app).nickname)
    }

    @Test
    fun theHomesLotteryCardSpinsTheShownLuckTabAfterARecreate() {
        // A controller is kept so that the activity can be recreated.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch()).setup()
        throughTaskChain()
        // A rotation: the pager shows the pages it saved, not new ones.
        val main = controller.recreate().get()
        // recreate rebuilds the activity as after a rotation; the test then waits for the home
        // fragment again.
        until { homeFragment(main)?.view != null }
        // Requests from the rebuilt pages finish before the card is tapped.
        waitOutRequests()
        // The lottery card leads to exactly one draw on the server.
        homeFragment(main)!!.requireView().findViewById<View>(R.id.iv_phone_lottery).performClick()
        until { StubServer.user(UserStore.getToken(app))!!.today.turntableDraws == 1 }
    }

    @Test
    fun freeEntryJoinsTomorrowsRace() {
        val main = home(launch())
        throughTaskChain()
        val view = raceTab(main)
        val enroll = view.findViewById<View>(R.id.rl_free_enroll)
        // Waits for the free entry and the countdown hour to show.
        until { enroll.visibility == View.VISIBLE && view.findViewById<TextView>(R.id.tv_hour).text.isNotEmpty() }
        val before = UserStore.getUser(app).point
        enroll.performClick()
        // The race dialog, then its reward.
        until { showing()?.findViewById<View>(R.id.tv_race_title) != null }
        showing()!!.findViewById<View>(R.id.tv_button).performClick()
        // The entry hides once the race is joined.
        until { enroll.visibility == View.GONE }
        // The assertion allows the total to stay the same as well as to grow.
        assertTrue(StubServer.user(UserStore.getToken(app))!!.point >= before)
    }
}
