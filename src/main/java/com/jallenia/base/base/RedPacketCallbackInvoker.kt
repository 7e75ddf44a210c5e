/*
 * A function object whose invoke only runs the callback it was built with.
 */
package com.jallenia.base.base

internal class RedPacketCallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
