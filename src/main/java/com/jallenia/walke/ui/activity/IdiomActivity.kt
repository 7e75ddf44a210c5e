/*
 * Shows the idiom screen through the generated binding, and only adds that the back icon closes
 * the activity.
 */
package com.jallenia.walke.ui.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityIdiomBinding
import com.cstswalk.duoduo.R

class IdiomActivity : BaseActivity<BaseViewModel<*>, ActivityIdiomBinding>() {

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_idiom
    }

}
