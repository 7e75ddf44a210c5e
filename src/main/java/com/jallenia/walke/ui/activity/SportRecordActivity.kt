/*
 * Hosts a SportRecordFragment in the fl_sport container beneath a back button that finishes the
 * activity.
 */
package com.jallenia.walke.ui.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivitySportRecordBinding
import com.jallenia.walke.ui.fragment.SportRecordFragment
import com.cstswalk.duoduo.R

class SportRecordActivity: BaseActivity<BaseViewModel<*>, ActivitySportRecordBinding>() {

    override fun getLayoutId(): Int  = R.layout.activity_sport_record

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // replace removes any fragment already in fl_sport before adding the new one. commit
        // schedules the transaction instead of running it immediately.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_sport, SportRecordFragment.newInstance())
            .commit()
    }

    override fun initDataObserver() {

    }
}
