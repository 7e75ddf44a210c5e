package com.jallenia.walke.ui.fragment

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.MainInitErrorCoroutine
import com.jallenia.base.base.PointInfoRequest
import com.jallenia.base.base.UserPointUpdateCoroutine
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.ad.rewardvideo.countDownCoroutines
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.HealthClockInActivity
import com.jallenia.walke.ui.activity.IdiomActivity
import com.jallenia.walke.ui.activity.LuckyCapsuleActivity
import com.jallenia.walke.ui.activity.OpenRedEnvelopesActivity
import com.jallenia.walke.ui.activity.StepClockinActivity
import com.jallenia.walke.ui.withdrawal.WithdrawalActivity
import com.cstswalk.duoduo.R
import java.util.Timer
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppHolder
import unnamed.EarnGoldEvent
import unnamed.LoginStateChangedEvent
import unnamed.MainFragmentViewInterface
import unnamed.RandomType
import unnamed.RefreshEvent
import unnamed.RewardDialogs
import unnamed.StepCounter
import unnamed.StepUtil
import unnamed.TaskInterface
import unnamed.UserStore
import unnamed.clickDelay

/**
 * The home tab: today's steps from the step service, the gold storm's levels, the random points and the cards
 * that open the clock-in, the lucky draw, the race and the games. It runs the home's task chain
 * (BaseTaskChainFragment) once shown.
 */
