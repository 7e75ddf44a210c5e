/*
 * Runs a scratch-card page: a presenter supplies the day's card state, which is drawn as a
 * remaining count, a countdown or prompt overlay, per-user prize amounts and six card faces, with
 * a one-second Timer running while a wait period is active. Scratching starts a round through the
 * presenter, and the prize is claimed only once both the round result and the end of the scratch
 * have arrived, whichever comes first, after which the page reloads quietly. All loads and the
 * add-cards request replace the shared guaGuaBean, and every redraw goes through requestUpdate so
 * that timer-thread requests still touch views on the UI thread. The resumeRefresh flag lets one
 * onResume skip its reload after an add-cards request.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.presenter.GuaguaActivityPresenter
import com.jallenia.walke.databinding.ActivityGuaguaBinding
import com.jallenia.walke.view.weight.GuaView
import com.jallenia.walke.view.weight.MyTextView
import com.cstswalk.duoduo.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.FeedAdListener
import unnamed.NameGenerator
import unnamed.PointCalculator
import unnamed.UserStore
import unnamed.ViewUtils
import unnamed.clickDelay

/**
 * View references stay null until bindViews runs, and the three lists below must be filled by
 * setupListeners before updateViews or layoutCards index into them.
 */
class GuaGuaActivity : BaseActivity<BaseViewModel<*>, ActivityGuaguaBinding>() {
    private var backImage: ImageView? = null
    private var remainCountText: TextView? = null
    private var moneyText: TextView? = null
    private var goldText: TextView? = null
    private var itemLayout1: RelativeLayout? = null
    private var itemImage1: ImageView? = null
    private var itemLayout2: RelativeLayout? = null
    private var itemImage2: ImageView? = null
    private var itemLayout3: RelativeLayout? = null
    private var itemImage3: ImageView? = null
    private var itemLayout4: RelativeLayout? = null
    private var itemImage4: ImageView? = null
    private var itemLayout5: RelativeLayout? = null
    private var itemImage5: ImageView? = null
    private var itemLayout6: RelativeLayout? = null
    private var itemImage6: ImageView? = null
    private var prizeText6: TextView? = null
    private var prizeText5: TextView? = null
    private var prizeText4: TextView? = null
    private var prizeText3: TextView? = null
    private var prizeText2: TextView? = null
    private var prizeText1: TextView? = null
    private var guaView: GuaView? = null
    private var countDownText: TextView? = null
    private var countDownLayout: RelativeLayout? = null
    private var luckyPeopleText: MyTextView? = null
    private var pageScrollView: ScrollView? = null
    private var ruleImage: ImageView? = null

    private var adShown: Boolean = false
    private var adContainer: LinearLayout? = null
    private var showAdImage: ImageView? = null

    private lateinit var presenter: GuaguaActivityPresenter
    private var guaGuaBean: GuaGuaBean? = null
    private var countDownTask: TimerTask? = null
    private var countDownTimer: Timer? = null

    /**
     * Six card slots in display order, paired by index with itemImages.
     */
    private val itemLayouts = ArrayList<RelativeLayout?>()
    private val itemImages = ArrayList<ImageView?>()
    /**
     * Holds five entries, from tv_5 down to tv_1, so that index i lines up with prizeValues[i];
     * prizeText6 is bound but not placed in this list.
     */
    private val prizeTexts = ArrayList<TextView?>()

    private var marqueeText: String = ""

    /**
     * Base prize values, largest first; each one is converted for the current user by
     * PointCalculator before it is shown.
     */
    private val prizeValues = arrayOf(2000, 1000, 600, 300, 100)
    /**
     * When cleared, the next onResume skips its reload and sets this back to true, so only one
     * resume is skipped.
     */
    private var resumeRefresh: Boolean = true

    /**
     * Ordinary card faces; layoutCards picks one at random for each slot, and the fish image is
     * applied separately to winning slots.
     */
    private val cardImageIds = arrayOf(
        R.drawable.img_guagua_1,
        R.drawable.img_guagua_2,
        R.drawable.img_guagua_3,
        R.drawable.img_guagua_4,
        R.drawable.img_guagua_5
    )

    override fun initDataObserver() {
        // No observers for this page.
    }

    override fun getLayoutId(): Int = R.layout.activity_guagua

