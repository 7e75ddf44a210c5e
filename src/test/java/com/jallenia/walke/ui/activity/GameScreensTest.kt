package com.jallenia.walke.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.cstswalk.duoduo.R
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.walke.backShowingGold
import com.jallenia.walke.homeFromLauncher
import com.jallenia.walke.idleUntil
import com.jallenia.walke.openFromHome
import com.jallenia.walke.ui.adapter.IdiomItemAdapter
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import com.jallenia.walke.view.weight.GuaView
import kotlinx.coroutines.job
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import unnamed.DateUtils
import unnamed.IdiomRecordStore
import unnamed.PreferenceHelper
import unnamed.Tracker
import unnamed.UserStore
import java.time.Clock
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GameScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signUp() {
        useStubServer()
        var done = false
        // A failed login calls the empty second lambda and leaves `done` false.
        SplashViewModel().login({ done = true }, {})
        idleUntil { done }
    }

    @After
    fun resetClock() {
        // Requests still in flight finish under the clock this test set. The clock is reset
        // afterwards so the next test is not offset.
        waitOutRequests()
        StubServer.clock = Clock.systemDefaultZone()
    }

    /**
     * The stub server's record for the signed-in token. It is non-null once signUp has stored a
     * token the server knows.
     */
    private fun server() = StubServer.user(UserStore.getToken(app))!!

    /**
     * Advances only the main looper's clock. The tests call it between taps on the same view.
     */
    private fun later(ms: Long = 1000) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Like idleUntil, letting the main looper's time run on (animations, delayed posts). */
    private fun runUntil(done: () -> Boolean) = idleUntil { later(100); done() }

    /** Robolectric never tells the window that the app is visible, so its views hold their animations; tell it. */
    private fun showWindow(activity: Activity) {
        // The parameter is typed as primitive boolean, so the reflective lookup matches
        // `dispatchAppVisibility(boolean)` on the window's root and not a `Boolean` overload.
        val visible = ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "dispatchAppVisibility", visible)
        later(100)
    }

    /**
     * Without any dialog yet, this is false.
     */
    private fun dialogShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun idiomRightAnswerBringsTheNextQuestionAndAWrongOneAVideoFirst() {
        val controller = Robolectric.buildActivity(IdiomActivity::class.java, Intent(app, IdiomActivity::class.java)).setup()
        val screen = controller.get().window.decorView
        val options = listOf(R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.tv_option4)
            .map { screen.findViewById<TextView>(it) }
        fun shown() = options.map { it.text.toString() }
        idleUntil { shown().all { it.isNotEmpty() } }

        // The board: idiom one across row twoPosition, idiom two down column onePosition + 1, blank where they cross.
        val first = server().idiom!!
        assertEquals(first.options, shown())
        val board = screen.findViewById<RecyclerView>(R.id.rv_idiom)
        val cells = (board.adapter as IdiomItemAdapter).data
        assertEquals(24, cells.size)
        val pair = first.pair
        // The board is 4 rows of 6 cells. twoPosition 2 takes cells 12 to 17 as idiom one's row.
        val row = cells.subList(pair.twoPosition * 6, pair.twoPosition * 6 + 6).filter { it.isShowWord }
        assertEquals(pair.one.word.removeRange(pair.onePosition, pair.onePosition + 1), row.joinToString("") { it.word })
        // The column is onePosition + 1 in every row. onePosition 0 gives cells 1, 7, 13 and 19.
        val column = (0 until 4).map { cells[it * 6 + pair.onePosition + 1] }.filter { it.isShowWord }
        assertEquals(pair.two.word.removeRange(pair.twoPosition, pair.twoPosition + 1), column.joinToString("") { it.word })
        // Four cells in the column with one blank leaves 3. The total of 6 then leaves 3 in the
        // row, so both idioms are four characters long.
        assertEquals(6, cells.count { it.isShowWord })
        assertEquals("0", screen.text(R.id.tv_correct_count))
        // The countdown falls by one per answer, right or wrong: 20, 19, 18.
        assertEquals("20", screen.text(R.id.tv_countdown))
        assertEquals("再答对10题领取奖励", screen.text(R.id.tv_tip))

        // Right: gold, and the next question at once.
        options.first { it.text == pair.answer }.performClick()
        // The screen changes only after the answer's response, so the wait is for both the
        // server's new idiom and its options shown.
        idleUntil { server().idiom!!.id != first.id && shown() == server().idiom!!.options }
        assertEquals("1", screen.text(R.id.tv_correct_count))
        assertEquals("19", screen.text(R.id.tv_countdown))
        assertEquals("再答对9题领取奖励", screen.text(R.id.tv_tip))
        val gold = server().point
        assertTrue(gold in 100..300)

        // Wrong: no gold; the reward video (watched at once) and then the next question.
        val second = server().idiom!!
        options.first { it.text != second.pair.answer }.performClick()
        idleUntil { server().idiom!!.id != second.id && shown() == server().idiom!!.options }
        assertEquals("1", screen.text(R.id.tv_correct_count))
        assertEquals("18", screen.text(R.id.tv_countdown))
        // A wrong answer counts as answered but not correct, and the gold stays as it was.
        assertEquals(2, server().today.idiomAnswered)
        assertEquals(1, server().today.idiomCorrect)
        assertEquals(gold, server().point)

        // The extra rewards: the three tiers of 10, 20 and 30 right answers.
        screen.findViewById<View>(R.id.iv_reward).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ll_reward_list) != null }
        val tiers = ShadowDialog.getLatestDialog()
        assertEquals("当前累计答对：1题", tiers.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = tiers.findViewById<ViewGroup>(R.id.ll_reward_list)
        assertEquals(3, list.childCount)
        // With one right answer, the remaining counts 9, 29 and 59 place the tiers at 10, 30 and
        // 60 in total.
        assertEquals(listOf("再答对9题", "再答对29题", "再答对59题"), (0 until 3).map { list.getChildAt(it).text(R.id.tv_status) })
        controller.destroy()
    }

    @Test
    fun idiomsStopAtTheDailyLimitAndAskForAVideoEveryTwenty() {
        val key = UserStore.getToken(app)
        // Today's date marks the stored count as today's, so the seeded 20 is not reset as another
        // day's.
        Tracker.putString(app, "idiom:date:$key", DateUtils.today())
        Tracker.putInt(app, "idiom:answered:$key", 20)
        val controller = Robolectric.buildActivity(IdiomActivity::class.java, Intent(app, IdiomActivity::class.java)).setup()
        val screen = controller.get().window.decorView
        val option = screen.findViewById<TextView>(R.id.tv_option1)
        idleUntil { option.text.isNotEmpty() }
        assertEquals("0", screen.text(R.id.tv_countdown))

        // After 20 answers: a video first, then answering goes on.
        option.performClick()
        // The tap shows the video dialog and sends no answer.
        assertTrue(dialogShowing())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_video).performClick()
        assertEquals("次数已发放，请继续答题", ShadowToast.getTextOfLatestToast())
        assertEquals("20", screen.text(R.id.tv_countdown))
        val question = server().idiom!!.id
        later()
        option.performClick()
        idleUntil { server().idiom!!.id != question && option.text.isNotEmpty() }
        // The local count goes 20 to 21, but the server saw only this test's one answer; the
        // seeded 20 were never sent.
        assertEquals(21, IdiomRecordStore.getAnsweredCount(app, key))
        assertEquals(1, server().today.idiomAnswered)

        // At 80 a day nothing is sent.
        Tracker.putInt(app, "idiom:answered:$key", 80)
        later()
        option.performClick()
        assertEquals("每日答题上限80题，请0点后继续答题", ShadowToast.getTextOfLatestToast())
        // Time for any request that was sent to be answered before the count is read.
        later()
        assertEquals(1, server().today.idiomAnswered)
        controller.destroy()
    }

    @Test
    fun anIdiomAnswerTheServerRefusesShowsItsMessageAndTheNextTapIsSent() {
        val main = homeFromLauncher()
        val controller = main.openFromHome(R.id.iv_card_idiom, IdiomActivity::class.java)
        val option = controller.get().window.decorView.findViewById<TextView>(R.id.tv_option1)
        idleUntil { option.text.isNotEmpty() }
        // The account answered its 80 of the day on another phone: the server refuses, this phone counts none.
        server().today.idiomAnswered = 80
        option.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "每日答题上限80题，请0点后继续答题" }

        // The refusal ends the answer: the next tap is sent again, not held as one still waited for.
        ShadowToast.reset()
        later()
        option.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("每日答题上限80题，请0点后继续答题", ShadowToast.getTextOfLatestToast())
        controller.destroy()
    }

    private fun scratch(view: GuaView) {
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            // Every event shares the down time `start`, so the view takes them as one gesture.
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        // Zigzag strokes over the whole card. With a height of 120 the step is 10 and y runs 0,
        // 20, …, 120: seven sweeps right and back, each across the full width.
        val step = view.height / 12f
        send(MotionEvent.ACTION_DOWN, 0f, 0f)
        var y = 0f
        while (y <= view.height) {
            send(MotionEvent.ACTION_MOVE, view.width.toFloat(), y)
            y += step
            send(MotionEvent.ACTION_MOVE, 0f, y)
            y += step
        }
        send(MotionEvent.ACTION_UP, 0f, y)
    }

    @Test
    fun scratchCardIsClaimedAndAVideoAddsCardsOnceTheWaitIsOver() {
        val controller = Robolectric.buildActivity(GuaGuaActivity::class.java, Intent(app, GuaGuaActivity::class.java)).setup()
        val screen = controller.get().window.decorView
        // The page loads its cards on create and again on resume; each answer covers the card anew, so the first
        // touch waits for both.
        val loads = ReflectionHelpers.getField<ViewModel>(controller.get(), "presenter").viewModelScope.coroutineContext.job
        idleUntil { loads.children.none() && screen.text(R.id.tv_num) == "今日剩余刮刮卡数：3" }
        assertEquals(listOf("100", "300", "600", "1000", "2000"),
            listOf(R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5).map { screen.text(it) })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rl_count_down).visibility)

        // The first touch takes a card, but a small stroke clears too little to show its prize.
        val card = screen.findViewById<GuaView>(R.id.guagua_view)
        idleUntil { card.width > 0 }
        // A down and an up at the same point form a tap-sized stroke; it takes a card but clears
        // almost nothing.
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, card.width / 2f, card.height / 2f, 0)
        card.dispatchTouchEvent(touch)
        touch.action = MotionEvent.ACTION_UP
        card.dispatchTouchEvent(touch)
        runUntil { server().today.cardsUsed == 1 }
        later()
        assertTrue(!dialogShowing())
        assertEquals(View.VISIBLE, card.visibility)

        // Scratching most of it shows the prize and claims it: the gold is the user's.
        scratch(card)
        runUntil { dialogShowing() }
        val gold = server().point
        assertTrue(gold >= 100)
        assertEquals(gold, UserStore.getUser(app).point)
        val prize = ShadowDialog.getLatestDialog()
        assertEquals("恭喜获得${gold}金币", prize.findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        assertEquals("$gold≈${server().money}元", prize.findViewById<TextView>(R.id.tv_balance).text.toString())
        runUntil { screen.text(R.id.tv_num) == "今日剩余刮刮卡数：2" }
        assertEquals(View.VISIBLE, card.visibility)
        ShadowDialog.getLatestDialog().dismiss()

        // The other two cards are used; the next ones come after a wait.
        repeat(2) { runBlocking { execute { api.startGuaGua(HashMap<String, String>()) } } }
        controller.pause().resume()
        idleUntil { screen.text(R.id.tv_count_down).endsWith("后可刮卡") }
        // The wait shows as 04:00 to 05:59, so the 301 s offset below lies past a five-minute
        // wait.
        assertTrue(screen.text(R.id.tv_count_down).matches(Regex("0[45]:[0-5][0-9]后可刮卡")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_count_down).visibility)

        // Once the wait is over: a reward video gives three more.
        StubServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(301))
        controller.pause().resume()
        idleUntil { screen.text(R.id.tv_count_down) == "看视频得3张刮刮卡" }
        val cover = screen.findViewById<View>(R.id.rl_count_down)
        // A touch down on the cover alone starts the video.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        cover.dispatchTouchEvent(down)
        idleUntil { screen.text(R.id.tv_num) == "今日剩余刮刮卡数：3" }
        assertEquals("次数已经发放", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, cover.visibility)
        controller.destroy()
    }

    @Test
    fun fiveRedEnvelopesAreOpenedInTurnAndTheFifthEndsTheRun() {
        // The home's gold storm opens them.
        val main = homeFromLauncher()
        val before = server().point
        val controller = main.openFromHome(R.id.ll_storm_check, OpenRedEnvelopesActivity::class.java)
        val screen = controller.get().window.decorView
        val items = listOf(R.id.must_item1_layout, R.id.must_item2_layout, R.id.must_item3_layout, R.id.must_item4_layout,
            R.id.must_item5_layout).map { screen.findViewById<View>(it) }
        fun opened() = items.count { it.findViewById<View>(R.id.must_opened_tv).visibility == View.VISIBLE }
        val amounts = listOf("0.3元", "0.5元", "0.8元", "1.0元", "2.0元")

        // The first opens by itself; each dialog's button opens the next after the ad.
        for (n in 1..5) {
            idleUntil { opened() == n && dialogShowing() }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(amounts[n - 1], dialog.findViewById<TextView>(R.id.must_money_tv).text.toString())
            // The stored progress rises with each envelope opened, 1 to 5.
            assertEquals(n, PreferenceHelper.get("OpenRedEnvelopesProgress", 0))
            if (n < 5) {
                assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.must_ad_any).visibility)
                // The gold reloads this envelope set off (the home and the my page behind) are answered first, as
                // while a user watches the ad: answered after the next envelope's, they would store the older gold.
                waitOutRequests()
                dialog.findViewById<View>(R.id.must_ok_any).performClick()
                assertTrue(!dialog.isShowing)
            }
        }
        // The five openings pay 46000 gold in total.
        assertEquals(before + 46000, server().point)
        assertEquals("${server().point}", screen.text(R.id.must_point_tv))
        assertEquals("${server().money}", screen.text(R.id.must_money_tv))
        assertEquals(server().point, UserStore.getUser(app).point)
        assertEquals(amounts, items.map { it.text(R.id.must_opened_tv) })

        // The fifth ends the run: its dialog only closes, and nothing more opens.
        val last = ShadowDialog.getLatestDialog()
        assertEquals("开心收下", last.findViewById<TextView>(R.id.must_ok_tv).text.toString())
        assertEquals(View.GONE, last.findViewById<View>(R.id.must_ad_any).visibility)
        last.findViewById<View>(R.id.must_ok_any).performClick()
        assertTrue(!last.isShowing)
        // A tap on the fifth after the run sends nothing; envelopesOpened stays 5.
        items[4].performClick()
        later()
        assertEquals(5, server().today.envelopesOpened)
        controller.destroy()

        // The progress is kept: opened again, the screen shows five opened envelopes and opens none.
        val again = main.openFromHome(R.id.ll_storm_check, OpenRedEnvelopesActivity::class.java)
        val envelopes = again.get().window.decorView
        idleUntil { envelopes.findViewById<View>(R.id.must_item5_layout).text(R.id.must_opened_tv) == "2.0元" }
        later()
        assertEquals(View.VISIBLE, envelopes.findViewById<View>(R.id.must_item1_layout).findViewById<View>(R.id.must_opened_tv).visibility)
        // No new dialog opened: the latest is still the fifth envelope's.
        assertTrue(ShadowDialog.getLatestDialog() === last)
        assertEquals(before + 46000, server().point)
        again.destroy()
    }

    @Test
    fun luckyCapsuleIsDrawnDoubledAndDrawnAgainAfterAVideo() {
        // The home's hot activity card opens them.
        val main = homeFromLauncher()
        val before = server().point
        val controller = main.openFromHome(R.id.ll_hot_activity, LuckyCapsuleActivity::class.java)
        val page = controller.get().window.decorView
        // Before Start, so the capsule animation can run and end.
        showWindow(controller.get())
        val slots = listOf(R.id.must_item1_layout, R.id.must_item2_layout, R.id.must_item3_layout, R.id.must_item4_layout,
            R.id.must_item5_layout, R.id.must_item6_layout, R.id.must_item7_layout, R.id.must_item8_layout)
            .map { page.findViewById<View>(it) }
        fun numbers() = slots.map { it.text(R.id.must_num_tv) }
        idleUntil { page.text(R.id.must_start_tv) == "开始" }
        assertEquals(List(8) { "?" }, numbers())
        assertEquals("获得金币=数字总和 × 50(倍数)", page.text(R.id.must_multiple_tv))

        // Start: the capsule animation plays, then the number and its gold.
        page.findViewById<View>(R.id.must_start_any).performClick()
        runUntil { dialogShowing() }
        val drawn = server().today.capsuleDraws.single()
        assertEquals(listOf("$drawn") + List(7) { "?" }, numbers())
        assertEquals("看视频再玩一次", page.text(R.id.must_start_tv))
        val reward = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("$drawn", reward.text(R.id.must_num_tv))
        // Gold is the drawn number times 50; a draw of 7 pays 350.
        assertEquals("${drawn * 50}", reward.text(R.id.must_point_tv))
        assertEquals(before + drawn * 50, server().point)
        assertEquals("金币余额${before + drawn * 50}≈${server().money}元", reward.text(R.id.must_content_tv))

        // Double: after the video the same gold again, in a dialog that offers no second double.
        reward.findViewById<View>(R.id.must_double_any).performClick()
        // The doubled dialog is a new one; waiting only for a showing dialog could match the
        // first.
        runUntil { ShadowDialog.getLatestDialog().window!!.decorView !== reward && dialogShowing() }
        val doubled = ShadowDialog.getLatestDialog().window!!.decorView
        // Drawn × 50 twice: a draw of 7 ends at before + 700.
        assertEquals(before + drawn * 100, server().point)
        assertEquals(before + drawn * 100, UserStore.getUser(app).point)
        assertEquals(View.GONE, doubled.findViewById<View>(R.id.must_double_any).visibility)
        assertEquals("金币余额${before + drawn * 100}≈${server().money}元", doubled.text(R.id.must_content_tv))

        // Again: a video unlocks the next draw, which starts by itself; close ends it.
        doubled.findViewById<View>(R.id.must_ok_any).performClick()
        runUntil { server().today.capsuleDraws.size == 2 && dialogShowing() }
        val second = server().today.capsuleDraws[1]
        runUntil { numbers()[1] == "$second" }
        val third = ShadowDialog.getLatestDialog()
        third.findViewById<View>(R.id.must_close_any).performClick()
        assertTrue(!third.isShowing)
        // The second draw is not doubled, so it adds second × 50.
        assertEquals(before + drawn * 100 + second * 50, server().point)

        // Start now offers the video that unlocks the next draw.
        assertEquals("看视频再玩一次", page.text(R.id.must_start_tv))
        page.findViewById<View>(R.id.must_start_any).performClick()
        runUntil { server().today.capsuleDraws.size == 3 && ShadowDialog.getLatestDialog() !== third && dialogShowing() }
        runUntil { numbers()[2] == "${server().today.capsuleDraws[2]}" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_close_any).performClick()
        // Back on the home, then the my page: both show the server's gold.
        main.backShowingGold(controller, server().point)
    }
}
