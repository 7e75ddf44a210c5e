/*
 * Adapts the double sign-in call into a suspend function, handing the given map unchanged to
 * `api.receiveDoubleSignPoint`.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

class DoubleSignApiCall(private val map: HashMap<String, String>) : suspend () -> BaseResponse<GetGoldBean> {
    override suspend fun invoke(): BaseResponse<GetGoldBean> {
        return api.receiveDoubleSignPoint(map)
    }
}
