/*
 * Callback that shows an interstitial ad on the held activity, or a network-unstable toast if
 * there is none.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import unnamed.ToastUtils

internal class ShowInterstitialAction(
    private val activity: Activity?
) : () -> Unit {
    override fun invoke() {
        // A non-null activity must be a BaseActivity for the cast below to succeed.
        val safeActivity = activity ?: run {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }
        (safeActivity as BaseActivity<*, *>).showInterstitialAd(false)
    }
}
