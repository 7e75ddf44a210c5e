/*
 * Supplies a shared callback that does nothing when invoked.
 */
package com.jallenia.base.presenter

import unnamed.NoArgFunction

internal object NoOpAction : NoArgFunction<Unit> {
    override fun invoke() {}
}
