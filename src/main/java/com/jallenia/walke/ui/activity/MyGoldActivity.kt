/*
 * Shows a seven-day sign-in reward strip and lets the user claim the current day's reward. The
 * presenter loads the data and hands it to showEarnGold, which stores it in earnGoldBean and
 * redraws through updateSignViews. Every claim path calls doubleReceivePoint only while
 * doubleSigned is 0. On success it sets doubleSigned to 1, posts UpdateUserInformationEvent,
 * writes 0L under "signInfo" and redraws. updateSignViews dereferences earnGoldBean with !!, so it
 * must run only after data has arrived.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.walke.databinding.ActivityMyGoldBinding
import com.cstswalk.duoduo.R
import org.greenrobot.eventbus.EventBus
import unnamed.AppHolder
import unnamed.EarnFragmentViewInterface
import unnamed.PointCalculator
import unnamed.PreferenceHelper
import unnamed.UserStore
import unnamed.clickDelay

/**
 * 我的金币
 */
class MyGoldActivity :BaseActivity<BaseViewModel<*>, ActivityMyGoldBinding>(),EarnFragmentViewInterface{

    /**
     * Holds the views for days 1 to 6 in order, so index i is day i+1 and uses rewardAmounts[i].
     * Day 7 is the separate layoutSeventhDay. The list must be filled before the first redraw, or
     * the loop draws nothing.
     */
    private val signViews = arrayListOf<View>()// 签到view列表

