/*
 * Requests the double sign-in point reward from the API with the given parameters.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun doubleSignCall(map: HashMap<String, String>): BaseResponse<GetGoldBean> =
    getApi().receiveDoubleSignPoint(map)
