/*
 * Wraps a no-argument lambda so that invoking this object just runs it.
 */
package com.jallenia.base.base

class DoubleSignCallbackInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
