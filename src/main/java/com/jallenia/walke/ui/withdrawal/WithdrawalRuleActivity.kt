package com.jallenia.walke.ui.withdrawal

import android.text.Html
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.databinding.ActivityWithdrawalRuleBinding
import com.jallenia.walke.ui.withdrawal.viewmodel.WithdrawalRuleViewModel
import com.cstswalk.duoduo.R
import com.gyf.immersionbar.ImmersionBar

/**
 * Shows the withdrawal rules as HTML text taken from viewModel.getRule().
 */
class WithdrawalRuleActivity : BaseActivity<WithdrawalRuleViewModel, ActivityWithdrawalRuleBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_rule
    }

    override fun initDataObserver() {
        viewModel.getRule().observe(this){
            // The rule or its text may be null; that shows as no text.
            binding.ruleTextView.text = Html.fromHtml(it?.text ?: "")
        }
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBarBinding.titleBarLayout).statusBarDarkFont(true).init()

        binding.titleBarBinding.run {
            titleTextView.text = "提现规则"
            backButton.setOnClickListener {
                onBackPressed()
            }
        }

        // The request is made after the title bar is set up; the text appears when the observer
        // fires.
        viewModel.getData()
    }
}
