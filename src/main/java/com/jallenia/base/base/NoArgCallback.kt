/*
 * Wraps a no-argument callback so that an instance can be called directly.
 */
package com.jallenia.base.base

class NoArgCallback(private val callback: () -> Unit) {
    operator fun invoke() {
        callback()
    }
}
