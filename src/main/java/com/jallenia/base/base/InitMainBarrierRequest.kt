/*
 * Calls the API's barrierProgress with a newly created empty parameter map and returns its wrapped
 * StormBean response.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal class InitMainBarrierRequest {
    suspend operator fun invoke(): BaseResponse<StormBean> {
        return getApi().barrierProgress(HashMap())
}
}
