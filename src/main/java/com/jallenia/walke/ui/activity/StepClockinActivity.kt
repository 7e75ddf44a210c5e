package com.jallenia.walke.ui.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivitySportBinding
import com.jallenia.walke.ui.fragment.StepClockinFragment
import com.cstswalk.duoduo.R

/**
 * Hosts StepClockinFragment, the daily step target (which has its own title bar), as SportRecordActivity hosts
 * SportRecordFragment. Opened from the home's sport frame.
 */
class StepClockinActivity : BaseActivity<BaseViewModel<*>, ActivitySportBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_sport

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_sport, StepClockinFragment())
            .commit()
    }

    override fun initDataObserver() {
    }
}
