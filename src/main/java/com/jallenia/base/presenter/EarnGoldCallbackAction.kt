/*
 * A no-argument callback that first hands the earn result to onSuccess, then shows an interstitial
 * ad on the activity, which must be a BaseActivity, or a retry toast when no activity is held.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import unnamed.ToastUtils

/**
 * 简单成功回调（不含奖励弹窗）
 */
class EarnGoldCallbackAction(
    private val onSuccess: (EarnGoldBean) -> Unit,
    private val bean: EarnGoldBean,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        // This runs before the activity check, so the caller is notified even when no ad can be
        // shown.
        onSuccess.invoke(bean)
        if (null == activity) {
            ToastUtils.show("当前网络不稳定，请重新操作")
            return
        }
        (activity as BaseActivity<*, *>).showInterstitialAd(false)
    }
}
