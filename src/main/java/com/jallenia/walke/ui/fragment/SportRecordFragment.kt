/*
 * Shows step history as a list and a week chart, plus today's distance, walking time and calories.
 * loadData fills stepRecords from StepCounter and then drives the list, updateSummary and
 * setupChart from that one snapshot. Every figure assumes 0.6 m per step and 60 m per minute. The
 * whole load runs again when a LoginSuccessEvent arrives.
 */
package com.jallenia.walke.ui.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.StepDataBean
import com.jallenia.walke.adapter.StepDataAdapter
import com.jallenia.walke.databinding.FragmentSportRecordBinding
import com.cstswalk.duoduo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoginSuccessEvent
import unnamed.AppHolder
import unnamed.DateUtils
import unnamed.StepCounter

class SportRecordFragment : BaseFragment<BaseViewModel<*>,FragmentSportRecordBinding>() {


    /**
     * Refilled by each loadData, handed to the adapter and read by setupChart.
     */
    private val stepRecords: MutableList<StepDataBean> = ArrayList()

    companion object {
        fun newInstance(): SportRecordFragment {
            val args = Bundle()
            val fragment = SportRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        loadData()
        (activity as BaseActivity<*, *>).setStatusPadding(mDataBinding.root)
    }

    private fun updateSummary(steps: Int) {
        val summaryDistance = formatDistance(steps) + "公里"
        // The 11 dp span covers the last two characters, the unit; e.g. "6.00公里" has length 6, so
        // indices 4 to 6.
        applyAbsoluteSize(mDataBinding.tvTodayStepCourse, summaryDistance, 11,summaryDistance.length-2,summaryDistance.length)

        mDataBinding.tvTodayHour.text = formatHours(steps)
        mDataBinding.tvTodayMin.text = formatMinutes(steps)


        val summaryCalories = calcCalories(steps) + "千卡"
        applyAbsoluteSize(mDataBinding.tvTodayStepPower, summaryCalories, 11,summaryCalories.length-2,summaryCalories.length)
    }

    private fun applyAbsoluteSize(
        tv: TextView?,
        text: String,
        size: Int,
        startIndex: Int,
        endIndex: Int
    ) {
        val spannableString = SpannableString(text)
        // true makes the size count in density-independent pixels.
        val sizeSpan = AbsoluteSizeSpan(size, true)
        spannableString.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tv?.setText(spannableString)
    }

    private fun loadData() {
        // Clearing first stops repeated loads, such as after login, from doubling the records.
        stepRecords.clear()
        stepRecords.addAll(StepCounter.getStepHistory(AppHolder.application))
        mDataBinding.root.findViewById<RecyclerView>(R.id.rv_step_data).adapter = StepDataAdapter().apply { setList(stepRecords) }

        val todaySteps = StepCounter.getTodayStepNumber(AppHolder.application)
        updateSummary(todaySteps)
        // Must follow the refill of stepRecords, which the chart reads.
        this.setupChart()
    }

    private fun setupChart() {
        val values: MutableList<Int?> = ArrayList<Int?>()
        val weekDates = DateUtils.getWeekDates()
        // Builds one entry per week date from every record dated that day, or 0 when none matches,
        // in week-date order.
        for (date in weekDates) {
            var hasData = false
            for (item in stepRecords) {
                if (item.curDate == date) {
                    values.add(item.steps)
                    hasData = true
                }
            }
            if (!hasData) {
                //默认为0
                values.add(0)
            }
        }

        // Both start at 0, so min stays 0 for non-negative steps; e.g. values 0, 3200, 5100 give
        // max 5100 and min 0.
        var maxCount = 0
        var minCount = 0

        for (value in values) {
            // A null step count throws here.
            if (maxCount < value!!) {
                maxCount = value
            }

            if (minCount > value) {
                minCount = value
            }
        }

        val yAxis = mDataBinding.scrollChartMain.buildAxisLabels(
            maxCount.toString(), minCount.toString()
        )
        mDataBinding.scrollChartMain.setData(
            weekDates.toTypedArray<String?>(), yAxis, values.requireNoNulls().toIntArray()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sport_record
    }

    override fun needEventBus(): Boolean {
        // The @Subscribe handler below is only delivered while the fragment is registered with
        // EventBus.
        return true
    }

    override fun initListener() {

    }

    private fun calcCalories(steps: Int): String {
        // Meters over 60 m per minute give minutes, then scaled by 200/60; e.g. 6000 steps → 3600
        // m → 60 min → 200.
        val calories = (steps.toDouble() * 0.6) / 60 * 200 / 60
        return calories.toInt().toString()
    }

    private fun formatHours(steps: Int): String {
        // Walking time at 60 m per minute, as the calories use; e.g. 6000 steps → 3600 m → 60 min → 1 hour.
        val hours: Int = ((steps.toDouble() * 0.6) / 60 / 60).toInt()
        // Single digits get a leading zero, e.g. 5 → "05".
        return if (hours < 10) "0$hours" else hours.toString()
    }

    private fun formatDistance(steps: Int): String {
        // Kilometers to two decimals; e.g. 10000 steps → "6.00".
        return String.format("%.2f", (steps.toDouble() * 0.6) / 1000)
    }

    private fun formatMinutes(steps: Int): String {
        // Minutes left after whole hours; 4000 steps → 40 min, shown "40".
        val min: Int = ((steps.toDouble() * 0.6) / 60 % 60).toInt()
        return if (min < 10) "0$min" else min.toString()
    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Runs on the main thread, as loadData updates views.
        loadData()
    }
}
