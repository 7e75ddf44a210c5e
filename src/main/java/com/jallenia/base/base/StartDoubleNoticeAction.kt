package com.jallenia.base.base

import android.app.Dialog

/**
 * Turns double mode on (the notice's 开启双倍, after its video), handing the same dialog and completion callback to the
 * success handler.
 */
internal class StartDoubleNoticeAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val dialog: Dialog,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.launchTask(
            block = ::changeDoublePoint,
            onSuccess = DoubleNoticeResultHandler(dialog, fragment, onFinished)::invoke,
            onError = DoubleNoticeErrorHandler()::invoke
        )
    }
}
