/*
 * Lists withdrawal records in a RecyclerView through WithdrawalRecordAdapter, fed by the view
 * model's getRecords LiveData. initView sets up the title bar, then the list and its adapter, and
 * then asks the view model to load. Each list the observer receives replaces the whole adapter
 * content and switches the empty view on or off.
 */
package com.jallenia.walke.ui.withdrawal

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.databinding.ActivityWithdrawalRecordBinding
import com.jallenia.walke.ui.withdrawal.adapter.WithdrawalRecordAdapter
import com.jallenia.walke.ui.withdrawal.viewmodel.WithdrawalRecordActivityViewModel
import com.cstswalk.duoduo.R
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Shows the user's withdrawal history; the list is filled from viewModel.getRecords() once getData
 * returns.
 */
class WithdrawalRecordActivity : BaseActivity<WithdrawalRecordActivityViewModel, ActivityWithdrawalRecordBinding>() {

    /**
     * Stays null until initView assigns it, and until then the observer's calls on it do nothing.
     */
    private var recordAdapter: WithdrawalRecordAdapter?= null
    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_record
    }

    override fun initDataObserver() {

        // An empty list shows the shared empty layout. A non-empty one removes that layout, so it
        // does not stay visible after a later refill.
        viewModel.getRecords().observe(this){
            if(it.isEmpty()){
                recordAdapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                recordAdapter?.removeEmptyView()
            }
            recordAdapter?.setList(it)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBarBinding.titleBarLayout).statusBarDarkFont(true).init()

        binding.titleBarBinding.titleTextView.text = "提现记录"
        binding.titleBarBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        // The adapter is created here, before getData is called, so the observer's safe calls
        // find it set when data arrives.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // Puts a transparent 10-size gap between rows and after the last row, so rows are
            // spaced apart without a visible line.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(10)
                    .color(Color.TRANSPARENT)
                    .showLastDivider().build()
            )

            recordAdapter = WithdrawalRecordAdapter()
            adapter = recordAdapter
        }

        viewModel.getData()
    }

}
