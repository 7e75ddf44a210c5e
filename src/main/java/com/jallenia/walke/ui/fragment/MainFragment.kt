package com.jallenia.walke.ui.fragment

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
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.ad.rewardvideo.countDownCoroutines
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.activity.IdiomActivity
import com.cstswalk.duoduo.R
import java.util.Timer
import kotlinx.coroutines.Job
import unnamed.AppHolder
import unnamed.CountdownState
import unnamed.MainFragmentViewInterface
import unnamed.StepCounter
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
        if (msg.what == 1) StepDataSyncAction(CountdownState(msg.data.getInt("steps")), this)()
        true
    })

    private var stormIndex = 0
    private var stepTimer: Timer? = null
    private var randomData: List<RandomDataBean> = emptyList()
    private var leftSeconds = 0
    private var doubleTimer: Job? = null

    private val stepConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service == null) return
            stepTimer?.cancel()
            stepTimer = Timer().apply { schedule(ReplyMessageTask(service, this@MainFragment), 0, 1000) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            stepTimer?.cancel()
            stepTimer = null
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun createTaskInterface(): TaskInterface = this

    override fun initView() {
        presenter = MainFragmentPresenter(this)
        refreshSteps(StepCounter.getTodayStepNumber(requireContext()))
        refresh()
        refreshDoubleMode()
        val storms = listOf(
            mDataBinding.seizeGoldItem1, mDataBinding.seizeGoldItem2, mDataBinding.seizeGoldItem3,
            mDataBinding.seizeGoldItem4, mDataBinding.seizeGoldItem5, mDataBinding.seizeGoldItem6,
            mDataBinding.seizeGoldItem7
        )
        storms.forEachIndexed { level, view -> view.clickDelay { LevelClickListener(level, this).onLevelClick(it) } }
        setBarrierLevel(stormIndex)
        randomData = presenter.buildRandomData()
        randomData.forEachIndexed { index, bean -> showRandomPoint(index, bean) }
    }

    override fun initListener() {
        randomViews().forEachIndexed { index, view ->
            view.clickDelay {
                val bean = randomData.getOrNull(index) ?: return@clickDelay
                if (bean.status == 0) presenter.onRandomItemClick(activity, index, bean)
            }
        }
        mDataBinding.doubleGoldLayout.clickDelay { presenter.onDoublePointClick(activity) }
        mDataBinding.signLayout.clickDelay { ClockInStarter(this)() }
        mDataBinding.phoneLotteryFrame.clickDelay { MainActivityTyAction(this)() }
        mDataBinding.sportLayout.clickDelay { MainActivityG2Action(this)() }
        mDataBinding.idiomLayout.clickDelay { startActivity(Intent(requireContext(), IdiomActivity::class.java)) }
        // The scratch card's screen (GuaGuaActivity) joins with the games; it is opened by its name.
        mDataBinding.guaFrame.clickDelay {
            startActivity(Intent().setClassName(requireContext(), "com.jallenia.walke.ui.activity.GuaGuaActivity"))
        }
        // The home's openers of the gold storm's red envelopes, the lucky capsules, the step target and the health
        // clock-in (classes named in full to keep this block apart from the imports).
        mDataBinding.stormCheckLayout.clickDelay { open(com.jallenia.walke.ui.activity.OpenRedEnvelopesActivity::class.java) }
        mDataBinding.hotActivityLayout.clickDelay { open(com.jallenia.walke.ui.activity.LuckyCapsuleActivity::class.java) }
        mDataBinding.sportFrame.clickDelay { open(com.jallenia.walke.ui.activity.StepClockinActivity::class.java) }
        mDataBinding.view11Text.clickDelay { open(com.jallenia.walke.ui.activity.HealthClockInActivity::class.java) }
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    override fun initData() {
        requireContext().bindService(
            Intent(requireContext(), StepService::class.java), stepConnection, Context.BIND_AUTO_CREATE
        )
        tagText()
    }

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
        showRandomPoint(index, bean)
        refresh()
    }

    override fun showRandomPoint(index: Int, bean: RandomDataBean) {
        val text = randomTexts().getOrNull(index) ?: return
        text.text = if (bean.status == 1) "已领取" else if (bean.point > 0) bean.point.toString() else ""
    }

    override fun setBarrierLevel(level: Int) {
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

    override fun setDoubleCountdown(leftSeconds: Int) {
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
        setDoubleCountdown(leftSeconds)
        refreshDoubleMode()
    }

    override fun startTimer() {
        doubleTimer?.cancel()
        doubleTimer = countDownCoroutines(leftSeconds, ::setDoubleCountdown, { setDoubleCountdown(0) }, this)
    }

    override fun showSign(bean: EarnGoldBean?) {
        refresh()
    }

    override fun finishDouble() {
        refreshDoubleMode()
    }

    override fun setContinuity(continuityNumber: Int) {
        setBarrierLevel(continuityNumber)
    }

    /** Shows the user's gold. */
    override fun refresh() {
        if (view == null) return
        mDataBinding.mainGoldText.text = UserStore.getUser(AppHolder.application).point.toString()
    }

    override fun onDestroy() {
        stepTimer?.cancel()
        stepTimer = null
        requireContext().unbindService(stepConnection)
        super.onDestroy()
    }
}