class MainFragment : BaseTaskChainFragment<BaseViewModel<*>, FragmentMainBinding>(),
    MainFragmentViewInterface, TaskInterface {

    object Factory {
        fun create(): MainFragment = MainFragment()
    }

    lateinit var presenter: MainFragmentPresenter

    /** Hears the step service's answers: message 1 carries today's steps under "steps". */
    val messenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) StepDataSyncAction(msg.data.getInt("steps"), this)()
        true
    })

    private var stormIndex = 0
    private var stepTimer: Timer? = null
    private var randomData: List<RandomDataBean> = emptyList()
    private var leftSeconds = 0
    private var doubleTimer: Job? = null

    /** Android's request for the step permission; once granted, the steps are read as startTaskChain reads them. */
    private val stepPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onStepCount(StepUtil.count(AppHolder.application))
    }

    private val stepConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service == null) return
            // Each connection replaces the timer, so only one polls. The Timer runs its task on
            // its own thread every 1000 ms, starting at once.
            stepTimer?.cancel()
            stepTimer = Timer().apply { schedule(ReplyMessageTask(service, this@MainFragment), 0, 1000) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // A cancelled Timer cannot be reused, so the next connection makes a new one.
            stepTimer?.cancel()
            stepTimer = null
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun createTaskInterface(): TaskInterface = this

    override fun initView() {
        presenter = MainFragmentPresenter(this)
        // The stored count shows at once, before the service answers.
        refreshSteps(StepCounter.getTodayStepNumber(requireContext()))
        refresh()
        refreshDoubleMode()
        val storms = listOf(
            mDataBinding.seizeGoldItem1, mDataBinding.seizeGoldItem2, mDataBinding.seizeGoldItem3,
            mDataBinding.seizeGoldItem4, mDataBinding.seizeGoldItem5, mDataBinding.seizeGoldItem6,
            mDataBinding.seizeGoldItem7
        )
        // level is the zero-based index, 0 to 6.
        storms.forEachIndexed { level, view -> view.clickDelay { LevelClickListener(level, this).onLevelClick(it) } }
        // stormIndex is 0 on a fresh view, so the first level is selected until setContinuity
        // moves it.
        setBarrierLevel(stormIndex)
        // The items are built by the presenter. Indexes 0 to 3 match randomViews and randomTexts.
        randomData = presenter.buildRandomData()
        randomData.forEachIndexed { index, bean -> showRandomPoint(index, bean) }
    }

    override fun initListener() {
        randomViews().forEachIndexed { index, view ->
            view.clickDelay {
                val bean = randomData.getOrNull(index) ?: return@clickDelay
                // Only status 0 (unclaimed) takes the tap.
                if (bean.status != 0) return@clickDelay
                // The second item is the ad's (tv_top_gold2_ad): a video first, then the server pays that item.
                if (index == 1) presenter.clickRandomItem(activity, index, 1) { onItemChanged(index, bean); reloadGold() }
                else presenter.onRandomItemClick(activity, index, bean)
            }
        }
        mDataBinding.getGoldButton.clickDelay {
            // The steps not yet exchanged today are offered; the request carries today's total.
            val today = StepCounter.getTodayStepNumber(requireContext())
            // For example, 5000 today with 3200 already received offers 1800. On success the
            // received mark moves to 5000.
            val fresh = today - StepCounter.getTodayLastReceiveStepNumber(requireContext())
            MainFragmentPresenter.StepExchangeAction(fresh, activity, presenter, today) {
                // Today's total is stored, not fresh, so the next offer starts from here.
                StepCounter.receiveSteps(requireContext(), today)
                refresh()
            }()
        }
        mDataBinding.permissionButton.clickDelay {
            // ACTIVITY_RECOGNITION is a runtime permission from Android 10. The dialog's second
            // action does nothing.
            RewardDialogs.showPermissionDialog(requireActivity(), { stepPermission.launch(Manifest.permission.ACTIVITY_RECOGNITION) }, {})
        }
        mDataBinding.earnWayLayout.clickDelay { RewardDialogs.showHomeRuleDialog(requireActivity()) }
        mDataBinding.withdrawButton.clickDelay {
            RewardDialogs.showWithdrawDialog(requireActivity(), { open(WithdrawalActivity::class.java) })
        }
        mDataBinding.doubleGoldLayout.clickDelay { presenter.onDoublePointClick(activity) }
        mDataBinding.signLayout.clickDelay { ClockInStarter(this)() }
        mDataBinding.phoneLotteryFrame.clickDelay { OpenLuckTabAction(this)() }
        mDataBinding.sportLayout.clickDelay { OpenRaceTabAction(this)() }
        mDataBinding.idiomLayout.clickDelay { startActivity(Intent(requireContext(), IdiomActivity::class.java)) }
        mDataBinding.guaFrame.clickDelay { open(GuaGuaActivity::class.java) }
        // The home's openers of the gold storm's red envelopes, the lucky capsules, the step target and the health
        // clock-in.
        mDataBinding.stormCheckLayout.clickDelay { open(OpenRedEnvelopesActivity::class.java) }
        mDataBinding.hotActivityLayout.clickDelay { open(LuckyCapsuleActivity::class.java) }
        mDataBinding.sportFrame.clickDelay { open(StepClockinActivity::class.java) }
        mDataBinding.view11Text.clickDelay { open(HealthClockInActivity::class.java) }
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    override fun initData() {
        // BIND_AUTO_CREATE starts the service when needed. onDestroy unbinds it.
        requireContext().bindService(
            Intent(requireContext(), StepService::class.java), stepConnection, Context.BIND_AUTO_CREATE
        )
        startTaskChain()
        presenter.refreshData()
    }

    /** Shown again (back from a game, a clock-in or another tab): the gold may have been paid meanwhile. */
    override fun onResume() {
        super.onResume()
        reloadGold()
    }

    /** The step permission is there: today's steps show, and the row that asks for it goes. */
    override fun onStepCount(count: Int) {
        refreshSteps(count)
        (mDataBinding.permissionButton.parent as View).visibility = View.GONE
    }

    /** Loads the user's gold from the server and shows it, with the stored double mode. */
    private fun reloadGold() {
        // On success the stored user is updated before refresh and refreshDoubleMode read it.
        // Failures go to MainInitErrorCoroutine.
        launchTask(PointInfoRequest()::invoke, { UserPointUpdateCoroutine(it); refresh(); refreshDoubleMode() }, MainInitErrorCoroutine)
    }

    /** A game, an envelope or a doubled reward changed the gold. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: RefreshEvent) = reloadGold()

    /** A sign-in elsewhere (the race, the idioms) paid gold. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEarnGold(event: EarnGoldEvent) = reloadGold()

    /** Logout or a cancelled account: another user's gold and double mode. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(event: LoginStateChangedEvent) = reloadGold()

    /** Shows today's steps. */
    fun refreshSteps(steps: Int) {
        mDataBinding.todayStepText.text = steps.toString()
    }

    /** The gold storm's level that can be played now. */
    fun getCurrentStormIndex(): Int = stormIndex

    private fun randomViews(): List<View> =
        listOf(mDataBinding.topFrame1, mDataBinding.topFrame2, mDataBinding.topFrame3, mDataBinding.topFrame4)

    private fun randomTexts(): List<TextView> =
        listOf(mDataBinding.topGold1Text, mDataBinding.topGold2Text, mDataBinding.topGold3Text, mDataBinding.topAd4Text)

    // MainFragmentViewInterface

    override fun onItemChanged(index: Int, bean: RandomDataBean) {
        // A random point that was paid is taken for good.
        if (bean.randomType == RandomType.point.code) MainFragmentPresenter.RandomPointReward(bean, presenter, index)()
        showRandomPoint(index, bean)
        refresh()
    }

    override fun showRandomPoint(index: Int, bean: RandomDataBean) {
        val text = randomTexts().getOrNull(index) ?: return
        // Status 1 shows 已领取. A point of zero or less shows nothing.
        text.text = if (bean.status == 1) "已领取" else if (bean.point > 0) bean.point.toString() else ""
    }

    override fun setBarrierLevel(level: Int) {
        // This is stored first so getCurrentStormIndex answers the new level. A level outside 0 to
        // 6 selects no item.
        stormIndex = level
        presenter.setBarrierLevel(level)
        val storms = listOf(
            mDataBinding.seizeGoldItem1, mDataBinding.seizeGoldItem2, mDataBinding.seizeGoldItem3,
            mDataBinding.seizeGoldItem4, mDataBinding.seizeGoldItem5, mDataBinding.seizeGoldItem6,
            mDataBinding.seizeGoldItem7
        )
        storms.forEachIndexed { i, view -> view.isSelected = i == level }
        refresh()
    }

    /** Double mode's time left, counted down from now. */
    override fun setDoubleCountdown(leftSeconds: Int) {
        setLeftSeconds(leftSeconds)
        // startTimer reads leftSeconds, so leftSeconds must be set first.
        startTimer()
    }

    private fun showCountdown(leftSeconds: Int) {
        // For example, 3725 s shows 62:05. Zero or less clears the text.
        mDataBinding.timerText.text = if (leftSeconds > 0) "%02d:%02d".format(leftSeconds / 60, leftSeconds % 60) else ""
    }

    override fun refreshDoubleMode() {
        val on = UserStore.getUser(AppHolder.application).startDoublePoint == 1
        mDataBinding.startDoubleText.text = if (on) "双倍金币中" else "开启双倍金币"
    }

    // TaskInterface

    override val appIcon: Int
        get() = R.drawable.img_red_packet_open

    override val appName: String
        get() = getString(R.string.app_name)

    override fun setLeftSeconds(leftSeconds: Int) {
        this.leftSeconds = leftSeconds
        showCountdown(leftSeconds)
        refreshDoubleMode()
    }

    override fun startTimer() {
        // The running countdown is cancelled so two never write the timer text.
        doubleTimer?.cancel()
        doubleTimer = countDownCoroutines(leftSeconds, ::showCountdown, { showCountdown(0) }, this)
    }

    override fun showSign(bean: EarnGoldBean?) {
        refresh()
    }

    override fun finishDouble() {
        refreshDoubleMode()
    }

    override fun setContinuity(continuityNumber: Int) {
        // The continuity count is used as the level index as it is.
        setBarrierLevel(continuityNumber)
    }

    /** Shows the user's gold. */
    override fun refresh() {
        // Callbacks may arrive after the view is gone.
        if (view == null) return
        mDataBinding.mainGoldText.text = UserStore.getUser(AppHolder.application).point.toString()
    }

    override fun onDestroy() {
        // The polling stops before the service is unbound, pairing with bindService in initData.
        stepTimer?.cancel()
        stepTimer = null
        requireContext().unbindService(stepConnection)
        super.onDestroy()
    }
}
