/*
 * Shows the sign-in state and three task lists drawn from one EarnGoldBean. The data enters
 * through showEarnGold, from the presenter or from an EarnGoldEvent, and is kept in earnGoldBean;
 * refreshSignStatus and refreshTasks then redraw from it. A main-thread runnable, started in
 * initView and removed in onDestroyView, counts the task timers down each second and redraws when
 * any changed. Rows come from item_earn_task and are reused between redraws.
 */
package com.jallenia.walke.ui.fragment

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.cstswalk.duoduo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EarnFragmentViewInterface
import unnamed.EarnGoldEvent

/**
 * 爱赚钱：签到、新手任务、每日任务和运动打卡。
 * The first show signs today in (EarnFragmentPresenter.startSign); each later show reloads the tasks. A task's tap
 * goes to its listener in this package, which asks the presenter and then updates [earnGoldBean] and redraws.
 */
class EarnFragment : BaseFragment<BaseViewModel<*>, FragmentEarnGoldBinding>(), EarnFragmentViewInterface {

    /**
     * Built with this fragment as its view, so its results come back through showEarnGold.
     */
    val presenter = EarnFragmentPresenter(this)

    /**
     * Null until the first showEarnGold; while it is null, the tick, the redraws and the reload in
     * onResume do nothing.
     */
    var earnGoldBean: EarnGoldBean? = null

    // 运动打卡名称，按 type
    private val sportNames = mapOf(1 to "散步", 2 to "慢跑", 3 to "骑行", 4 to "跳绳", 5 to "瑜伽")

