/*
 * Redraws the sign view from the fragment's current earn data, then lets the chain continue.
 */
package com.jallenia.base.base

class SignRefreshAction(private val fragment: BaseTaskChainFragment<*, *>, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        fragment.taskInterface.showSign(fragment.mEarnGoldBean)
        onDone()
    }
}
