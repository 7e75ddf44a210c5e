package com.jallenia.base.base

import android.app.Dialog

/**
 * Starts the notice fetch on the fragment, handing the same dialog and completion callback to the
 * success handler.
 */
internal class StartDoubleNoticeAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val dialog: Dialog,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.launchTask(
            block = StartDoubleNoticeFetch(),
            onSuccess = DoubleNoticeResultHandler(dialog, fragment, onFinished)::invoke,
            onError = DoubleNoticeErrorHandler()::invoke
        )
    }
}
