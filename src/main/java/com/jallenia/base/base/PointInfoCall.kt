/*
 * Requests point information from the API, sending an empty String-to-Int map as the parameters.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

class PointInfoCall {
    suspend operator fun invoke(): BaseResponse<PointInfo> {
        val map = hashMapOf<String, Int>()
        return api.pointInfo(map)
    }
}
