package com.jallenia.walke.ui.activity

import androidx.fragment.app.Fragment
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivitySportBinding
import com.cstswalk.duoduo.R

/**
 * Hosts one fragment (which has its own title bar) in activity_sport's fl_sport, as SportRecordActivity hosts
 * SportRecordFragment. LuckyCapsuleActivity and StepClockinActivity are its screens.
 */
abstract class FragmentHostActivity(private val page: () -> Fragment) : BaseActivity<BaseViewModel<*>, ActivitySportBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_sport

    override fun initView() {
        // page() builds a new fragment on each call. replace swaps out whatever fragment fl_sport
        // already holds.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_sport, page())
            .commit()
    }

    override fun initDataObserver() {
    }
}
