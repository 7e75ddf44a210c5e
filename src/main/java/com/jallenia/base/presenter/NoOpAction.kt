package com.jallenia.base.presenter

/**
 * Shared do-nothing callback for places that require a () -> Unit action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
