/*
 * Requests double points by sending the fragment's doublePointSecret through DoublePointFetch,
 * then returns the reply wrapped by execute as a Result.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal class DoublePointRequest(
    private val fragment: BaseTaskChainFragment<*, *>
) : suspend () -> Result<GetGoldBean> {
    override suspend fun invoke(): Result<GetGoldBean> {
        // A new map is built on each invoke, so the secret is read at call time rather than at
        // construction.
        val hashMap = HashMap<String, String>().apply {
            put("doublePointSecret", fragment.doublePointSecret)
        }
        return execute {
            DoublePointFetch(hashMap).invoke()
        }
    }
}
