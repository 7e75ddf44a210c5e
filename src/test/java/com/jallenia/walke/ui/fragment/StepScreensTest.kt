/*
 * Checks the step-target clock-in screen and the sport record screen against stored step figures,
 * and for the clock-in also against the StubServer. The clock-in test reaches its screen from the
 * home built by homeFromLauncher and sets a target. It then feeds step counts through StepCounter
 * and StepPrefs and checks the once-a-day claim rule both on the page and through direct API
 * calls. The sport record test seeds yesterday and today through Tracker and StepCounter, then
 * inspects the distance, time and calorie figures, the LineChartView's fields and drawing, and the
 * day list. Only the clock-in test calls useStubServer.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cstswalk.duoduo.R
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.walke.homeFromLauncher
import com.jallenia.walke.idleUntil
import com.jallenia.walke.openFromHome
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.activity.StepClockinActivity
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import com.jallenia.walke.view.weight.LineChartView
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.DateUtils
import unnamed.LoginSuccessEvent
import unnamed.StepCounter
import unnamed.StepPrefs
import unnamed.Tracker
import unnamed.UserStore
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StepScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun waitOut() = waitOutRequests()

    /**
     * One second of main looper time, used between taps on the same button.
     */
    private fun later() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    /**
     * Asks the server directly for the clock-in reward at the given step count, so refusals can be
     * checked without the page.
     */
    private fun claimOnServer(steps: Int) = runBlocking {
        execute { api.getStepClockinRewards(hashMapOf("stepNumber" to steps.toString())) }
    }

    @Test
    fun stepTargetIsClaimedOnceAtItsStepsAndRefusedBelow() {
        useStubServer()
        val main = homeFromLauncher()
        val before = StubServer.user(UserStore.getToken(app))!!.point
        // 4000 steps, which is below the 5000 target set further down.
        StepCounter.setTodayStepNumber(app, 4000)
        // HalfCircleView reads its attributes by index: progress colour, background colour, stroke width.
        assertEquals(
            listOf(0, 1, 2),
            listOf(
                com.jallenia.walke.R.styleable.HalfCircleView_half_circle_progress_color,
                com.jallenia.walke.R.styleable.HalfCircleView_half_circle_bg_color,
                com.jallenia.walke.R.styleable.HalfCircleView_half_circle_stroke_width,
            ),
        )

        // The home's step target card opens it.
        val controller = main.openFromHome(R.id.fl_sport, StepClockinActivity::class.java)
        // The step target card on the home opens this screen.
        val page = controller.get()
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertEquals("请设定步数目标", text(R.id.tv_title))
        // The default target is 2000 steps.
        assertEquals("2000步", text(R.id.tv_block_set_steps))

        // Each plus adds 1000: 2000 + 3 × 1000 = 5000.
        repeat(3) { page.findViewById<View>(R.id.iv_block_set_plus).performClick() }
        assertEquals("5000步", text(R.id.tv_block_set_steps))
        page.findViewById<View>(R.id.ll_block_set_ok).performClick()
        idleUntil { text(R.id.tv_title) == "达标打卡" }
        assertEquals(5000, StubServer.user(UserStore.getToken(app))!!.stepTarget)
        assertEquals("目标5000步", text(R.id.tv_block_progress_target))
        assertEquals("4000", text(R.id.tv_block_progress_steps))
        // 5000 − 4000 = 1000 steps short.
        assertEquals("还差1000步领取金币", text(R.id.tv_block_progress_hint))
        assertEquals("未达标", text(R.id.tv_block_progress_ok))

        // The change-target dialog edits a copy: closed, the target stays.
        page.findViewById<View>(R.id.tv_change_target).performClick()
        // The dialog's plus moves only its own figure, to 6000; the page still shows 5000 after
        // the dialog closes.
        val change = ShadowDialog.getLatestDialog()
        change.findViewById<View>(R.id.must_plus_iv).performClick()
        assertEquals("6000步", change.findViewById<TextView>(R.id.must_target_tv).text.toString())
        change.findViewById<View>(R.id.must_close_any).performClick()
        assertEquals("目标5000步", text(R.id.tv_block_progress_target))
        // The rules dialog, opened here and closed with its OK button.
        page.findViewById<View>(R.id.tv_rule).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.must_ok_any).performClick()

        // Below the target: the button does nothing and the server refuses.
        page.findViewById<View>(R.id.ll_block_progress_ok).performClick()
        // The tap below the target asserts nothing by itself. The direct call shows the server
        // refuses with the same 1000-step shortfall.
        assertEquals("还差1000步才能打卡", (claimOnServer(4000) as Result.Failure).errorMsg)

        // The step service counts on; the page follows its StepsEvent.
        StepPrefs.setTodaySteps(app, 5200)
        // 5200 ≥ 5000, so once the page follows the stored steps it offers the claim.
        assertEquals("5200", text(R.id.tv_block_progress_steps))
        assertEquals("立即打卡", text(R.id.tv_block_progress_ok))
        // One second passes before the tap, which separates it from the earlier tap on this
        // button.
        later()
        page.findViewById<View>(R.id.ll_block_progress_ok).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The clock-in pays 500 gold.
        assertEquals(before + 500, StubServer.user(UserStore.getToken(app))!!.point)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_button).performClick()
        assertEquals("今日已打卡", text(R.id.tv_block_progress_ok))

        // Once a day.
        later()
        // The second clock-in of the day is refused twice over: locally by a toast, and by the
        // server.
        page.findViewById<View>(R.id.ll_block_progress_ok).performClick()
        assertEquals("请明天再来", ShadowToast.getTextOfLatestToast())
        assertEquals("今日已打卡，明天再来吧", (claimOnServer(5200) as Result.Failure).errorMsg)
        controller.destroy()
    }

    @Test
    fun sportRecordShowsTodaysFiguresAndTheWeek() {
        // Yesterday 3000 steps, today 6000.
        Tracker.putString(app, "stepDate", DateUtils.getWeekDates()[5])
        // weekDates()[5] is the day before today, which is index 6. So the 3000 stored here belong
        // to yesterday once today's 6000 are set.
        Tracker.putInt(app, "todayStepNumber", 3000)
        StepCounter.setTodayStepNumber(app, 6000)

        val controller = Robolectric.buildActivity(SportRecordActivity::class.java, Intent(app, SportRecordActivity::class.java)).setup()
        val screen = controller.get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // 6000 steps give 3.60 km, which is 0.6 m a step. 3600 m at 60 m a minute is one hour,
        // shown as "01" and "00".
        assertEquals("3.60公里", text(R.id.tv_today_step_course))
        assertEquals("01", text(R.id.tv_today_hour))
        assertEquals("00", text(R.id.tv_today_min))
        assertEquals("200千卡", text(R.id.tv_today_step_power))

        val chart = screen.findViewById<LineChartView>(R.id.scroll_chart_main)
        // Reads the chart's private fields by reflection, since the view exposes none of them.
        fun chartField(name: String) = LineChartView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(chart)
        assertArrayEquals(DateUtils.getWeekDates().toTypedArray(), chartField("labelsX") as Array<*>)
        // Five empty days, then yesterday's 3000 and today's 6000.
        assertArrayEquals(intArrayOf(0, 0, 0, 0, 0, 3000, 6000), chartField("values") as IntArray)
        // The top Y label is the week's largest value, 6000.
        assertEquals("6000.00", (chartField("labelsY") as Array<*>).last())
        // Each day's dot is drawn, the first one too; the week's most (today's 6000) at the grid's top.
        val dots = mutableListOf<Float>()
        var gridHeight = 0f
        // A canvas that records instead of drawing. Each bitmap's top is taken as a dot's
        // position, and each vertical line (same start and end X) gives the grid's height.
        val canvas = object : Canvas(Bitmap.createBitmap(1080, 780, Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                dots += top
            }

            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                if (startX == stopX) gridHeight = startY - stopY
            }
        }
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(780, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1080, 780)
        chart.draw(canvas)
        assertEquals(7, dots.size)
        // Day 0 has 0 steps and sits at the grid's bottom, while today has the week's most and
        // sits at its top. Y grows downward, so the first dot's top minus the last dot's top is
        // the full height.
        assertEquals(gridHeight, dots[0] - dots[6])

        // The list below: one row a day, today's last, against yesterday's steps.
        val list = screen.findViewById<RecyclerView>(R.id.rv_step_data)
        // The list is measured and laid out by hand so that its rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // Two rows, yesterday's and today's, the only days with steps.
        assertEquals(2, list.childCount)
        val today = list.getChildAt(1)
        fun cell(id: Int) = today.findViewById<TextView>(id).text.toString()
        // Today's row compares with yesterday: 6000 − 3000 = 3000.
        assertEquals(listOf(DateUtils.getWeekDates()[6], "6000", "3000"), listOf(cell(R.id.tv_time), cell(R.id.tv_step), cell(R.id.tv_time_compare_yesterday)))

        // A sign-in reloads the figures.
        StepCounter.setTodayStepNumber(app, 1000)
        // The login event alone reloads the figures: 1000 steps give 0.60 km.
        EventBus.getDefault().post(LoginSuccessEvent())
        assertEquals("0.60公里", text(R.id.tv_today_step_course))
        controller.destroy()
    }
}
