/*
 * Callback that refreshes the presenter's view with its earn-gold data, then shows an interstitial
 * ad.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import unnamed.ToastUtils

internal class SignCompleteAction(
    private val presenter: EarnFragmentPresenter,
    private val activity: Activity?
) : () -> Unit {
    override fun invoke() {
        // earnGoldBean must be set first; this refresh runs even when activity is null.
        presenter.viewInterface?.showEarnGold(presenter.earnGoldBean!!)
        val safeActivity = activity ?: run {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }
        (safeActivity as BaseActivity<*, *>).showInterstitialAd(false)
    }
}
