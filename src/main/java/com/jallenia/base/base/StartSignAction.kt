/*
 * Callable that refreshes the fragment's sign view from its current bean, then runs the action.
 */
package com.jallenia.base.base

class StartSignAction(
    private val action: () -> Unit,
     private val fragment: BaseTaskChainFragment<*, *>,
) : () -> Unit {
    override fun invoke() {
        fragment.taskInterface.showSign(fragment.mEarnGoldBean)
        action.invoke()
    }
}
