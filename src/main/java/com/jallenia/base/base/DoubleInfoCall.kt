/*
 * Fetches the current doubling state from the API's doubleInfo endpoint, sending an empty
 * parameter map.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

class DoubleInfoCall {
    suspend operator fun invoke(): BaseResponse<StartDoubleBean> {
        return api.doubleInfo(HashMap())
    }
}
