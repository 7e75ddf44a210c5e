package com.jallenia.walke.ui.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivitySportBinding
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment
import com.cstswalk.duoduo.R

/**
 * Hosts LuckyCapsuleFragment (which has its own title bar), as SportRecordActivity hosts SportRecordFragment.
 * Opened from the home's hot activity card.
 */
class LuckyCapsuleActivity : BaseActivity<BaseViewModel<*>, ActivitySportBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_sport

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_sport, LuckyCapsuleFragment())
            .commit()
    }

    override fun initDataObserver() {
    }
}
