/*
 * Static rules screen: it shows the race-rule layout, observes no data and closes when its back
 * icon is tapped.
 */
package com.jallenia.walke.ui.activity

import android.widget.ImageView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityRaceRuleBinding
import com.cstswalk.duoduo.R

class RaceRuleActivity : BaseActivity<BaseViewModel<*>, ActivityRaceRuleBinding>(){
    override fun getLayoutId(): Int = R.layout.activity_race_rule

    override fun initDataObserver() {
    }

    override fun initView() {
        // The back icon is looked up by id rather than through the binding.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
}
