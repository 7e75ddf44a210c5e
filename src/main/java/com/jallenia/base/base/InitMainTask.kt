/*
 * Hands execute a block that builds and at once invokes InitMainBarrierRequest, returning whatever
 * StormBean Result execute produces.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal class InitMainTask {
    suspend operator fun invoke(): Result<StormBean> {
        return execute<StormBean> {
            InitMainBarrierRequest()()
        }
}
}
