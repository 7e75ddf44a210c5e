/*
 * Shows a daily step race for one of three targets (1000, 3000 or 8000 steps), chosen with tabs
 * and kept in targetStepCount. fetchRaceData asks the presenter for the entry record of the
 * current target, and its callback stores raceBean before setRaceData redraws everything.
 * setRaceData sets the join icons for tomorrow, today and yesterday, the reward button and a
 * per-second countdown, and shows participant numbers estimated by computeEstimatedCount. onResume
 * decides whether to refetch by comparing the stored token and date key. Enrolling, claiming a
 * reward and auto-enrollment each refetch once the presenter reports back.
 */
package com.jallenia.walke.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.walke.databinding.FragmentRaceBinding
import com.jallenia.walke.ui.activity.RaceRuleActivity
import com.jallenia.walke.ui.main.MainActivity
import com.cstswalk.duoduo.R
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow
import org.greenrobot.eventbus.EventBus
import unnamed.AdListener
import unnamed.AppHolder
import unnamed.CryptoUtil
import unnamed.EarnGoldEvent
import unnamed.FlagSource
import unnamed.PointCalculator
import unnamed.RaceDateUtil
import unnamed.StatsReporter
import unnamed.StepRecord
import unnamed.UserStore
import unnamed.ViewUtils
import unnamed.clickDelay

class RaceFragment : BaseFragment<BaseViewModel<*>, FragmentRaceBinding>() {


    /****红包池***/
    private val mRedPacketPool: Int
        get() {
            // The pool per target is multiplied into every amount shown on the page, so any other
            // target value yields 0 and all those amounts become zero.
            return when (targetStepCount) {
                //1000步赛
                1000 -> {
                    5000
                }
                //3000步赛
                3000 -> {
                    6000
                }
                //8000步赛
                8000 -> {
                    7000
                }
                else -> 0
            }
        }

    /***免费报名送的金币****/
    private val mFreeEnrollGold: Int
        get() = when (targetStepCount) {
            //1000步赛
            1000 -> {
                300
            }
            //3000步赛
            3000 -> {
                380
            }
            //8000步赛
            8000 -> {
                460
            }
            else -> 0
        }
    /**
     * Created anew by every setRaceData call after the previous pair is cancelled, and cancelled
     * again in onDestroy.
     */
    private var timer: Timer? = null
    private var clockTask: TimerTask? = null
    /**
     * Stays null until the first getEntryRecord callback; setRaceData dereferences it with !!, so
     * it must only run after a fetch has stored the record.
     */
    private var raceBean: RaceBean? = null

    //步数大赛
    private lateinit var presenter: RaceActivityPresenter
    private lateinit var raceStepText: TextView
    private lateinit var goldLayout: LinearLayout
    private lateinit var todayLayout: RelativeLayout
    private lateinit var yesterdayLayout: RelativeLayout
    private lateinit var ruleImage: ImageView
    private lateinit var tab1000: TextView
    private lateinit var tab3000: TextView
    private lateinit var tab8000: TextView
    private lateinit var afterDayText: TextView
    private lateinit var afterDayDescText: TextView
    private lateinit var playAdIcon: ImageView
    private lateinit var hourText: TextView
    private lateinit var minText: TextView
    private lateinit var secondText: TextView
    private lateinit var freeEnrollGoldText: TextView
    private lateinit var freeEnrollLayout: RelativeLayout
    private lateinit var currentDayText: TextView
    private lateinit var currentNotJoinText: TextView
    private lateinit var goingCompleteNumText: TextView
    private lateinit var ongoingIncomeText: TextView
    private lateinit var ongoingJoinNumText: TextView
    private lateinit var ongoingRedWallText: TextView
    private lateinit var beforeDayText: TextView
    private lateinit var beforeNotJoinText: TextView
    private lateinit var beforeIncomeText: TextView
    private lateinit var beforeJoinNumText: TextView
    private lateinit var getRewardText: TextView
    private lateinit var raceAnimation: LottieAnimationView
    private lateinit var day1Text: TextView
    private lateinit var day2Text: TextView
    private lateinit var day3Text: TextView
    private var initialized = false
    /**
     * Set by requestAutoEnroll; it lets an enrollment asked for before data loads be finished at
     * the end of setRaceData.
     */
    private var pendingEnroll = false

