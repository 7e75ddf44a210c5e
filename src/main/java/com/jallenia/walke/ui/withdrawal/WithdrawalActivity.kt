/*
 * Runs a withdrawal screen with a three-column grid of withdrawal options, the user's money and
 * point balances, and one action button whose label, gradient and click handler are rebuilt by
 * updateWithdrawState. The view model's LiveData feeds the observers, and every change to the
 * withdraw info, points, selection or task flag triggers that rebuild. Picking an option, and
 * every onResume, fires the sign-contract, result-polling and verify requests. When the button is
 * ready, it either starts WeChat binding or runs login and real-name checks before submitCommon,
 * and WeChat auth replies come back through EventBus. countDownJob is shared across all rebuilds,
 * and each rebuild cancels it first.
 */
package com.jallenia.walke.ui.withdrawal

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.ad.rewardvideo.countDownCoroutines
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.WithdrawalListBean
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityWithdrawalBinding
import com.jallenia.walke.event.WithdrawalEvent
import com.jallenia.walke.ui.withdrawal.adapter.WithdrawalAdapter
import com.jallenia.walke.ui.withdrawal.viewmodel.WithdrawalActivityViewModel
import com.jallenia.walke.wxapi.WeChatHelper
import com.cstswalk.duoduo.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogHelper
import unnamed.FlagSource
import unnamed.RewardDialogs
import unnamed.ServiceTimeManager
import unnamed.UrlConfig
import unnamed.UserStore
import unnamed.WxAuthEvent

class WithdrawalActivity : BaseActivity<WithdrawalActivityViewModel, ActivityWithdrawalBinding>() {

    /**
     * Stays null until initView builds the grid; the observers and initListener reach it through
     * safe calls.
     */
    private var adapter: WithdrawalAdapter? = null
    /**
     * The countdown coroutine that currently writes the button text. It is cancelled at the start
     * of every rebuild so two countdowns never write the same label.
     */
    private var countDownJob: Job? = null
    /**
     * Only showTaskStatus reads this. It stays false until hasTaskLiveData emits, so the task
     * branch shows "task incomplete" until then.
     */
    private var hasWithdrawTask = false

