/*
 * Sends the given string map to api.receiveDoublePoint and returns the raw BaseResponse, packaged
 * as a suspend function object.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

internal class DoublePointFetch(private val map: HashMap<String, String>) :
    suspend () -> BaseResponse<GetGoldBean> {
    override suspend fun invoke(): BaseResponse<GetGoldBean> {
        return api.receiveDoublePoint(map)
    }
}