    /**
     * Order matters: the presenter must exist before loadBean, and setupListeners needs bound
     * views and fills the slot lists that the first updateViews uses when the bean arrives.
     */
    override fun initView() {
        presenter = GuaguaActivityPresenter()
        backImage = findViewById(R.id.iv_back)
        backImage!!.clickDelay { finish() }
        bindViews()
        setupListeners()
        buildMarqueeText()
        loadAd()
        loadBean()
    }

    private fun bindViews() {
        remainCountText = findViewById(R.id.tv_num)
        moneyText = findViewById(R.id.tv_my_money)
        goldText = findViewById(R.id.tv_my_gold)
        pageScrollView = findViewById(R.id.scrollView)
        luckyPeopleText = findViewById(R.id.tv_luck_people)
        itemLayout1 = findViewById(R.id.rl_item_1)
        itemImage1 = findViewById(R.id.iv_item_1)
        itemLayout2 = findViewById(R.id.rl_item_2)
        itemImage2 = findViewById(R.id.iv_item_2)
        itemLayout3 = findViewById(R.id.rl_item_3)
        itemImage3 = findViewById(R.id.iv_item_3)
        itemLayout4 = findViewById(R.id.rl_item_4)
        itemImage4 = findViewById(R.id.iv_item_4)
        itemLayout5 = findViewById(R.id.rl_item_5)
        itemImage5 = findViewById(R.id.iv_item_5)
        itemLayout6 = findViewById(R.id.rl_item_6)
        itemImage6 = findViewById(R.id.iv_item_6)
        prizeText6 = findViewById(R.id.tv_6)
        prizeText5 = findViewById(R.id.tv_5)
        prizeText4 = findViewById(R.id.tv_4)
        prizeText3 = findViewById(R.id.tv_3)
        prizeText2 = findViewById(R.id.tv_2)
        prizeText1 = findViewById(R.id.tv_1)
        guaView = findViewById(R.id.guagua_view)
        ruleImage = findViewById(R.id.im_rule)
        countDownText = findViewById(R.id.tv_count_down)
        countDownLayout = findViewById(R.id.rl_count_down)
        adContainer = findViewById(R.id.ll_ad_content)
        showAdImage = findViewById(R.id.iv_show_ad)
    }

    /**
     * Joins 21 messages (indexes 0 to 20) with a seven-space gap between each pair and none after
     * the last.
     */
    private fun buildMarqueeText() {
        val builder = StringBuffer()
        for (index in 0..20) {
            builder.append(buildWinMessage())
            if (index != 20) {
                builder.append("       ")
            }
        }
        marqueeText = builder.toString()
        luckyPeopleText?.text = marqueeText
    }

    private fun buildWinMessage(): String {
        return "恭喜用户${NameGenerator.randomName()}获得1000元现金"
    }

    /**
     * Passing false, as happens after a prize is claimed, refreshes without the loading indicator;
     * the callback replaces the whole bean.
     */
    private fun loadBean(showLoading: Boolean = true) {
        presenter.getGuaGuaInfo(this, showLoading) { data ->
            guaGuaBean = data
            requestUpdate()
        }
    }

    /**
     * Posting onto countDownText's queue moves the redraw onto the UI thread even when the Timer
     * thread asks for it; if countDownText is null, nothing is redrawn.
     */
    private fun requestUpdate() {
        countDownText?.post { updateViews() }
    }

