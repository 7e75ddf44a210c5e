/*
 * Drives a clock-in screen with a morning slot and a night slot. Each onResume goes through
 * refreshClockIn, which either redraws from the cached ClockInInfoBean or asks the presenter for
 * fresh details. fetchClockInInfo stores the result in clockInInfo and redraws through
 * refreshView. refreshView picks the slot's texts and images, then either labels the button or
 * starts a one-second countdown that calls refreshClockIn again once the slot opens. The countdown
 * timer is shared state that stopCountdown clears before a new countdown starts and when the
 * activity is destroyed.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.net.gson
import com.jallenia.base.presenter.ClockInActivityPresenter
import com.jallenia.walke.databinding.ActivityClockInBinding
import com.cstswalk.duoduo.R
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import unnamed.AdLogger
import unnamed.ClockInGate
import unnamed.DateUtils
import unnamed.FlagSource
import unnamed.PointCalculator
import unnamed.PreferenceHelper
import unnamed.RewardDialogs
import unnamed.UserStore
import unnamed.isBlocked
import unnamed.clickDelay

class ClockInActivity : BaseActivity<BaseViewModel<*>, ActivityClockInBinding>() {

    private lateinit var presenter: ClockInActivityPresenter
    /**
     * Last details from getClockInDetail; it stays null until the first fetch returns, and while
     * it is null refreshView fills only the header fields. The countdown decrements its timeSlot
     * in place.
     */
    private var clockInInfo: ClockInInfoBean? = null
    /**
     * Timer and task of the running countdown; both are null when no countdown is scheduled.
     */
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null

    override fun getLayoutId() = R.layout.activity_clock_in

    override fun initView() {
        presenter = ClockInActivityPresenter()
        initListener()
    }

    override fun initDataObserver() { }

    override fun onDestroy() {
        super.onDestroy()
        stopCountdown()
    }

    override fun onResume() {
        super.onResume()
        // The stored flag defaults to true, so the first resume that finds no stored value passes
        // true and clears it; later resumes pass false.
        if (PreferenceHelper.get("ClockInActivity", true) as Boolean) {
            PreferenceHelper.put("ClockInActivity", false)
            refreshClockIn(true)
        } else {
            refreshClockIn(isFirstClockIn = false)
        }
    }

    private fun refreshClockIn(isFirstClockIn: Boolean) {
        // When the gate reports free and isBlocked is false, no request is made and the view is
        // redrawn from whatever clockInInfo already holds; every other case fetches.
        if (ClockInGate.isFree(this)) {
            if (isBlocked()) {
                fetchClockInInfo(isFirstClockIn)
            } else {
                refreshView()
            }
        } else {
            fetchClockInInfo(isFirstClockIn)
        }
    }

    private fun fetchClockInInfo(isFirstClockIn: Boolean) {
        presenter.getClockInDetail(this) { info ->
            AdLogger.info("=====" + gson.toJson(info))
            clockInInfo = info
            refreshView()
            // Points are claimed without a tap only on a first-clock-in pass while the slot is
            // open; the follow-up refresh passes true again.
            if (info?.access == 1 && isFirstClockIn) {
                presenter.receivePoint(this) {
                    refreshClockIn(true)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshView() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val month = calendar[Calendar.MONTH] + 1
        val week = calendar[Calendar.DAY_OF_WEEK]
        binding.clockInContainer.visibility = View.VISIBLE
        binding.tvDay.text = DateUtils.getDay().toString()
        binding.tvWeek.text = DateUtils.getWeekText()
        binding.tvDate.text = DateUtils.getDateText()
        binding.tvNickname.text = UserStore.getUser(this).nickname
        if (FlagSource.isEnabled()) {
            binding.featureContainer.visibility = View.VISIBLE
        } else {
            binding.featureContainer.visibility = View.GONE
        }
        // Nothing below runs until details arrive. A currentClockInType other than 1 or 2 leaves
        // the slot texts and images as they were.
        clockInInfo?.let { clockInInfo ->
            //当前打卡时间段
            if (clockInInfo.currentClockInType == 2) {//晚上
                // isOvertime 0 means the regular window; any other value switches to the make-up
                // title and period.
                val onTime = clockInInfo.isOvertime == 0
                binding.tvClockInTitle.text = if (onTime) "早睡打卡" else "早睡补卡"
                binding.tvClockInPeriod.text =
                    if (onTime) "早睡打卡 " + "20:00-23:00" else "早睡补卡 " + "23:00-06:00"

                binding.ivClockInScene.setImageResource(R.drawable.img_clockin_night)
                binding.clockInContainer.setBackgroundResource(R.drawable.bg_clock_in_night)
                binding.extraContainer.visibility = View.GONE
                binding.extraLabel.visibility = View.GONE
                binding.tvGreeting.text = "再忙也要记得早睡哦"
                binding.centerContainer.setBackgroundResource(R.drawable.bg_clockin_center_morning)
                binding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodnight)
            } else if (clockInInfo.currentClockInType == 1) {//早上
                val onTime = clockInInfo.isOvertime == 0
                binding.tvClockInTitle.text = if (onTime) "早起打卡" else "早起补卡"
                binding.tvClockInPeriod.text =
                    if (onTime) "早起打卡 " + "06:00-09:00" else "早起补卡 " + "09:00-20:00"

                binding.ivClockInScene.setImageResource(R.drawable.img_clockin_morning)
                binding.clockInContainer.setBackgroundResource(R.drawable.bg_clock_in)
                binding.extraContainer.visibility = View.GONE
                binding.extraLabel.visibility = View.GONE
                binding.tvGreeting.text = "真开心又在清晨遇见你"
                binding.centerContainer.setBackgroundResource(R.drawable.bg_clockin_center_morning)
                binding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodmorning)
            }

            // The gated block ends up visible only when isBlocked is false and the gate is not
            // free; either condition hides it.
            if (isBlocked()) {
                binding.gatedContainer.visibility = View.GONE
            } else {
                binding.gatedContainer.visibility = View.VISIBLE
            }

            if (ClockInGate.isFree(this)) {
                binding.gatedContainer.visibility = View.GONE
            }

            if (clockInInfo.access == 1) {//可打卡
                if (clockInInfo.isOvertime == 0) {
                    if (ClockInGate.isFree(this)) {
                        binding.tvClockIn.text = "打卡"
                    } else {
                        // Users behind a free gate see the bare label; others see the amount from
                        // PointCalculator, built from the user's point and startDoublePoint and
                        // the slot's point.
                        val points = PointCalculator.calculate(
                            UserStore.getUser(this).point,
                            UserStore.getUser(this).startDoublePoint,
                            clockInInfo.point
                        )
                        binding.tvClockIn.text = "打卡+${points}金币"
                    }
                } else {
                    if (ClockInGate.isFree(this)) {
                        binding.tvClockIn.text = "补卡"
                    } else {
                        val points = PointCalculator.calculate(
                            UserStore.getUser(this).point,
                            UserStore.getUser(this).startDoublePoint,
                            clockInInfo.point
                        )
                        binding.tvClockIn.text = "补卡+${points}金币"
                    }
                }
            } else {//未到打卡时间，每秒倒计时
                // Cancelling first keeps a single countdown running even when refreshView runs
                // repeatedly.
                stopCountdown()
                countdownTask = object : TimerTask() {
                    override fun run() {
                        // run executes on the Timer's own thread, so the text change is posted to
                        // the view's UI thread.
                        binding.tvClockIn.post {
                            // During the night slot the countdown names the morning slot, and the
                            // other way round.
                            if (clockInInfo.currentClockInType == 2) {
                                binding.tvClockIn.text =
                                    "距离早起打卡 " + formatDuration(clockInInfo.timeSlot)
                            } else {
                                binding.tvClockIn.text =
                                    "距离早睡打卡 " + formatDuration(clockInInfo.timeSlot)
                            }
                            // Decremented after display. With timeSlot 1 the ticks show 00:00:01
                            // and then 00:00:00; timeSlot reaches -1 on the second tick, so the
                            // countdown stops and a fresh fetch-or-redraw runs.
                            clockInInfo.timeSlot--
                            if (clockInInfo.timeSlot < 0) {
                                stopCountdown()
                                refreshClockIn(true)
                            }
                        }
                    }
                }
                countdownTimer = Timer()
                countdownTimer?.schedule(countdownTask, 0, 1000)
            }
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. For example, 3725 gives 1, 2 and
     * 5, so "01:02:05". Hours are not wrapped at 24, so 360000 gives "100:00:00".
     */
    private fun formatDuration(duration: Int): String {
        val h = (duration / 3600).toString()
        val m = (duration / 60 % 60).toString()
        val s = (duration % 60).toString()
        return (if (h.length == 1) "0$h" else h) + ":" + (if (m.length == 1) "0$m" else m) + ":" + (if (s.length == 1) "0$s" else s)
    }

    /**
     * Claims points only when the cached details mark the slot open. With no details or a closed
     * slot, the tap does nothing.
     */
    private fun checkAndRefresh() {
        clockInInfo?.let {
            if (it.access == 1) {
                presenter.receivePoint(this) {
                    refreshClockIn(true)
                }
            }
        }
    }

    /**
     * Can be called with nothing scheduled; nulling both fields lets the next countdown start from
     * a clean state.
     */
    private fun stopCountdown() {
        countdownTask?.cancel()
        countdownTimer?.cancel()
        countdownTask = null
        countdownTimer = null
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        //打卡规则
        findViewById<TextView?>(R.id.tv_rule)?.clickDelay {
            val dialog = Dialog(this, R.style.ADDialogStyle)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_clock_rule_app, null)
            val tvButton = view.findViewById<TextView?>(R.id.tv_button)
            // The rule text is replaced only when isBlocked is true; otherwise the layout's own
            // text is shown.
            if (isBlocked()) {
                updateRuleText(view)
            }
            tvButton?.clickDelay {
                dialog.dismiss()
            }
            dialog.setContentView(view)
            // The window is stretched only after show, so the dialog fills the screen.
            dialog.setOnShowListener {
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            dialog.setCanceledOnTouchOutside(false)
            // Showing a dialog on a finishing activity would fail to attach its window, so the
            // dialog is skipped in that case.
            if (!isFinishing) {
                dialog.show()
            }
        }
        //打卡规则
        findViewById<View?>(R.id.tv_clockin_rule)?.clickDelay {
            RewardDialogs.showCheckInRuleDialog(this)
        }
        binding.ivBack.clickDelay {
            finish()
        }
        binding.rlButton.clickDelay {
            // Points are claimed when the gate is neither free nor locked, or when isBlocked is
            // true. Otherwise the tap only shows a success toast and closes the screen without any
            // request.
            if (!ClockInGate.isFree(this) && !ClockInGate.isLocked(this)) {
                checkAndRefresh()
            } else if (isBlocked()) {
                checkAndRefresh()
            } else {
                showToast("打卡成功~")
                finish()
            }
        }
    }

    private fun updateRuleText(view: View) {
        // Fixed rule text listing both slots with their regular and make-up hours; it is used in
        // place of the layout's text only when isBlocked is true.
        view.findViewById<TextView>(R.id.tv_clock_in_rule).text =
            "打卡规则：\n\n1、每天可进行两次打卡分别为早起打卡和早睡打卡，错过打卡时间在补卡时间范围内可进行补卡，当天打卡和补卡的时间段为06:00至次日06:00。\n\n\n2、每天打卡时间为：\n早起打卡：06:00-09:00\n\n早睡打卡：20:00-23:00\n\n\n3、每天补卡时间为：\n\n早起补卡：09:00-20:00\n\n早睡补卡：23:00-次日06:00\n"
    }
}
