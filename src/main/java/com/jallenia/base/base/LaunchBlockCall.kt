/*
 * Wraps a suspend block so that an instance can be invoked and returns the block's result.
 */
package com.jallenia.base.base

class LaunchBlockCall(private val block: suspend () -> Any?) {
    suspend operator fun invoke(): Any? {
        return block()
    }
}
