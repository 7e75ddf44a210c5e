/*
 * Runs a turntable draw. On load, the presenter's turntable data labels up to eight cells and
 * shows the draws left. A draw is blocked until that data has arrived and while one is already
 * running. A drawn result is shown by stepping a highlight round the cells on the main handler,
 * then updating the count and showing the reward dialog. A draw asked for before the data loads
 * waits in pendingSpin.
 */
package com.jallenia.walke.ui.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.presenter.LuckFragmentPresenter
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.cstswalk.duoduo.R
import unnamed.RewardDialogs

/**
 * 送手机：转盘抽奖。
 * The turntable comes from turntableInfo; the draw button (or [autoSpin]) draws through turntableDraw, runs the
 * light round the eight prizes to the one drawn and then shows the gold it paid.
 */
class LuckFragment : BaseLazyFragment<BaseViewModel<*>, FragmentLuckyBinding>() {

    private val presenter = LuckFragmentPresenter()

    /**
     * Null until the turntable loads, which blocks spin.
     */
    private var luckBean: LuckBean? = null

    /**
     * True from the draw request until the highlight stops or the draw's second callback clears
     * it.
     */
    private var spinning = false

    // autoSpin came before the turntable had loaded
    private var pendingSpin = false

    private val handler = Handler(Looper.getMainLooper())

    // 八个奖品格，顺时针
    private val cells
        get() = mDataBinding.run { listOf(rlItem0, rlItem1, rlItem2, rlItem3, rlItem4, rlItem5, rlItem6, rlItem7) }

    override fun getLayoutId(): Int = R.layout.fragment_lucky

    override fun initView() {
        mDataBinding.ivRule.setOnClickListener { RewardDialogs.showLuckRuleDialog(requireActivity()) }
        mDataBinding.luckButton.setOnClickListener { spin() }
        presenter.getTurntableData(activity) { bean ->
            luckBean = bean
            // Items past the eighth have no cell and are skipped.
            bean.items.forEachIndexed { index, item ->
                cells.getOrNull(index)?.findViewById<TextView>(R.id.tv_item_point)?.text = "${item.point}金币"
            }
            showSurplus(bean.remainNumber)
            // A deferred draw runs once, as soon as the data is there.
            if (pendingSpin) {
                pendingSpin = false
                spin()
            }
        }
    }

    /** 从其它页面跳转过来时自动抽一次 */
    fun autoSpin() {
        if (luckBean == null) pendingSpin = true else spin()
    }

    private fun spin() {
        if (luckBean == null || spinning) return
        spinning = true
        // The second callback resets spinning so another draw can start.
        presenter.turntableDraw(activity, { result -> turnTo(result) }, { spinning = false })
    }

    /** Two rounds of the light, then on to the prize drawn, then its gold. */
    private fun turnTo(result: GetLuckBean) {
        // Two full rounds plus the prize's index. Example: 8 cells and index 3 give 19 steps, and
        // the last highlight is 19 % 8 = 3.
        val steps = 2 * cells.size + result.index
        var step = 0
        handler.post(object : Runnable {
            override fun run() {
                highlight(step % cells.size)
                if (step < steps) {
                    step++
                    handler.postDelayed(this, 60)
                    return
                }
                spinning = false
                // Keeps the stored count in line with the shown one.
                luckBean?.remainNumber = result.remainNumber
                showSurplus(result.remainNumber)
                presenter.showRewardDialog(activity, result.receivePoint, result.point, result.money, 0) {}
            }
        })
    }

    private fun highlight(index: Int) {
        cells.forEachIndexed { i, cell ->
            cell.setBackgroundColor(Color.parseColor(if (i == index) "#FFD36B" else "#FFE9C7"))
        }
    }

    private fun showSurplus(remainNumber: Int) {
        mDataBinding.tvSurplusDes.text = "今日剩余抽奖次数：$remainNumber"
    }

    override fun onDestroyView() {
        // Drops any pending highlight step so it can't touch views after they are destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object Factory {
        fun create(): LuckFragment = LuckFragment()
    }
}