    /**
     * Main looper, so the tick changes the bean and the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Counts the sport tasks' and the video task's seconds down; a sport whose time is up can be claimed. */
    private val tick = object : Runnable {
        override fun run() {
            var changed = false
            // Each running sport (status 1) loses a second; when one reaches 0 it becomes status
            // 2, which draws "领取". Example: timeSlot 1 goes to 0 and turns to status 2 on the same
            // tick.
            earnGoldBean?.sportsClockInList?.filter { it.status == 1 }?.forEach {
                if (it.timeSlot > 0) it.timeSlot--
                if (it.timeSlot <= 0) it.status = 2
                changed = true
            }
            // Video tasks with time left count down to 0, which brings back "去观看".
            earnGoldBean?.pointDailyTaskList?.filter { it.timeSlot > 0 }?.forEach {
                it.timeSlot--
                changed = true
            }
            if (changed) refreshTasks()
            // Reposts itself every second even with no data; only onDestroyView stops it.
            handler.postDelayed(this, 1000)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_earn_gold

    override fun initView() {
        mDataBinding.tvSignStatus.setOnClickListener {
            val bean = earnGoldBean ?: return@setOnClickListener
            // Once doubled (doubleSigned not 0), the tap does nothing.
            if (bean.doubleSigned == 0) {
                presenter.doubleReceivePoint(activity, bean.doubleSignedSecret, { doubleSignedAction(this) })
            }
        }
        // The first tick comes one second after the views are set up.
        handler.postDelayed(tick, 1000)
    }

    override fun onFirstLaunch() {
        presenter.startSign(requireActivity())
    }

    /**
     * The reload is skipped until the first data has arrived, so the first load is left to
     * startSign.
     */
    override fun onResume() {
        super.onResume()
        // Back from a task's screen (phone login, withdrawal): its state may have changed.
        if (earnGoldBean != null) presenter.getEarnGoldData()
    }

    override fun onDestroyView() {
        // Removed before super so no tick reaches mDataBinding after the views are gone.
        handler.removeCallbacks(tick)
        super.onDestroyView()
    }

    override fun showEarnGold(earnGoldBean: EarnGoldBean?) {
        this.earnGoldBean = earnGoldBean
        // The data is still kept when the view is gone, so a later redraw uses it.
        if (view == null) return
        refreshSignStatus()
        refreshTasks()
    }

    /** Another page (the race, the idioms) loaded the earn data with its sign-in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEarnGold(event: EarnGoldEvent) {
        // An event without earn data is ignored.
        event.earnGold?.let(::showEarnGold)
    }

    /** 签到状态 */
    fun refreshSignStatus() {
        val bean = earnGoldBean ?: return
        mDataBinding.tvSignDays.text = "已连续签到${bean.continuityDays}天"
        mDataBinding.tvSignStatus.text = if (bean.doubleSigned == 0) "签到翻倍" else "已翻倍"
    }

    /** Redraws the three task lists from [earnGoldBean]. */
    fun refreshTasks() {
        val bean = earnGoldBean ?: return
        // refreshTasks is also called from the tick and the listeners, which may run without a
        // view.
        if (view == null) return
        // Newbie tasks: isComplete -1 is done, 0 not yet done, and any other value can be claimed.
        // Example: a phone task with isComplete 1 shows "领取".
        showRows(mDataBinding.llNewbieTasks, bean.newbieTaskList) { row, task ->
            val done = task.isComplete == -1
            when (task.type) {
                1 -> row.show("绑定手机号", "绑定后领取金币", if (done) "已完成" else if (task.isComplete == 0) "去绑定" else "领取", bindMobileClickListener(task, this))
                2 -> row.show("填写邀请码", "填写好友的邀请码领取金币", if (done) "已完成" else "去填写", inviteCodeClickListener(task, this))
                else -> row.show("首次提现", "完成一次提现领取金币", if (done) "已完成" else if (task.isComplete == 0) "去提现" else "领取", withdrawClickListener(task, this))
            }
        }
        // For the video task (type 2), completion wins over a running timer, e.g. 3 of 5 with 75
        // seconds left shows "01:15". For the share task, access 1 shows "领取" before completion is
        // checked.
        showRows(mDataBinding.llDailyTasks, bean.pointDailyTaskList) { row, task ->
            if (task.type == 2) {
                val button = when {
                    task.completeNumber >= task.total -> "已完成"
                    task.timeSlot > 0 -> clock(task.timeSlot)
                    else -> "去观看"
                }
                row.show("看视频领金币", "已完成${task.completeNumber}/${task.total}", button, dailyTaskClickListener(task, this))
            } else {
                val button = if (task.access == 1) "领取" else if (task.completeNumber >= task.total) "已完成" else "去分享"
                row.show("分享给好友", "今日提现后可领取金币", button, dailyTaskClickListener(task, this))
            }
        }
        // Sports of an unknown type are still bound, with an empty title, but hidden.
        showRows(mDataBinding.llSportTasks, bean.sportsClockInList) { row, task ->
            row.visibility = if (sportNames.containsKey(task.type)) View.VISIBLE else View.GONE
            // Checked in order: the total reached, then status 0 "开始", status 1 the countdown, and
            // any other status "领取".
            val button = when {
                task.completeNumber == task.total -> "已完成"
                task.status == 0 -> "开始"
                task.status == 1 -> clock(task.timeSlot)
                else -> "领取"
            }
            row.show(
                sportNames[task.type].orEmpty(),
                "${task.intervalSeconds / 60}分钟，今日${task.completeNumber}/${task.total}次",
                button,
                sportTaskClickListener(task, this)
            )
        }
    }

    /** 看广告时的加载提示 */
    fun setAdLoading(loading: Boolean) {
        mDataBinding.pbAdLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Fills [container] with one item_earn_task row per task, reusing the rows it has. */
    private fun <T> showRows(container: LinearLayout, tasks: List<T>, bind: (View, T) -> Unit) {
        // Adds rows until there is one per task, then removes from the end; an empty list leaves
        // the container empty.
        while (container.childCount < tasks.size) {
            container.addView(LayoutInflater.from(context).inflate(R.layout.item_earn_task, container, false))
        }
        while (container.childCount > tasks.size) {
            container.removeViewAt(container.childCount - 1)
        }
        tasks.forEachIndexed { index, task -> bind(container.getChildAt(index), task) }
    }

    /**
     * Each bind replaces the button's listener, so a reused row acts for its new task.
     */
    private fun View.show(title: String, desc: String, button: String, onClick: (View) -> Unit) {
        findViewById<TextView>(R.id.tv_task_title).text = title
        findViewById<TextView>(R.id.tv_task_desc).text = desc
        findViewById<TextView>(R.id.tv_task_button).apply {
            text = button
            setOnClickListener { onClick(it) }
        }
    }

    /**
     * Minutes are not wrapped into hours: 75 gives "01:15" and 3600 gives "60:00".
     */
    private fun clock(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

    companion object Factory {
        fun create(): EarnFragment = EarnFragment()
    }
}
