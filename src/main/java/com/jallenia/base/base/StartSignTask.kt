/*
 * Hands execute a block that builds and at once invokes StartSignRequest, returning whatever
 * GetGoldBean Result execute produces.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal class StartSignTask {
    suspend operator fun invoke(): Result<GetGoldBean> {
        return execute<GetGoldBean> {
            StartSignRequest()()
        }
}
}