    /**
     * Assigned in initView; showBannerAd returns early while it is still null.
     */
    var adContainer: LinearLayout? = null
        private set

    /*** 是否已请求过广告**/
    private var hasRequestedAd = false

    /*** 上次请求广告的时间**/
    private var requestAdTime = 0L
    private lateinit var raceRuleIcon: ImageView



    companion object {
        /**
         * The arguments bundle is empty; the fragment reads no arguments in the code shown.
         */
        fun newInstance(): RaceFragment {
            val args = Bundle()
            val fragment = RaceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_race




    /**
     * Binds the views, starts the looping run animation and stores the refresh keys, so the
     * presenter and these keys exist before onResume or any listener uses them.
     */
    override fun initView() {
        raceStepText = mDataBinding.tvRaceStep
        goldLayout = mDataBinding.llGold
        todayLayout = mDataBinding.rlToday
        yesterdayLayout = mDataBinding.rlYesterday
        ruleImage = mDataBinding.ivRule
        tab1000 = mDataBinding.tvAmount1000
        tab3000 = mDataBinding.tvAmount3000
        tab8000 = mDataBinding.tvAmount8000
        tab1000.text = "1000步赛"
        tab3000.text = "3000步赛"
        tab8000.text = "8000步赛"
        afterDayText = mDataBinding.tvRaceAfterDay
        afterDayDescText = mDataBinding.tvRaceAfterDayDes
        playAdIcon = mDataBinding.ivPlayDd
        hourText = mDataBinding.tvHour
        minText = mDataBinding.tvMin
        secondText = mDataBinding.tvMill
        freeEnrollGoldText = mDataBinding.tvFreeEnrollGold
        freeEnrollLayout = mDataBinding.rlFreeEnroll
        currentDayText = mDataBinding.tvRaceCurrentDay
        currentNotJoinText = mDataBinding.tvCurrentNotJoin
        goingCompleteNumText = mDataBinding.tvRaceGoingCompleteNum
        ongoingIncomeText = mDataBinding.tvOngoingIncome
        ongoingJoinNumText = mDataBinding.tvRaceGoingJoinNum
        ongoingRedWallText = mDataBinding.tvOngoingTotalRedWall
        beforeDayText = mDataBinding.tvRaceBeforeDay
        beforeNotJoinText = mDataBinding.tvBeforeNotJoin
        beforeIncomeText = mDataBinding.tvBeforeTotalIncome
        beforeJoinNumText = mDataBinding.tvBeforeJoinNum
        getRewardText = mDataBinding.tvGetReward
        raceAnimation = mDataBinding.lavRun
        day1Text = mDataBinding.tvDay1
        day2Text = mDataBinding.tvDay2
        day3Text = mDataBinding.tvDay3

        raceRuleIcon = mDataBinding.ivRaceRule
        // The animation is loaded from the asset file by name and loops forever through INFINITE.
        raceAnimation.setAnimation("racejson.json")
        raceAnimation.repeatCount = ValueAnimator.INFINITE
        raceAnimation.playAnimation()
        adContainer = mDataBinding.llAdContent
        goldLayout.visibility = View.VISIBLE
        todayLayout.visibility = View.VISIBLE
        yesterdayLayout.visibility = View.VISIBLE
        afterDayDescText.visibility = View.VISIBLE

        presenter = RaceActivityPresenter()
        initialized = true
        // Storing the current token and date key here means the first onResume sees neither as
        // changed; it takes the else branch and loads data only because raceBean is still null.
        lastRefreshToken = UserStore.getUser(AppHolder.application).token
        lastRefreshDate = RaceDateUtil.currentKey()
    }

    override fun initData() {

    }

    /**
     * 刷新大赛界面数据
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun setRaceData() {
        // Keeps the tab highlight in step with targetStepCount; a value outside the three targets
        // leaves the tabs as they were.
        when (targetStepCount) {
            1000 -> {
                tab1000.isSelected = true
                tab3000.isSelected = false
                tab8000.isSelected = false
            }
            3000 -> {
                tab1000.isSelected = false
                tab3000.isSelected = true
                tab8000.isSelected = false
            }
            8000 -> {
                tab1000.isSelected = false
                tab3000.isSelected = false
                tab8000.isSelected = true
            }
        }
        val user = UserStore.getUser(AppHolder.application)
        // Both gold values go through PointCalculator with the user's point fields, then are shown
        // divided by 10000.0 as 元; for example, a result of 5000 shows as 0.5.
        val redPacketGold =
            PointCalculator.calculate(user.point, user.startDoublePoint, mRedPacketPool)
                .toInt()
        val enrollGold =
            PointCalculator.calculate(user.point, user.startDoublePoint, mFreeEnrollGold)
                .toInt()
        // Safe to dereference only because fetchRaceData assigns raceBean before calling this
        // method.
        val data = raceBean!!
        // Status 1 means the user is already enrolled for tomorrow, so the free-enroll button is
        // hidden; any other value shows it.
        if (data.tomorrowStatus == 1) {
            freeEnrollLayout.visibility = View.GONE
        } else {
            freeEnrollLayout.visibility = View.VISIBLE
        }


        // The ad icon follows the shared ad flag rather than anything in the race record.
        if (FlagSource.getInstance().isAdShown()) {
            playAdIcon.visibility = View.VISIBLE
        } else {
            playAdIcon.visibility = View.GONE
        }
        //步数
        raceStepText.text = StepRecord.todaySteps(requireContext()).toString()
        //时间
        afterDayText.text = RaceDateUtil.formatAfterDay()
        // Status 0 gets the not-joined icon and any other value gets the joined icon; setBounds is
        // required because setCompoundDrawables draws with the drawable's current bounds.
        if (data.tomorrowStatus == 0) {
            val tomorrowIcon = resources.getDrawable(R.drawable.icon_race_not_join)
            tomorrowIcon.setBounds(0, 0, tomorrowIcon.minimumWidth, tomorrowIcon.minimumHeight)
            day1Text.setCompoundDrawables(null, null, tomorrowIcon, null)
        } else {
            val tomorrowIcon = resources.getDrawable(R.drawable.icon_race_join)
            tomorrowIcon.setBounds(0, 0, tomorrowIcon.minimumWidth, tomorrowIcon.minimumHeight)
            day1Text.setCompoundDrawables(null, null, tomorrowIcon, null)
        }
        // The description combines the target, the estimated enrollment count and the two gold
        // values converted to 元.
        afterDayDescText.text = Html.fromHtml(
            "达到<font color='#FF5919'>${targetStepCount}</font>步即可瓜分红包<br>红包池=报名人数<font color='#FF5919'>（${computeEnrollCount()}）*${redPacketGold / 10000.0}元</font><br>"
                    + "免费报名<font color='#FF5919'>+${enrollGold / 10000.0}</font>元，预估收入<font color='#FF5919'>+${redPacketGold / 10000.0}</font>元"
        )
        //开始倒计时
        if (timer!= null) {
            // The old timer is cancelled first; because every fetch calls this method, skipping it
            // would leave several timers updating the same clock text.
            timer!!.cancel()
            timer = null
        }
        if (clockTask != null) {
            clockTask!!.cancel()
            clockTask = null
        }
        // Runs immediately and then every 1000 ms on the Timer's own thread, so the text updates
        // are posted to the UI thread.
        timer = Timer()
        clockTask = object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    val cal = Calendar.getInstance()
                    cal.time = Date()
                    // The time left in the day is taken from the wall clock; for example, at
                    // 14:30:15 this gives 9, 29 and 45, displayed as 09:29:45.
                    var hour = (23 - cal.time.hours).toString()
                    var min = (59 - cal.time.minutes).toString()
                    var second = (60 - cal.time.seconds).toString()
                    // Each part is at most two digits, so a single digit gets one leading zero.
                    hour = if (hour.length == 1) "0$hour" else hour
                    min = if (min.length == 1) "0$min" else min
                    second = if (second.length == 1) "0$second" else second
                    hourText.text = hour
                    minText.text = min
                    secondText.text = second
                }
            }
        }
        timer?.schedule(clockTask!!, 0, 1000)


        // This label shows enrollGold as the raw integer, unlike the description above, which
        // divides it by 10000.
        freeEnrollGoldText.text = "+" + enrollGold
        currentDayText.text = RaceDateUtil.formatCurrentDay()
        if (data.todayStatus == 0) {
            val todayIcon = resources.getDrawable(R.drawable.icon_race_not_join)
            todayIcon.setBounds(0, 0, todayIcon.minimumWidth, todayIcon.minimumHeight)
            day2Text.setCompoundDrawables(null, null, todayIcon, null)
        } else {
            val todayIcon = resources.getDrawable(R.drawable.icon_race_join)
            todayIcon.setBounds(0, 0, todayIcon.minimumWidth, todayIcon.minimumHeight)
            day2Text.setCompoundDrawables(null, null, todayIcon, null)
        }
        goingCompleteNumText.text = DecimalFormat("#,###").format(computeJoinCount().toLong())
        // The product and the division by computeJoinCount are Int arithmetic and truncate before
        // the 10000.0 division; computeRewardBase never returns 0, so the divisor cannot be zero.
        ongoingIncomeText.text = DecimalFormat("#,###.##").format(
            computeOngoingJoinCount() * mRedPacketPool / computeJoinCount() / 10000.0
        ) + "元"
        ongoingJoinNumText.text = computeOngoingJoinCount().toString()
        // Example: for the 1000 target with passedDays 0, the ongoing count is 20920, and 20920 ×
        // 5000 / 10000.0 shows as 10,460元.
        ongoingRedWallText.text =
            DecimalFormat("#,###.##").format(computeOngoingJoinCount() * mRedPacketPool / 10000.0) + "元"
        // Assigned in either branch and reused below when the yesterday row is drawn again.
        val yesterdayIcon: Drawable
        if (data.yesterdayStatus == 0) {
            yesterdayIcon = resources.getDrawable(R.drawable.icon_race_not_join)
            yesterdayIcon.setBounds(0, 0, yesterdayIcon.minimumWidth, yesterdayIcon.minimumHeight)
            day3Text.setCompoundDrawables(null, null, yesterdayIcon, null)
        } else {
            yesterdayIcon = resources.getDrawable(R.drawable.icon_race_join)
            yesterdayIcon.setBounds(0, 0, yesterdayIcon.minimumWidth, yesterdayIcon.minimumHeight)
            day3Text.setCompoundDrawables(null, null, yesterdayIcon, null)
        }

        // The reward button appears only if yesterday's steps reached the current target and the
        // user joined yesterday (status 1); for example, 7999 steps on the 8000 tab hides it.
        val yesterdaySteps = StepRecord.yesterdaySteps(requireContext()).toInt()
        val canReceive = when (targetStepCount) {
            1000 -> yesterdaySteps >= 1000 && data.yesterdayStatus == 1
            3000 -> yesterdaySteps >= 3000 && data.yesterdayStatus == 1
            8000 -> yesterdaySteps >= 8000 && data.yesterdayStatus == 1
            else -> false
        }
        if (canReceive) {
            getRewardText.visibility = View.VISIBLE
        } else {
            getRewardText.visibility = View.GONE
        }



        beforeDayText.text = RaceDateUtil.formatBeforeDay()
        day3Text.setCompoundDrawables(null, null, yesterdayIcon, null)
        // The earlier-day row uses computeBeforeJoinCount, a full day of growth at beforeDays.
        beforeIncomeText.text =
            DecimalFormat("#,###.##").format(computeBeforeJoinCount() * mRedPacketPool / 10000.0) + "元"
        beforeJoinNumText.text = computeBeforeJoinCount().toString()

        // An enrollment requested before raceBean loaded is finished here, once data has arrived.
        if (pendingEnroll) {
            enrollIfNeeded()
        }
    }

    /**
     * 参与数量
     */
    private fun computeJoinCount(): Int {

        // Estimates participants so far today from the seconds elapsed and passedDays, then scales
        // the result by the target's completion factor.
        return computeRewardBase(
            computeEstimatedCount(
                RaceDateUtil.secondsToday(),
                RaceDateUtil.passedDays()
            )
        )
    }

    /**
     * 参与奖励基数
     */
    private fun computeRewardBase(all: Int): Int {
        // Effective factors are 0.91, about 0.7047 and about 0.4941; for example, all = 1000 on
        // the 8000 tab gives 494.
        val count = when (targetStepCount) {
            1000 -> {
                (all * 0.91).toInt()
            }
            3000 -> {
                (all * 0.810 * 0.87).toInt()
            }
            8000 -> {
                (all * 0.61 * 0.81).toInt()
            }
            else -> 0
        }
        // Returns 1 instead of 0, which keeps the ongoing-income divisor nonzero.
        return if (count == 0) 1 else count
    }

    /**
     * 已报名人数
     */
    private fun computeEnrollCount(): Int {
        // Uses the same curve as the other counts, but grows it by enrolledDays.
        return computeEstimatedCount(
            RaceDateUtil.secondsToday(),
            RaceDateUtil.enrolledDays()
        )
    }

    /**
     * 正在进行的参与人数
     */
    private fun computeOngoingJoinCount(): Int {
        // Always uses a full day of 86400 seconds, so this value does not change during the day.
        return computeEstimatedCount(
            86400,
            RaceDateUtil.passedDays()
        )
    }

    /**
     * 计算总参与人数
     */
    private fun computeEstimatedCount(seconds: Int, day: Int): Int {
        // Counts grow 0.1 per second for the first 25000 seconds and 0.3 per second after that,
        // compounded 2% per day; for example, 30000 seconds on day 0 gives 3000 + 1000 = 4000, and
        // on day 1 gives 4080.
        val total = if (seconds <= 25000) {
            (seconds * 0.10 * 1.02.pow(day.toDouble())).toInt()
        } else {
            ((seconds * 0.10 + (seconds - 25000) * 0.20) * 1.02.pow(day.toDouble())).toInt()
        }
        var count: Int = total
        // The 1000 target keeps the total, 3000 keeps 83%, 8000 keeps 67%, and any other target
        // gets 0.
        when (targetStepCount) {
            1000 -> {
            }
            3000 -> {
                count = (total * 0.830).toInt()
            }
            8000 -> {
                count = (total * 0.670).toInt()
            }
            else -> count = 0
        }
        return count
    }

    /***
     * 活动还没开前
     */
    private fun computeBeforeJoinCount(): Int {
        // Same full-day count as the ongoing figure, but grown by beforeDays.
        return computeEstimatedCount(
            86400,
            RaceDateUtil.beforeDays()
        )
    }

    /**
     * Each tab acts only when it changes the target; it highlights itself at once, and setRaceData
     * highlights it again after the fetch returns.
     */
    override fun initListener() {
        tab1000.clickDelay {
            if (targetStepCount != 1000) {
                targetStepCount = 1000
                tab1000.isSelected = true
                tab3000.isSelected = false
                tab8000.isSelected = false
                fetchRaceData()
            }
        }

        tab3000.clickDelay {
            if (targetStepCount != 3000) {
                targetStepCount = 3000
                tab1000.isSelected = false
                tab3000.isSelected = true
                tab8000.isSelected = false
                fetchRaceData()
            }
        }

        tab8000.clickDelay {
            if (targetStepCount != 8000) {
                targetStepCount = 8000
                tab1000.isSelected = false
                tab3000.isSelected = false
                tab8000.isSelected = true
                fetchRaceData()
            }
        }

        // Needs the hosting context to be a BaseActivity for checkLogin; it enrolls in the current
        // target and refetches so the tomorrow status updates.
        freeEnrollLayout.clickDelay {
            (requireContext() as BaseActivity<*, *>).checkLogin {
                val map = HashMap<String, Int>()
                map["stepNumber"] = targetStepCount
                presenter.joinRace(activity, map) {
                    fetchRaceData()
                }
            }
        }

        // Yesterday's step count is encrypted with the user's stepSalt and sent along with the
        // target; the page refetches after the presenter callback.
        getRewardText.clickDelay {
            val map = HashMap<String, String>()
            val user = UserStore.getUser(AppHolder.application)
            val encSteps = CryptoUtil.encrypt(
                StepRecord.yesterdaySteps(requireContext()).toString(),
                user.stepSalt
            )
            map["stepData"] = encSteps
            map["targetStepNumber"] = targetStepCount.toString()
            presenter.receiveTaskReward(activity, map) {
                fetchRaceData()
            }
        }

        raceRuleIcon.clickDelay {
            val intent = Intent(requireActivity(), RaceRuleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * These start empty but are overwritten in initView, so only later changes trigger a reload in
     * onResume.
     */
    private var lastRefreshToken = ""
    private var lastRefreshDate = ""

    override fun onResume() {
        super.onResume()
        // A token that differs from the one stored at initView or onStop means another user
        // session, so the record is reloaded.
        val tokenChanged = UserStore.getUser(AppHolder.application).token != lastRefreshToken
        if (tokenChanged) fetchRaceData()
        lastRefreshToken = UserStore.getUser(AppHolder.application).token
        // A new date key resets the ad flag so the banner is requested without throttling, reloads
        // the race, runs the sign call whose reward is posted as an EarnGoldEvent, and reports the
        // day once.
        if (lastRefreshDate != RaceDateUtil.currentKey()) {
            hasRequestedAd = false
            showBannerAd()
            fetchRaceData()
            presenter.startSign(activity) { earnGold: EarnGoldBean ->
                val event = EarnGoldEvent()
                event.earnGold = earnGold
                EventBus.getDefault().post(event)
            }
            StatsReporter.reportDay()
        } else {
            showBannerAd()
            // On the same day, data is fetched only if nothing has loaded yet.
            if (raceBean == null) fetchRaceData()
        }
        // Stored after the comparison so that the next resume on the same day takes the else
        // branch.
        lastRefreshDate = RaceDateUtil.currentKey()
    }

    override fun onStop() {
        super.onStop()
        // Recording the token at stop means a login change made while the fragment is stopped
        // triggers a refetch on the next onResume.
        lastRefreshToken = UserStore.getUser(AppHolder.application).token
    }

    private fun fetchRaceData() {
        var map = HashMap<String, Int>()
        map["stepNumber"] = targetStepCount
        // The callback must store raceBean before calling setRaceData, which dereferences it.
        presenter.getEntryRecord(activity, map) {
            raceBean = it
            setRaceData()
        }
    }

    /**
     * 目标步数
     */
    private var targetStepCount = 1000

    /**
     * 标记需要自动报名并尝试报名
     */
    fun requestAutoEnroll() {
        // If raceBean has not loaded yet, enrollIfNeeded does nothing and the flag makes
        // setRaceData retry after the fetch.
        pendingEnroll = true
        enrollIfNeeded()
    }

    /**
     * Auto-enrollment applies only to the 1000 race. pendingEnroll stays set until raceBean has
     * loaded, and it is cleared even when the user is already enrolled for tomorrow.
     */
    private fun enrollIfNeeded() {
        if (targetStepCount == 1000 && raceBean != null) {
            // Joins only when tomorrow's status is 0; the refetch then turns the free-enroll
            // button off.
            if (raceBean!!.tomorrowStatus == 0) {
                val map = HashMap<String, Int>()
                map["stepNumber"] = targetStepCount
                presenter.joinRace(requireActivity(), map) { fetchRaceData() }
            }
            pendingEnroll = false
        }
    }

    /**
     * Cancels the countdown and clears both references so no tick runs after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (clockTask != null) {
            clockTask!!.cancel()
        }
        if (timer != null) {
            timer!!.cancel()
        }
        clockTask = null
        timer = null
    }



    private fun showBannerAd() {
        // Example: after the first request, requestAdTime is still 0, so a failure asks again at
        // once and sets the time; a second failure within 30000 ms returns here, and the next
        // attempt waits for a later caller such as onResume.
        if (hasRequestedAd) {
            val elapsed = System.currentTimeMillis() - requestAdTime
            if (elapsed < 30000) return
            requestAdTime = System.currentTimeMillis()
        }
        val container = adContainer
        // The ad needs an attached fragment and a bound container; hasRequestedAd is set only
        // after this check passes.
        if (!isAdded || container == null) return
        hasRequestedAd = true


        (activity as MainActivity).showAd(
            container,
            autoRefresh = false,
            listener = object : AdListener {
                // A failed load asks again through showBannerAd, so the 30 s throttle above limits
                // how often it retries.
                override fun onAdLoadedFail() {
                    showBannerAd()
                }

                override fun onAdLoaded(view: View?) {
                    // A successful load restarts the 30 s throttle, replaces any old ad and
                    // detaches the view from its previous parent before adding it, because a View
                    // can have only one parent.
                    requestAdTime = System.currentTimeMillis()
                    adContainer?.removeAllViews()
                    ViewUtils.detachFromParent(view)
                    adContainer?.addView(view)
                    adContainer?.let { ViewUtils.makeVisible(it) }
                }
            })
    }
}
