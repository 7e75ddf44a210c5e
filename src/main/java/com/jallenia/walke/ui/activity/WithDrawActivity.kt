/*
 * Runs the withdrawal screen: it shows the balance, the points, a scrolling notice line and up to
 * six selectable amount tiles, plus a withdraw button that may be hidden behind a countdown.
 * initView wires the views, queries the withdraw info and the latest withdraw log, and observes
 * the presenter's withdrawList. It then posts message 1 so handleMessage calls loadWithdrawList,
 * and each list it delivers rebuilds the notice and the tiles. currentIndex is shared by the
 * tiles, the needed-gold text and the certification dialog's amount providers. Countdown state is
 * rebuilt in onResume and its timer is cancelled in onPause.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.WithdrawActivityPresenter
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityWithdrawBinding
import com.jallenia.walke.dialog.CertificationDialog
import com.jallenia.walke.view.weight.MyTextView
import com.jallenia.walke.wxapi.WechatBinder
import com.cstswalk.duoduo.R
import unnamed.AdLogger
import unnamed.CountdownManager
import unnamed.DialogHelper
import unnamed.NameGenerator
import unnamed.PreferenceHelper
import unnamed.ToastUtils
import unnamed.UserStore
import unnamed.WithDrawManager
import unnamed.WithdrawCountdown
import unnamed.clickDelay
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask

//提现页面
class WithDrawActivity : BaseActivity<BaseViewModel<*>, ActivityWithdrawBinding>() {
    /**
     * Index of the selected tile, used for both itemViews and the amounts list; starting at 0
     * preselects the first tile.
     */
    private var currentIndex = 0
    private var notifyContent = ""
    /**
     * Snapshot of the user info string; onResume compares against it so the list reloads only when
     * user data changed while the screen was away.
     */
    private var lastUserInfo = ""
    /**
     * Remaining countdown in whole seconds; each tick decrements it after checking it.
     */
    private var countdownSeconds: Long = 0
    /**
     * Recreated on every refreshCountdownState, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private lateinit var countdownTimer: Timer
    private lateinit var countdownTask: TimerTask
    /**
     * Holds the six tiles in order, so tile i shows amounts[i].
     */
    private val itemViews = ArrayList<View>()

    // 处理倒计时的逻辑
    private inner class CountdownTask : TimerTask() {
        override fun run() {
            // TimerTask.run executes on the timer's own thread, so view updates are posted to the
            // UI thread.
            runOnUiThread {
                tickCountdown()
            }
        }
        // Formats the remaining time as mm:ss. For example, 125 seconds gives "02" and "05", which
        // shows "02:05后可提现" on the countdown button while the withdraw button is hidden.
        private fun tickCountdown() {
            if (countdownSeconds > 0) {
                val minutes = (countdownSeconds / 60).toString()
                val seconds = (countdownSeconds % 60).toString()
                // Left-pads to two digits, so 5 becomes "05" while 12 stays "12".
                val minuteText = if (minutes.length == 1) "0$minutes" else minutes
                val secondText = if (seconds.length == 1) "0$seconds" else seconds
                val buttonText = "$minuteText:${secondText}后可提现"
                countdownButton.text = buttonText
                countdownButton.visibility = View.VISIBLE
                withdrawButton.visibility = View.GONE
            } else {
                countdownButton.visibility = View.GONE
                withdrawButton.visibility = View.VISIBLE
                // Cancels both the task and the timer, so no further ticks run once the countdown
                // has reached zero.
                this.cancel()
                countdownTimer.cancel()
            }
            CountdownManager.onTick()
            // The check runs before the decrement, so starting from 3 shows 00:03, 00:02 and
            // 00:01, and the buttons swap on the fourth tick.
            countdownSeconds--
        }
    }

    private lateinit var presenter: WithdrawActivityPresenter

    override fun initView() {
        initViews()
        // Takes the first snapshot so the first onResume does not see a change.
        lastUserInfo = UserStore.getUserInfoString(this)
        presenter = WithdrawActivityPresenter()
        requestWithdraw()
        presenter.withdrawList.observe(this) {
           showWithdrawList(it)
        }
        // Removing pending message 1 first means repeated triggers within 300 ms collapse into a
        // single loadWithdrawList call.
        handler.removeMessages(1)
        // Message 1 is handled in handleMessage.
        handler.sendEmptyMessageDelayed(1,300)

        binding.ruleTextView.clickDelay {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                // The web page URL comes from CountdownManager.ruleUrl, computed when the click
                // happens.
                putExtra("url", CountdownManager.ruleUrl(this@WithDrawActivity))
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initDataObserver() {

    }


    //初始化界面布局
    private lateinit var ivBack: ImageView
    private lateinit var notifyText: MyTextView
    private lateinit var moneyText: TextView
    private lateinit var goldText: TextView
    private lateinit var needGoldText: TextView
    private lateinit var withdrawButton: TextView
    private lateinit var countdownButton: TextView
    /**
     * Nullable but assigned in initViews before its forced dereference.
     */
    private var adContent: LinearLayout? = null
    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        ivBack.clickDelay {
            finish()
        }
        notifyText = findViewById<MyTextView>(R.id.tv_withdraw_notify)
        moneyText = findViewById<TextView>(R.id.tv_withdraw_money)
        goldText = findViewById<TextView>(R.id.tv_withdraw_gold)
        needGoldText = findViewById<TextView>(R.id.tv_need_gold)
        withdrawButton = findViewById<TextView>(R.id.tv_withdraw_button)
        countdownButton = findViewById<TextView>(R.id.tv_countdown_button)
        adContent = findViewById<LinearLayout>(R.id.ll_ad_content)
        //提现
        withdrawButton.clickDelay {
            // Any bindWechat value other than 1 asks the user to bind first; the cancel action
            // does nothing.
            if (UserStore.getUser(this).bindWechat != 1) {
                DialogHelper.showConfirmDialog(this, "温馨提示", "提现需要绑定微信哦", "取消", "去绑定",
                    { }, { bindWechat() })
            } else {
                // The withdraw flow runs in order: login check, then a reward video, then the
                // certification dialog.
                checkLogin({
                    showRewardVideo {
                        showCertificationDialog()
                    }
                })
            }
        }
        itemViews.add(findViewById<View>(R.id.item1))
        itemViews.add(findViewById<View>(R.id.item2))
        itemViews.add(findViewById<View>(R.id.item3))
        itemViews.add(findViewById<View>(R.id.item4))
        itemViews.add(findViewById<View>(R.id.item5))
        itemViews.add(findViewById<View>(R.id.item6))
        for (view in itemViews) {
            // INVISIBLE keeps the tiles' layout space until the list arrives; bindWithdrawList
            // then shows each tile or sets it GONE.
            view.visibility = View.INVISIBLE
        }
        adContent!!.visibility = View.VISIBLE
        setupRunHalfGroup(adContent)

    }

    /**
     * Only what == 1 triggers a load; every message is still passed to the superclass, whose
     * result is returned.
     */
    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            1 -> {
                presenter.loadWithdrawList()
            }
        }
        return super.handleMessage(msg)
    }

    private fun bindWechat() {
        WechatBinder().bind("withdraw")
    }

    private fun showCertificationDialog() {
        val dialog = CertificationDialog(this, R.layout.dialog_certification_layout).apply {
            // The providers read the list when the dialog asks, so they use the selection at that
            // moment; a null list yields an empty string.
            setSelectedAmountProvider { presenter.withdrawList.value?.get(currentIndex).orEmpty() }
            setWithdrawAmountProvider { presenter.withdrawList.value?.get(currentIndex).orEmpty() }
            // After certification completes, the list reload is debounced the same way as in
            // initView.
            setCompleteCallback {
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1,300)
            }
            setStatusProvider { presenter.selectedIndex }
        }
        dialog.show(supportFragmentManager, "certification")
    }

    /**
     * Builds 21 entries, each with a random hour from 1 to 12 and a generated name. The entries
     * are joined by seven spaces, and none follows the last one because of the i != 20 check.
     */
    private fun buildNoticeText() {
        val sb: StringBuffer = StringBuffer()
        var i = 0
        while (i < 21) {
            val hour = Random().nextInt(12) + 1
            val line: String = hour.toString() + "小时前" + "用户" + NameGenerator.randomName() + "成功提现100元"
            sb.append(line)
            if (i != 20) {
                sb.append("       ")
            }
            i++
        }
        notifyContent = sb.toString()
    }


    @SuppressLint("SetTextI18n")
    private fun showWithdrawList(amounts: ArrayList<String>) {
        // The notice is regenerated each time a list arrives, so its names and hours change on
        // every reload.
        buildNoticeText()
        notifyText.text = notifyContent
        moneyText.text = UserStore.getUser(this).money.toString() + "元"
        goldText.text = UserStore.getUser(this).point.toString()
        bindWithdrawList(amounts)
    }

    /**
     * Sets the needed gold to the selected amount times 10000, with grouping: "0.3" gives 3000,
     * shown as "3,000". A parse error or an index out of range is caught, which leaves the old
     * text in place.
     */
    private fun bindWithdrawList(amounts: ArrayList<String>) {
        try {
        val df: DecimalFormat = DecimalFormat("#,###")
            amounts[currentIndex].toFloat().apply {
                needGoldText.text = df.format(this * 10000)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Tiles with no matching amount are hidden. With four amounts, items 5 and 6 become GONE
        // through the caught get failure.
        val size: Int = itemViews.size
        var index = 0
        while (index < size) {
            val item: View = itemViews.get(index)
            val amount: String
            try {
                amount = amounts.get(index)
            } catch (e: Exception) {
                item.visibility = View.GONE
                index += 1
                continue
            }
            item.visibility = View.VISIBLE
            val rlRoot: RelativeLayout = item.findViewById<RelativeLayout>(R.id.rl_root)
            val ivCheck: ImageView = item.findViewById<ImageView>(R.id.iv_check)
            val tvMoney: TextView = item.findViewById<TextView>(R.id.tv_money)
            tvMoney.text = "￥" + amount
          if (currentIndex == index) {
                ivCheck.visibility = View.VISIBLE
                tvMoney.setSelected(true)
                rlRoot.setSelected(true)
                // Only the "0.3"/"0.30" amount gets the alternate check drawable; other amounts
                // use the default check.
                if (amount == "0.3" || amount == "0.30") {
                    ivCheck.setImageResource(R.drawable.icon_withdraw_xinren_red)
                } else {
                    ivCheck.setImageResource(R.drawable.icom_withdraw_check)
                }
            } else {
                tvMoney.setSelected(false)
                rlRoot.setSelected(false)
                ivCheck.visibility = View.GONE
            }
            // Copies the index into a val so each click lambda keeps its own position instead of
            // the changing loop variable.
            val position = index
            item.clickDelay {
                currentIndex = position
                // Rebinds every tile so exactly one shows as selected, and this also refreshes the
                // needed-gold text.
                bindWithdrawList(amounts)
            }
            index += 1
        }
    }



    /**
     * Builds a new timer and task on each call. When hasWithdraw is 0 and the countdown is not
     * finished, the remaining milliseconds become seconds (90500 gives 90), and ticks start
     * immediately at one per second. Otherwise the withdraw button is shown directly.
     */
    private fun refreshCountdownState() {
        countdownTimer = Timer()
        countdownTask = CountdownTask()
        val hasWithdraw = UserStore.getUser(this).hasWithdraw
        if (hasWithdraw == 0) {
            if (!WithdrawCountdown.isFinished()) {
                countdownSeconds = WithdrawCountdown.remainingMillis() / 1000
                countdownTimer.schedule(countdownTask, 0, 1000)
            }else{
                countdownButton.visibility = View.GONE
                withdrawButton.visibility = View.VISIBLE
            }
        } else {
            countdownButton.visibility = View.GONE
            withdrawButton.visibility = View.VISIBLE
        }
    }


    private fun requestWithdraw(onFailure: (() -> Unit)? = null) {
        // Stores the returned page as the presenter's selectedIndex, or shows the error on
        // failure; this runs independently of the log query below.
        WithDrawManager.getWithdrawInfo { success, error, page, _ ->
            if (success)
                presenter.selectedIndex = page
            else
                ToastUtils.show(error)
        }

        CertificationDialog.fetchWithdrawLog { success, _, data ->
            AdLogger.info("查询提现-》" + data)
            // onFailure runs only for a failed or empty log query, not for the withdraw info call.
            if (!success || data == null) {
                onFailure?.invoke()
                return@fetchWithdrawLog
            }
            // The default of -1 lets the first successful record be announced; saving its id
            // afterwards stops the same success toast from repeating.
            val lastId = PreferenceHelper.get("WITHDRAW_LAST_ID", -1L) as Long
            when {
                data.id != lastId && data.withdrawStatus == 1 -> {
                    PreferenceHelper.put("WITHDRAW_LAST_ID", data.id)
                    ToastUtils.show("提现成功，已打款至微信账户")
                }
                // Status 2 with retryStatus 2 reopens the certification dialog with the amount
                // from the log record and the record itself.
                data.withdrawStatus == 2 && data.retryStatus == 2 -> {
                    val dialog = CertificationDialog(this, R.layout.dialog_certification_layout).apply {
                        setSelectedAmountProvider { presenter.withdrawList.value?.get(currentIndex).orEmpty() }
                        setWithdrawAmountProvider { data.withdrawMoney }
                        setWithdrawLogProvider { data }
                        setStatusProvider { presenter.selectedIndex }
                    }
                    dialog.show(supportFragmentManager, "certification")
                }
                // && binds tighter than ||, so this matches (status 2 and retry 3) or status 0;
                // any other combination shows nothing.
                data.withdrawStatus == 2 && data.retryStatus == 3 || data.withdrawStatus == 0 -> {
                    ToastUtils.show("你的提现" + data.withdrawMoney + "元正在受理中...")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking while paused; onResume rebuilds the countdown from WithdrawCountdown.
        countdownTimer.cancel()
        countdownTask.cancel()
    }

    override fun onResume() {
        super.onResume()
        refreshCountdownState()
        // Reloads the list, debounced, only when the user info string differs from the snapshot.
        if (UserStore.getUserInfoString(this) != lastUserInfo) {
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1,300)
        }
        lastUserInfo = UserStore.getUserInfoString(this)
    }

    override fun onStop() {
        super.onStop()
        // Refreshes the snapshot on stop.
        lastUserInfo = UserStore.getUserInfoString(this)
    }

}
