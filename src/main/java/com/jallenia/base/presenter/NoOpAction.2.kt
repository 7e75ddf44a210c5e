package com.jallenia.base.presenter

import unnamed.NoArgFunction

/**
 * Callback that does nothing, for places needing a no-argument action.
 */
private object NoOpAction : NoArgFunction {
    override fun invoke() = Unit
}
