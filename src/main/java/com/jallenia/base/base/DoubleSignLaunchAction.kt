/*
 * Starts the double sign-in on the fragment's task chain: `DoubleSignRequest` supplies the result,
 * `DoubleSignResultCollector` consumes it, and thrown errors go to `DoubleSignErrorHandler`.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.UserBean

class DoubleSignLaunchAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val dialog: Dialog,
    private val bean: UserBean,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.launchTask(
            DoubleSignRequest(fragment),
            DoubleSignResultCollector(dialog, bean, fragment, onDone),
            DoubleSignErrorHandler()
        )
    }
}