    //签到奖励金币
    private val rewardAmounts =
        arrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)

    /**
     * Stays null until the first showEarnGold call. Both the redraw and the claim callbacks read
     * this field.
     */
    private var earnGoldBean: EarnGoldBean? = null


    private lateinit var presenter: EarnFragmentPresenter
    override fun getLayoutId(): Int = R.layout.activity_my_gold

    override fun initView() {
        // The presenter receives this activity as its view interface, so both getEarnGoldData and
        // doubleReceivePoint report back through showEarnGold or their callbacks.
        presenter = EarnFragmentPresenter(this)
        //返回按钮
          binding.ivBack.setOnClickListener {
             finish()
          }
        signViews.add(binding.signDay1)
        signViews.add(binding.signDay2)
        signViews.add(binding.signDay3)
        signViews.add(binding.signDay4)
        signViews.add(binding.signDay5)
        signViews.add(binding.signDay6)
        // earnGoldBean is null on a fresh activity, so the data is requested here, once the day views above are
        // collected: an answer that comes back at once is drawn before initView returns. showEarnGold fills it in.
        if (earnGoldBean == null){
            presenter.getEarnGoldData()
        }



        setStatusPadding(binding.titleBar)


    }



    override fun initDataObserver() {}


    /**
     * Stores the bean before anything else, because updateSignViews and the claim callback read
     * the field rather than the parameter.
     */
    override fun showEarnGold(earnGoldBean: EarnGoldBean?) {
        this.earnGoldBean = earnGoldBean
        // With the autoSign extra, the claim of a day not yet claimed starts as soon as data
        // arrives. Its success callback marks the bean, notifies listeners and redraws.
        if (intent.getBooleanExtra("autoSign",false) && earnGoldBean!!.doubleSigned == 0){
            presenter.doubleReceivePoint(this@MyGoldActivity, earnGoldBean.doubleSignedSecret, {
                earnGoldBean.doubleSigned = 1
                EventBus.getDefault().post(UpdateUserInformationEvent(false, true))
                PreferenceHelper.put("signInfo", 0L)
                updateSignViews()
            }, false)
        }
        // Runs even when an auto-claim has started, so the strip first shows the unclaimed state
        // and is redrawn again when the claim succeeds.
        updateSignViews()
    }

    /**
     * Recomputes every day cell from earnGoldBean and the stored user, then binds the claim
     * handlers. Each successful claim calls it again.
     */
    @SuppressLint("SetTextI18n")
    private fun updateSignViews() {
        //已连续签到x天
        binding.tvSignDays.text = Html.fromHtml("已连续签到"+"<font color='#FF1E00'>" + (if (earnGoldBean?.continuityDays  == 0) 1 else earnGoldBean!!.continuityDays ) + "</font>" + "天")
        // Maps the streak to a zero-based cell and clamps it at 0. For example, continuityDays 3
        // gives todayIndex 2: days 1–2 are claimed, day 3 is current and days 4–6 are upcoming. A
        // streak of 0 also gives 0, matching the "1" shown in the header.
        var todayIndex = if (earnGoldBean!!.continuityDays - 1  < 0) 0 else earnGoldBean!!.continuityDays - 1
        if (earnGoldBean?.continuityDays ?: 0 >= 6){
            binding.tvSignStatus.text = "已签到"
        }
        for (i in signViews.indices) {
            val signView = signViews[i]
            // 获取签到项中的控件
            val goldIcon = signView.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val doubleSignIcon = signView.findViewById<ImageView>(R.id.iv_double_sign)
            val goldText = signView.findViewById<TextView>(R.id.tv_seize_gold_num)
            val dayText = signView.findViewById<TextView>(R.id.tv_seize_gold_des)
            val adView = signView.findViewById<ImageView>(R.id.iv_ad)

            // The displayed amount is not the raw table value. The base amount is passed to
            // PointCalculator together with the user's point and startDoublePoint.
            val gold = PointCalculator.calculate(
                UserStore.getUser(AppHolder.application).point,
                UserStore.getUser(AppHolder.application).startDoublePoint,
                rewardAmounts[i]
            )
            goldText.text =  "${gold}金币"

            if (i < todayIndex) {
                goldIcon.setImageResource(R.drawable.icon_storm_gold_gray_my_gold)
                dayText.text = "已签到"
                dayText.setTextColor(Color.parseColor("#999999"))
                goldText.setTextColor(Color.parseColor("#999999"))
                adView.visibility = View.GONE

            } else if (i == todayIndex) {

                // A doubleSigned value of 0 means today is still claimable, so the double-reward
                // icon and the ad badge appear. Otherwise the cell is drawn like a past day.
                if (earnGoldBean!!.doubleSigned == 0) {
                    goldIcon.setImageResource(R.drawable.icon_storm_gold_light1_my_gold)
                        doubleSignIcon.visibility = View.VISIBLE

                    dayText.text = "待签到"
                    adView.visibility = View.VISIBLE
                    dayText.setTextColor(Color.parseColor("#FF8B00"))
                    goldText.setTextColor(Color.parseColor("#333333"))
                } else {
                    doubleSignIcon.visibility = View.GONE
                    adView.visibility = View.GONE
                    goldIcon.setImageResource(R.drawable.icon_storm_gold_gray_my_gold)
                    dayText.text = "已签到"
                    dayText.setTextColor(Color.parseColor("#999999"))
                    goldText.setTextColor(Color.parseColor("#999999"))
                }
            } else {
                // Upcoming days show a two-digit label. For example, i = 4 gives "05".
                adView.visibility = View.GONE
                goldIcon.setImageResource(R.drawable.icon_storm_gold_light1_my_gold)
                dayText.text = "0" + (i + 1)
                dayText.setTextColor(Color.parseColor("#999999"))
                dayText.setTextColor(Color.parseColor("#333333"))
            }

        }
        //大于7天算作7天
        if (todayIndex >=7){
            // The index is kept within 0..6. With continuityDays 7, todayIndex is 6: every one of
            // the six cells satisfies i < 6 and is drawn as claimed.
            todayIndex = 6
        }
        if (todayIndex < 0){
            todayIndex = 0
        }
        // Picks the view that takes the claim tap. Index 6 is past the six-entry list, so
        // getOrNull returns null and the seventh-day layout is used instead.
        val anchorIndex = todayIndex
        binding.layoutSeventhDay.setOnClickListener {
            // After a successful claim, doubleSigned is 1, so further taps do nothing until new
            // data resets it.
            if (earnGoldBean!!.doubleSigned == 0) {
                presenter.doubleReceivePoint(this@MyGoldActivity, earnGoldBean!!.doubleSignedSecret, {
                    earnGoldBean!!.doubleSigned = 1
                    EventBus.getDefault().post(UpdateUserInformationEvent(false, true))
                    PreferenceHelper.put("signInfo", 0L)
                    updateSignViews()
                })
            }
        }
        // Day 7 uses the last entry of rewardAmounts, run through the same calculation as the
        // other days.
        binding.tvSeventhDayGold.text= "${
            PointCalculator.calculate(
                UserStore.getUser(AppHolder.application).point,
                UserStore.getUser(AppHolder.application).startDoublePoint,
                rewardAmounts[rewardAmounts.size -1]
            )
        }金币"
        (signViews.getOrNull(anchorIndex) ?: binding.layoutSeventhDay).clickDelay {
            if (earnGoldBean!!.doubleSigned == 0) {
                presenter.doubleReceivePoint(this@MyGoldActivity, earnGoldBean!!.doubleSignedSecret, {
                    earnGoldBean!!.doubleSigned = 1
                    EventBus.getDefault().post(UpdateUserInformationEvent(false, true))
                    PreferenceHelper.put("signInfo", 0L)
                    updateSignViews()
                })
            }
        }
    }

}
