package com.jallenia.walke.receiver

import android.content.Intent
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.App
import com.jallenia.walke.databinding.ActivityThirdBinding
import com.jallenia.walke.ui.splash.SplashActivity
import com.cstswalk.duoduo.R

class ThirdActivity:BaseActivity<BaseViewModel<*>, ActivityThirdBinding>(){
    override fun getLayoutId(): Int=R.layout.activity_third

    override fun initView() {
          // Only opens the splash screen while the home screen isn't shown; this screen always
          // finishes itself either way, so it never stays on the back stack.
          if (App.isMainScreenClosed()){
              val intent = Intent(this, SplashActivity::class.java).apply {
                  addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
              startActivity(intent)
          }
        finish()
    }

    override fun initDataObserver() {
    }

}
