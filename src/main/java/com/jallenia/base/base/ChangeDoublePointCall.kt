/*
 * Calls the API's changeDoublePoint endpoint with an empty parameter map and returns the wrapped
 * StartDoubleBean response.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

class ChangeDoublePointCall {
    suspend operator fun invoke(): BaseResponse<StartDoubleBean> {
        return api.changeDoublePoint(HashMap())
    }
}
