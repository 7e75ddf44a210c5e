/*
 * Shows a looping progress bar and, on the first resume, logs splash entry and ad-request events
 * and starts a hot-launch splash ad in the layout's ad container. The ad flow's finish callback
 * clears SplashGate's shown state and closes the activity, and onDestroy stops the animation.
 */
package com.jallenia.walke.ui.splash

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.databinding.ActivitySplashBinding
import com.cstswalk.duoduo.R
import unnamed.Analytics
import unnamed.SplashGate

class FrontActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    private var progressAnimator: ObjectAnimator? = null
    /**
     * Set on the first onResume and never cleared, so each instance requests the ad at most once.
     */
    private var adRequested = false
    override fun initVar() {
    }

    override fun initView() {
        startProgressAnimation()
    }

    override fun initDataObserver() {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


    /**
     * Left empty without calling super, so Back does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    private fun startProgressAnimation() {
        // 如果动画已经在运行，先结束它
        progressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        // Each pass fills 0 to 100 in 5000 ms, about 20 units per second, then restarts from 0.
        progressAnimator = ObjectAnimator.ofInt(binding.loadingLayout.progressBar, "progress", 0, 100).apply {
            duration = 5000 // 动画时长5秒
            repeatCount = ValueAnimator.INFINITE // 无限循环
        }

        // 开始动画
        progressAnimator?.start()

    }

    override fun onResume() {
        super.onResume()
        // A return to this screen (e.g. from the ad's page) finds the ad flow already running.
        if (adRequested) return
        adRequested = true
        val startupSession = SplashGate.sessionId()
        Analytics.logEvent(this, "enter_hot_splash")
        Analytics.logEventWithValue(this, "splash_ad_request", startupSession.toString())
        adBridge.startHotLaunchSplash(
            activity = this,
            container = binding.splashAdContainer,
            onFinished = {
                SplashGate.setShown(false)
                finish()
            }
        )
    }

    override fun onDestroy() {
        // The infinite animator never ends by itself, so it is cancelled here.
        progressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        super.onDestroy()
    }
}