    override fun getLayoutId(): Int = R.layout.activity_withdrawal

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(binding.titleBarBinding.titleBarLayout)
            .statusBarDarkFont(true)
            .init()
        binding.titleBarBinding.titleTextView.text = "提现"
        binding.titleBarBinding.backButton.setOnClickListener { onBackPressed() }

        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(context, 3)
            // Inside with(recyclerView), the bare `adapter` is the RecyclerView's property; the
            // qualified this also stores the same instance in the activity field.
            adapter = WithdrawalAdapter().also { this@WithdrawalActivity.adapter = it }
        }
        // This must run after the adapter is assigned; otherwise adapter?. skips registering the
        // item click listener.
        initListener()
        binding.root.visibility = View.VISIBLE
        viewModel.getData()

        // These are placeholder values from the stored user. The money and point observers
        // overwrite them once the view model emits.
        binding.moneyTextView.text = UserStore.getUser(this).money.toString()
        binding.goldTextView.text = UserStore.getUser(this).point.toString()
    }

    override fun initDataObserver() {
        // Each emission replaces the whole grid contents.
        viewModel.withdrawalList.observe(this) {
            adapter?.setList(it)
        }
        viewModel.withdrawInfoLiveData.observe(this) {
            // A null point field shows empty text. This emission is also the first point at which
            // updateWithdrawState can do anything, because it returns early without withdraw info.
            binding.ruleTextView.text = it.point ?: ""
            updateWithdrawState()
        }
        // Points feed isPointEnough, so a balance change can flip the button between
        // "insufficient" and "ready".
        viewModel.point.observe(this) {
            binding.goldTextView.text = it
            updateWithdrawState()
        }
        viewModel.money.observe(this) {
            binding.moneyTextView.text = it
        }
        // Each new selection recomputes the button and re-issues the contract, polling and verify
        // requests for that choice.
        viewModel.selectedWithdrawal.observe(this) {
            updateWithdrawState()
            viewModel.getYzhApiUserSignContract()
            viewModel.loopGetResult(false)
            viewModel.withdrawVerify()
        }

        // The polled withdrawal result: an event is posted whether it was paid or waits for the
        // real name; the success dialog appears only when it was paid.
        viewModel.checkFlag.observe(this){
            EventBus.getDefault().post(WithdrawalEvent())
            if(it){
                RewardDialogs.showRealNameSuccessDialog(this)
            }

            // These refresh the contract and verification state after a polled result, just as a
            // new selection does.
            viewModel.getYzhApiUserSignContract()
            viewModel.withdrawVerify()
        }

        viewModel.tip.observe(this) {
            // An empty tip hides the whole notice bar instead of showing a blank one.
            if (it.isEmpty()) {
                binding.noticeLayout.visibility = View.GONE
            } else {
                binding.noticeLayout.visibility = View.VISIBLE
                binding.noticeTextView.text = it
            }
        }

        viewModel.hasTaskLiveData.observe(this) {
            // Only the value 1 counts as the task being done; any other value or null leaves it
            // false.
            hasWithdrawTask = (it == 1)
            updateWithdrawState()
        }
    }



    private fun initListener() {
        // The cast assumes every grid item is a WithdrawalListBean, which is the type
        // withdrawalList supplies to setList.
        adapter?.setOnItemClickListener { adapter, view, position ->
            viewModel.selectWithdrawal(adapter.getItem(position) as WithdrawalListBean)
        }
        binding.recordTextView.setOnClickListener {
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        }
        binding.clRule.setOnClickListener {
            startActivity(Intent(this, WithdrawalRuleActivity::class.java))
        }
        binding.needGoldTextView.setOnClickListener { openWebPage() }
    }

    private fun openWebPage() {
        startActivity(Intent(this, WebViewActivity::class.java).apply {
            putExtra("url", UrlConfig.withdrawUrl(this@WithdrawalActivity))
        })
    }

    /**
     * The checks run in priority order: audit states, then the task requirement, then new-user
     * options, then points, then WeChat binding. For example, showStatus "wait" gives the auditing
     * state whatever the balance; isNeedFinishTask()==1 with no new-user option goes to
     * showTaskStatus.
     */
    private fun updateWithdrawState() {
        countDownJob?.cancel()
        countDownJob = null

        // This is true if any listed option has isNewUser "1", and false while the list is not yet
        // loaded.
        val hasNewUser = viewModel.withdrawalList.value?.any { it.isNewUser == "1" } ?: false

        // The countdown is already cancelled here, so if withdraw info is missing the button keeps
        // its last label but no longer counts down.
        val withdrawInfo = viewModel.withdrawInfoLiveData.value ?: return

        when {
            withdrawInfo.showStatus == "waitAudit" -> showAuditing()
            withdrawInfo.showStatus == "wait" -> showAuditing()
            withdrawInfo.isNeedFinishTask() == 1 -> {
                if (hasNewUser) showCountdown() else showTaskStatus()
            }
            hasNewUser -> showCountdown()
            else -> {
                val isEnoughPoint = isPointEnough(withdrawInfo.point)
                when {
                    !isEnoughPoint -> showInsufficientBalance()
                    !UserStore.isWechatBound(this) -> showWechatLoginState()
                    else -> showWithdrawReady()
                }
            }
        }
    }

    /**
     * A null or non-numeric value counts as 0 on either side. For example, required "100" against
     * points "80" gives false, while a null required value passes against any balance of 0 or
     * more.
     */
    private fun isPointEnough(requiredPoint: String?): Boolean {
        val required = requiredPoint?.toIntOrNull() ?: 0
        val userPoint = viewModel.point.value?.toIntOrNull() ?: 0
        return required <= userPoint
    }

    /**
     * This is a grey, non-clickable state chosen by showTaskStatus when today's CPM is below
     * FlagSource.cpmLimit().
     */
    private fun showFullAmount() {
        with(binding) {
            withdrawalTextView.text = "名额已满"
            adImageView.visibility = View.GONE
            withdrawalLayout.getShapeBuilder()
                ?.setShapeGradientStartColor("#D5D5D7".toColor())
                ?.setShapeGradientEndColor("#B8B8B8".toColor())
                ?.into(withdrawalLayout)
            withdrawalLayout.setOnClickListener(null)
        }
    }

    private fun showCountdown() {
        with(binding) {
            // Without withdraw info, this counts as not enough points.
            val isEnoughPoint = viewModel.withdrawInfoLiveData.value?.let { isPointEnough(it.point) } ?: false
            val counter = ServiceTimeManager.getAllUserTime()
            // For example, a counter of 300 gives left = 180, and the countdown runs from 180
            // down.
            val left = 480 - counter
            // A counter of 480 or more skips the countdown and goes straight to the same point and
            // WeChat checks that onFinish uses.
            if (counter < 480) {
                adImageView.visibility = View.GONE
                withdrawalLayout.getShapeBuilder()
                    ?.setShapeGradientStartColor("#C73B00".toColor())
                    ?.setShapeGradientEndColor("#EB8558".toColor())
                    ?.into(withdrawalLayout)
                withdrawalLayout.setOnClickListener(null)
                countDownJob?.cancel()
                countDownJob = null
                // onTick formats the remaining value as minutes and zero-padded seconds; for
                // example, 125 gives rest 125, minutes 2 and seconds 5, so the label reads "2:05
                // 后可提现". The job runs in lifecycleScope, so it ends when the activity is
                // destroyed.
                countDownJob = countDownCoroutines(
                    total = left,
                    onTick = { remaining ->
                        val rest = remaining % 86400 % 3600
                        val minutes = rest / 60
                        val seconds = rest % 60

                        val secondsStr = if (seconds < 10) "0$seconds" else "$seconds"
                        withdrawalTextView.text = "$minutes:$secondsStr 后可提现"
                    },
                    onFinish = {
                        if (!isEnoughPoint) {
                            // isEnoughPoint was captured when the countdown started, not re-read
                            // when it finishes.
                            showInsufficientBalance()
                        } else {
                            if (!UserStore.isWechatBound(this@WithdrawalActivity)) {
                                showWechatLoginState()
                            } else {
                                showWithdrawReady()
                            }
                        }
                    }, lifecycleScope)
            } else {
                if (!isEnoughPoint) {
                    showInsufficientBalance()
                } else {
                    if (!UserStore.isWechatBound(this@WithdrawalActivity)) {
                        showWechatLoginState()
                    } else {
                        showWithdrawReady()
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: task done, then today's CPM against the limit, then points, then WeChat
     * binding. The first check that fails chooses the state.
     */
    private fun showTaskStatus() {
        with(binding) {
            val isEnoughPoint = viewModel.withdrawInfoLiveData.value?.let { isPointEnough(it.point) } ?: false
            when {
                !hasWithdrawTask -> showTaskIncomplete()
                AdReportUtil.getTodayCpm() < FlagSource.cpmLimit() -> showFullAmount()
                !isEnoughPoint -> showInsufficientBalance()
                !UserStore.isWechatBound(this@WithdrawalActivity) -> showWechatLoginState()
                else -> showWithdrawReady()
            }
        }
    }

    private fun showTaskIncomplete() {
        with(binding) {
            withdrawalTextView.text = "任务未完成"
            adImageView.visibility = View.GONE
            withdrawalLayout.getShapeBuilder()
                ?.setShapeGradientStartColor("#D5D5D7".toColor())
                ?.setShapeGradientEndColor("#B8B8B8".toColor())
                ?.into(withdrawalLayout)
            withdrawalLayout.setOnClickListener(null)
        }
    }

    private fun showInsufficientBalance() {
        with(binding) {
            withdrawalTextView.text = "余额不足"
            adImageView.visibility = View.GONE
            withdrawalLayout.getShapeBuilder()
                ?.setShapeGradientStartColor("#D5D5D7".toColor())
                ?.setShapeGradientEndColor("#B8B8B8".toColor())
                ?.into(withdrawalLayout)
            withdrawalLayout.setOnClickListener(null)
        }
    }

    private fun showWechatLoginState() {
        with(binding) {
            withdrawalTextView.text = "微信登录"
            adImageView.visibility = View.GONE
            withdrawalLayout.getShapeBuilder()
                ?.setShapeGradientStartColor("#16E02B".toColor())
                ?.setShapeGradientEndColor("#00C250".toColor())
                ?.into(withdrawalLayout)
            // Tapping here starts WeChat auth with type "login", unlike the "withdraw" type used
            // by bindWechatForWithdraw.
            withdrawalLayout.setOnClickListener(::onLoginClick)
        }
    }

    private fun showWithdrawReady() {
        with(binding) {
            // The ad badge shows only in the ready state, and only when the remote config enables
            // it; every other state hides it.
            if(FlagSource.config().isAdShown()) {
                adImageView.visibility = View.VISIBLE
            }else{
                adImageView.visibility = View.GONE
            }

            withdrawalLayout.getShapeBuilder()
                ?.setShapeGradientStartColor("#C73B00".toColor())
                ?.setShapeGradientEndColor("#EB8558".toColor())
                ?.into(withdrawalLayout)
            withdrawalTextView.text = "立即提现"
            withdrawalLayout.setOnClickListener(::onWithdrawButtonClick)
        }
    }

    /**
     * This covers both the "waitAudit" and "wait" statuses, and the button is disabled in this
     * state.
     */
    private fun showAuditing() {
        with(binding) {
            adImageView.visibility = View.GONE
            withdrawalLayout.getShapeBuilder()
                ?.setShapeGradientStartColor("#D5D5D7".toColor())
                ?.setShapeGradientEndColor("#B8B8B8".toColor())
                ?.into(withdrawalLayout)
            withdrawalTextView.text = "提现审核中"
            withdrawalLayout.setOnClickListener(null)
        }
    }

    private fun onWithdrawButtonClick(view: View) {
        // Checks the bindWechat field of the stored user info; an unbound user is asked to
        // authorise with type "withdraw".
        if (UserStore.getUser(this).bindWechat != 1){
            DialogHelper.showConfirmDialog(this,
                    "温馨提示", "提现需要绑定微信哦", "取消", "去绑定", {
                    }) {
                bindWechatForWithdraw()
            }
        }else{
            // Once logged in, checkRealName decides the path. True opens a dialog showing
            // contractUrl that collects name, ID and phone; false submits empty strings.
            // submitCommon takes phone first, so the dialog's (realName, idCard, phone) order is
            // rearranged in the call.
            checkLogin {
                viewModel.checkRealName{
                    if(it){
                        RewardDialogs.showBindInviteDialog(this,
                                viewModel.contractUrl
                        ){realName, idCard, phone ->
                           viewModel.submitCommon(this, phone, realName, idCard)
                        }
                    }else{
                        viewModel.submitCommon(this, "", "", "")
                    }
                }
            }
        }
    }

    private fun onLoginClick(view: View) {
        WeChatHelper().sendAuthRequest("login")
    }

    private fun bindWechatForWithdraw() {
        // 微信登录
        WeChatHelper().sendAuthRequest("withdraw")
    }

    /**
     * Returning true opts this activity into EventBus, which onEventMainThread needs in order to
     * receive WxAuthEvent.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    // 接收WX授权
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WxAuthEvent) {
        // Only a non-empty code with type 1 reaches verifyCode; every other auth event is ignored.
        if (event.code.isNotEmpty() && event.type == 1) {
            viewModel.verifyCode(event.code)
        }
    }

    override fun onResume() {
        // This re-requests contract, polling, account info and verification each time the screen
        // returns, for example after the WeChat or WebView screens close.
        super.onResume()
        viewModel.getYzhApiUserSignContract()
        viewModel.loopGetResult(false)
        viewModel.doCenterInfo(this)
        viewModel.withdrawVerify()
    }
}
