/*
 * A function object whose invoke only forwards to the callback it was given.
 */
package com.jallenia.base.base

internal class RedPacketDismissCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