    /**
     * Requires a loaded guaGuaBean; it is called only from callbacks that have just stored one, or
     * from the timer, which checks for null first.
     */
    private fun updateViews() {
        guaView?.reset()
        remainCountText?.text = "今日剩余刮刮卡数：${guaGuaBean?.remainNumber}"

        val bean = guaGuaBean!!
        if (bean.todayComplete) {
            countDownLayout?.visibility = android.view.View.VISIBLE
            countDownText?.text = "明天再来刮卡吧！"
        } else if (bean.timeSlot > 0 && bean.remainNumber == 0) {
            countDownLayout?.visibility = android.view.View.VISIBLE
            // Seconds are split into zero-padded parts, for example timeSlot 125 gives "02" and
            // "05", displayed as 02:05.
            var minutes = (bean.timeSlot / 60).toString()
            var seconds = (bean.timeSlot % 60).toString()
            if (minutes.length == 1) minutes = "0$minutes"
            if (seconds.length == 1) seconds = "0$seconds"
            countDownText?.text = "$minutes:$seconds" + "后可刮卡"
        } else if (bean.remainNumber == 0) {
            countDownText?.text = "看视频得3张刮刮卡"
            countDownLayout?.visibility = android.view.View.VISIBLE
        } else {
            countDownLayout?.visibility = android.view.View.GONE
        }

        // Each remaining prize label shows the prize value at the same index, scaled by the user's
        // current points and doubling start.
        prizeTexts.forEachIndexed { index, textView ->
            textView?.text = PointCalculator.calculate(
                UserStore.getUser(this).point,
                UserStore.getUser(this).startDoublePoint,
                prizeValues[index]
            ).toString()
        }

        // Zero fish means every slot shows a random ordinary face.
        layoutCards(0)

        // Checking for a null countDownTimer keeps repeated redraws from starting a second timer;
        // once a timer stops itself it clears the field, so a later load can start a new one.
        if (!bean.todayComplete && bean.timeSlot > 0 && countDownTimer == null) {
            // Each tick that finds timeSlot at zero or above asks for a redraw and then decrements
            // it; the first tick that finds it negative stops the timer and reloads, so timeSlot 2
            // reloads on the fourth tick, about three seconds after the first.
            countDownTask = object : TimerTask() {
                override fun run() {
                    if (guaGuaBean == null) return
                    if (guaGuaBean!!.timeSlot >= 0) {
                        requestUpdate()
                        guaGuaBean!!.timeSlot--
                    } else {
                        countDownTimer?.cancel()
                        countDownTimer = null
                        countDownTask?.cancel()
                        countDownTask = null
                        loadBean()
                    }
                }
            }
            // The first tick fires at once, then one follows every 1000 ms.
            countDownTimer = Timer().apply {
                schedule(countDownTask, 0, 1000)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        showAdImage?.visibility = android.view.View.VISIBLE
        // On down, move and up, the scroll view is told not to intercept, so a drag scratches the
        // card instead of scrolling the page; returning false leaves the event for GuaView's own
        // handling.
        guaView?.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> pageScrollView!!.requestDisallowInterceptTouchEvent(true)
                android.view.MotionEvent.ACTION_MOVE -> pageScrollView!!.requestDisallowInterceptTouchEvent(true)
                android.view.MotionEvent.ACTION_UP -> pageScrollView!!.requestDisallowInterceptTouchEvent(true)
            }
            guaView?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            false
        }

        // The overlay consumes every touch but acts only on ACTION_DOWN; while a wait is still
        // running and the day is not complete, a tap does nothing.
        countDownLayout?.setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                val bean = guaGuaBean
                if (bean == null) {
                    loadBean()
                } else {
                    when {
                        bean.todayComplete -> showToast("明天再来刮卡吧！")
                        // With no wait and no cards left, the overlay is hidden and the next
                        // resume reload is suppressed before more cards are requested; success
                        // stores the new bean, and failure reloads.
                        bean.timeSlot <= 0 && bean.remainNumber == 0 -> {
                            countDownLayout?.visibility = android.view.View.GONE
                            resumeRefresh = false
                            presenter.addGuaGuaNum(this, { data ->
                                guaGuaBean = data
                                requestUpdate()
                            }, { loadBean() })
                        }
                    }
                }
            }
            true
        }
        // Each list is cleared before it is filled, so calling this again does not grow the lists
        // past their fixed sizes.
        itemLayouts.clear()
        itemLayouts.add(itemLayout1)
        itemLayouts.add(itemLayout2)
        itemLayouts.add(itemLayout3)
        itemLayouts.add(itemLayout4)
        itemLayouts.add(itemLayout5)
        itemLayouts.add(itemLayout6)

        itemImages.clear()
        itemImages.add(itemImage1)
        itemImages.add(itemImage2)
        itemImages.add(itemImage3)
        itemImages.add(itemImage4)
        itemImages.add(itemImage5)
        itemImages.add(itemImage6)

        prizeTexts.clear()
        prizeTexts.add(prizeText5)
        prizeTexts.add(prizeText4)
        prizeTexts.add(prizeText3)
        prizeTexts.add(prizeText2)
        prizeTexts.add(prizeText1)

        // Groups thousands, so 1234567 points show as 1,234,567.
        goldText?.text = DecimalFormat("#,###").format(UserStore.getUser(this).point)
        moneyText?.text = UserStore.getUser(this).money.toString()

        // The reward arrives asynchronously and the scratch may end before or after it, so both
        // paths call revealPrize, which goes ahead only when both flags are set.
        guaView?.listener = object : GuaView.OnScratchListener {
            private var scratchDone = false
            private var reward: GetGuaGuaBean? = null

            // A new scratch clears the previous round's state, and a round is requested only while
            // the day is unfinished and cards remain; the result lays out fishNum + 1 fish, so
            // fishNum 2 marks three slots.
            override fun onStart() {
                scratchDone = false
                reward = null
                val bean = guaGuaBean!!
                if (!bean.todayComplete && bean.remainNumber > 0) {
                    presenter.startGuaGua {
                        onReward(it)
                        layoutCards(it.fishNum + 1)
                        revealPrize()
                    }
                }
            }

            override fun onEnd() {
                scratchDone = true
                revealPrize()
            }

            // Hides the scratch layer, claims the prize after 600 ms and then reloads quietly, and
            // at 1000 ms restores the scratch layer and the fish-free card faces; all of this is
            // posted on goldText, so a null goldText schedules nothing.
            fun revealPrize() {
                if (!scratchDone) return
                if (reward == null) return
                guaView?.visibility = android.view.View.INVISIBLE
                goldText?.postDelayed({
                    presenter.receivePoint(
                        this@GuaGuaActivity,
                        reward!!.receivePoint,
                        reward!!.point,
                        reward!!.money
                    ) {
                        loadBean(false)
                    }
                }, 600)
                goldText?.postDelayed({ guaView?.reset() }, 1000)
                goldText?.postDelayed({ layoutCards(0) }, 1000)
            }

            fun onReward(data: GetGuaGuaBean) {
                reward = data
            }
        }
        ruleImage?.clickDelay { showRuleDialog() }
    }

    /**
     * First gives every slot a random face and clears its selection, then a partial Fisher–Yates
     * shuffle picks fishCount distinct slots, each swapped to the shrinking end of order; with
     * fishCount 2, the first pick comes from 6 slots and lands at index 5, and the second comes
     * from the first 5 and lands at index 4. A fishCount above 6 makes nextInt receive a bound of
     * zero or less and throw.
     */
    private fun layoutCards(fishCount: Int) {
        val random = Random()
        for (index in 0..5) {
            val cardIndex = random.nextInt(5)
            itemImages[index]?.setImageResource(cardImageIds[cardIndex])
            itemLayouts[index]?.isSelected = false
        }
        if (fishCount > 0) {
            val order = intArrayOf(0, 1, 2, 3, 4, 5)
            val picked = ArrayList<Int>()
            for (index in 0 until fishCount) {
                val range = 6 - index
                val choice = random.nextInt(range)
                val last = range - 1
                val temp = order[last]
                order[last] = order[choice]
                order[choice] = temp
                picked.add(order[last])
            }
            for (index in 0..5) {
                if (picked.contains(index)) {
                    itemImages[index]?.setImageResource(R.drawable.img_guagua_fish)
                    itemLayouts[index]?.isSelected = true
                }
            }
        }
    }

    /**
     * If the container is missing, this only hides the ad image and looks the container up again,
     * without requesting an ad; after that the ad views are made visible and a feed ad is
     * requested, and a failed load calls this method again.
     */
    private fun loadAd() {
        if (adContainer == null) {
            showAdImage!!.visibility = android.view.View.GONE
            adContainer = findViewById(R.id.ll_ad_content)
            return
        }
        if (adShown) return
        showAdImage!!.visibility = android.view.View.VISIBLE
        adContainer!!.visibility = android.view.View.VISIBLE
        showFeedAd(
            adContainer,
            "",
            false,
            object : FeedAdListener {
                override fun onAdLoadedFail() {
                    loadAd()
                }

                // The ad view is detached from any earlier parent before it is added, because a
                // view with a parent cannot be added to another.
                override fun onAdLoaded(view: android.view.View) {
                    adContainer?.removeAllViews()
                    ViewUtils.detachFromParent(view)
                    adContainer?.addView(view)
                    adContainer?.let { ViewUtils.makeVisible(it) }
                }
            }
        )
    }

    /**
     * The window is stretched to full screen once the dialog shows, and because outside touches do
     * not cancel it, the button's dismiss is the only way out.
     */
    private fun showRuleDialog() {
        val dialog = Dialog(this, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_guagua_rule, null)
        val button = view.findViewById<TextView>(R.id.tv_button)
        button.clickDelay {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Stopping the timer here keeps later ticks from posting redraws or reloading after the page
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTask?.cancel()
        countDownTask = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Reloads the card state on each return to the page, except once after an add-cards request.
     */
    override fun onResume() {
        super.onResume()
        if (resumeRefresh) {
            loadBean()
        }
        resumeRefresh = true
    }
}
