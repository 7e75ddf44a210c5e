// Part of the stand-in for the app's ad module (com.jallenia.ad): its key-value store. MMKV can't load here, so
// the values are kept in memory for the life of the process.
package com.jallenia.ad.util

import java.util.concurrent.ConcurrentHashMap

object MMKVUtil {

    private val values = ConcurrentHashMap<String, Any>()

    /** The stored value, or [default] when there is none. */
    fun get(key: String, default: Any): Any = values[key] ?: default

    fun save(key: String, value: Any) {
        values[key] = value
    }
}
