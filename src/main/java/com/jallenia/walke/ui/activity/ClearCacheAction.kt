/*
 * Click handler for the clear-cache row, which only shows a success toast.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import unnamed.ToastUtils

internal object ClearCacheAction : (View) -> Unit {
    override fun invoke(view: View) {
        ToastUtils.showToast("清除成功")
    }
}
