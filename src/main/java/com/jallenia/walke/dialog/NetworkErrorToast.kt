/*
 * Shows a fixed network-error toast each time the instance is invoked.
 */
package com.jallenia.walke.dialog

import unnamed.ToastUtils

internal class NetworkErrorToast {
    operator fun invoke() {
        ToastUtils.show("请求错误，请检查网络")
    }
}
