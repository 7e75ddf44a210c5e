/*
 * Runs the app's launch screen. After the base class asks for a network check, it waits until the
 * device is online. It then shows a cold-launch splash ad and, once the ad ends, logs in if the
 * activity-recognition permission is missing. Last, it loads the server time and opens
 * MainActivity. A looping progress bar, a polling timer and a retry dialog are kept in fields so
 * onDestroy can release them. The ad helper reports privacy rejection, dismissal and channel
 * changes back through the AdEventListener callbacks.
 */
package com.jallenia.walke.ui.splash

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseSplashActivity
import com.jallenia.walke.databinding.ActivitySplashBinding
import com.jallenia.walke.ui.main.MainActivity
import com.cstswalk.duoduo.R
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import unnamed.AdEventListener
import unnamed.AdHelper
import unnamed.AdStarter
import unnamed.FlagSource
import unnamed.LoadingDialogManager
import unnamed.NetworkStatus
import unnamed.PermissionUtil
import unnamed.PreferenceHelper
import unnamed.RewardDialogs
import unnamed.ServiceTimeManager
import unnamed.StatusSource
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.isBlocked

class SplashActivity : BaseSplashActivity<SplashViewModel, ActivitySplashBinding>(),
    AdEventListener {
    /**
     * Held so a restart can cancel the previous animator and onDestroy can stop the infinite loop.
     */
    private var progressAnimator: ObjectAnimator? = null

    companion object
    /**
     * Created only when the device is offline at the network check. It is cancelled by its own
     * task on the first successful poll, and again in onDestroy.
     */
    private var pollTimer: Timer? = null
    /**
     * The retry dialog from showRetryDialog, kept so onDestroy can dismiss it.
     */
    private var dialog: Dialog? = null

    /**
     * Hides the loading indicator before showing the dialog so the two do not stack. The dialog's
     * action shows loading again and repeats the same permission-or-login choice as
     * checkPermissions. On login failure it only shows a toast and does not navigate.
     */
    private fun showRetryDialog() {
        LoadingDialogManager.dismissLoading()
        dialog = RewardDialogs.showLoginDialog(this) {
            LoadingDialogManager.showLoading(this, null)
            if (PermissionUtil.has(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
                startMain()
            } else {
                viewModel.login(
                    onSuccess = {
                        LoadingDialogManager.dismissLoading()
                        startMain()
                    },
                    onFail = {
                        LoadingDialogManager.dismissLoading()
                        ToastUtils.show("服务器繁忙，请稍后再试")
                    }
                )
            }
        }
    }

    /**
     * Entry point of the launch flow, called by the base class.
     */
    override fun onNetworkCheck() {
        waitForNetwork()
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        // 初始化广告管理器
        AdHelper.init(application, channel = StatusSource.status, adListener = this)

        // Started before the blocked checks, so the bar animates in every mode.
        startProgressAnimation()

        if (isBlocked()) {
            val llCenter = findViewById<View>(R.id.ll_center)
            llCenter?.visibility = View.GONE
        }

        if (StatusSource.status == "003" || StatusSource.status == "004") {
            val tvHintCenter = findViewById<TextView>(R.id.tv_desc_splash)
            tvHintCenter?.text = "天天运动，身体健康"
        }
        // The hint view sits inside the included loading layout, so it is looked up through that
        // layout rather than from the activity root.
        val splashHint = findViewById<View>(R.id.loading).findViewById<TextView>(R.id.tv_splash_hint)
        if (isBlocked()) {
            splashHint.setCompoundDrawables(null, null, null, null)
            splashHint.text = "运动加载中…"
        } else {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set by hand.
            // The rect (4, 0, minWidth, minHeight) makes the icon minWidth minus 4 wide. For
            // example, a 40-px icon is drawn 36 px wide.
            val drawable = resources.getDrawable(R.drawable.icon_gold_guagua_small)
            drawable.setBounds(4, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            splashHint.setCompoundDrawables(drawable, null, null, null)
            splashHint.text = "运动福利加载中…"
        }

    }

    /**
     * On ad dismissal, marks the flag config as checked and saves the helper's business id under
     * the key "id".
     */
    override fun onDismissed() {
        FlagSource.config().markChecked()
        PreferenceHelper.put("id", AdHelper.getBusinessId())
    }

    override fun onAdLoaded() {
    }

    private fun startProgressAnimation() {
        // 先取消之前的动画
        progressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        progressAnimator = ObjectAnimator.ofInt(binding.loadingLayout.progressBar, "progress", 0, 100)

        progressAnimator?.apply {
            // One 0→100 sweep takes 5000 ms and then restarts, so after 2.5 s the bar shows 50.
            duration = 5000L // 5秒
            repeatCount = ObjectAnimator.INFINITE // 循环播放
            start()
        }
    }

    private fun waitForNetwork() {
        // 先判断当前网络状态，如果已联网直接进入广告流程
        if (NetworkStatus.isNetworkConnected()) {
            // Already online: the ad is posted to the view's UI queue after 500 ms instead of
            // being shown at once.
            binding.root.postDelayed({
                postShowSplashAd()
            }, 500)
            return
        }
        //开启计时器检查网络,弹框提示用户请求网络
        LoadingDialogManager.showLoading(this, "网络请求中")
        pollTimer = Timer()
        // Starts polling immediately and then every 200 ms. TimerTask.run executes on the timer's
        // background thread, so the ad step is posted back through the root view.
        pollTimer?.schedule(object : TimerTask() {
            override fun run() {
                val isConnected = NetworkStatus.isNetworkConnected()
                if (isConnected) {
                    LoadingDialogManager.dismissLoading()
                    // Both the task and the timer are cancelled, so only the first successful poll
                    // starts the ad.
                    this.cancel()
                    pollTimer?.cancel()
                    //继续走广告逻辑
                    binding.root.postDelayed({
                        postShowSplashAd()
                    }, 500)
                }
            }
        }, 0, 200)
    }

    override fun initVar() {
    }

    override fun initDataObserver() {
    }

    /**
     * If the privacy terms are rejected, the privacy dialog is shown again. Accepting starts the
     * ads and AdStarter, and exiting closes the activity.
     */
    override fun onRejected() {
        RewardDialogs.showPrivacyDialog(
            this,
            isFirstShow = true,
            simpleStyle = true,
            onOK = {
                AdHelper.startAds(application, this)
                AdStarter.init(application)
            },
            onExit = {
                finish()
            }
        )
    }


    /**
     * For status "004", the app config is fetched first, and its flags are saved only on success.
     * Success, failure and every other status all go through requestServiceTime. Each path then
     * opens MainActivity with a fade and finishes the splash, so it is not left on the back stack.
     */
    private fun startMain() {
        lifecycleScope.launch {
            if (StatusSource.status == "004") {
                viewModel.appConfig(onSuccess = {
                    //保存flag数据
                    FlagSource.save(it)
                    // 执行主页跳转
                    requestServiceTime(
                        onDone = {
                            val intent = Intent(baseContext, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                            overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        },

                        )
                }, onFail = {
                    //失败后调服务器时间
                    requestServiceTime(
                        onDone = {
                            val intent = Intent(baseContext, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                            overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        },
                    )
                })
            } else {
                // 执行主页跳转
                requestServiceTime(
                    onDone = {
                        val intent = Intent(baseContext, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    },
                )

            }
        }
    }

    /**
     * Prefers the persisted time. Zero means nothing is stored, so only then is a network request
     * made.
     */
    private fun requestServiceTime(onDone: () -> Unit) {
        // 1. 第一步：尝试从持久化存储中获取已有的服务器时间
        val cachedTime = Tracker.getLong(this, "service_time",0)

        if (cachedTime != 0L) {
            // 2. 如果存在，则恢复到内存供全局使用
            ServiceTimeManager.setTime(cachedTime)
            // 3. 已经有时间了，直接回调
            onDone()
            return
        }

        // 4. 第二步：如果本地没有时间，才发起网络请求
        ServiceTimeManager.fetchServiceTime { date ->
            val serverTimeSeconds = (date.time / 1000).toInt()
            if (serverTimeSeconds != 0) {
                val timeInMillis = serverTimeSeconds * 1000L
                // 5. 更新持久化存储
                Tracker.putLong(this, "service_time",timeInMillis)

                // 6. 更新内存级全局时间持有者
                ServiceTimeManager.setTime(timeInMillis)
            }
            // Navigation must run on the UI thread, whichever thread delivers the fetch result.
            runOnUiThread { onDone() }
        }
    }

    private fun showSplashAd() {
        // Shows the ad in the splash container, and when it finishes the flow continues with
        // checkPermissions.
        adBridge.startColdLaunchSplash(
            activity = this,
            container = binding.splashAdContainer,
            onFinished = ::checkPermissions,
        )
    }

    private fun postShowSplashAd() {
        // runOnUiThread runs at once when already on the main thread and posts the call otherwise.
        runOnUiThread {
            showSplashAd()
        }
    }

    // 检查权限并继续
    private fun checkPermissions() {
        // Logs in only when the permission is missing. With the permission granted, the activity
        // goes straight to startMain.
        if (!PermissionUtil.has(this, Manifest.permission.ACTIVITY_RECOGNITION)) {
            viewModel.login(onSuccess = {
                startMain()
            }, onFail = {
                showErrorDialog()
            })
        } else {
            startMain()
        }
    }

    private fun showErrorDialog() {
        // A login failure can arrive after the activity is gone, and then no dialog is shown.
        if (isDestroyed) return
        runOnUiThread {
            showRetryDialog()
        }
    }

    /**
     * Releases the animator, loading indicator, dialog, timer and ad helper before the base
     * teardown.
     */
    override fun onDestroy() {
        // 取消动画，防止内存泄漏
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }
        LoadingDialogManager.dismissLoading()
        dialog?.dismiss()
        pollTimer?.cancel()

        // 销毁广告管理器
        AdHelper.destroy()

        super.onDestroy()
    }

    // AdEventListener 回调实现
    override fun onChannelChanged(channel: String) {
        // Keeps the channel reported by the ad helper in StatusSource.
        StatusSource.channel = channel
    }

    /**
     * super is not called, so Back does not close the splash screen.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }
}
