/*
 * Closes the dialog, then launches the double-point request on the fragment. Success goes to
 * RedPacketSuccessHandler, which also receives onDismiss, and errors go to RedPacketErrorHandler.
 */
package com.jallenia.base.base

import android.app.Dialog

internal class RedPacketDismissLaunch(
    private val dialog: Dialog,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss() // 先关闭弹窗
        fragment.launchTask(
            block = DoublePointRequest(fragment),
            onSuccess = RedPacketSuccessHandler(fragment, onDismiss),
            onError = RedPacketErrorHandler()
        )
    }
}
