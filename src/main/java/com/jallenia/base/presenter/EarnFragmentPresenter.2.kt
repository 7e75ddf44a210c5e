package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class EarnFragmentPresenter {
    /**
     * Builds a one-entry map keyed "doublePointSecret" and runs the request through execute, which
     * wraps the BaseResponse into a Result.
     */
    suspend fun DoubleSignResultCall(doublePointSecret: String): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        map["doublePointSecret"] = doublePointSecret
        return execute { ReceiveDoubleSignPointCall(map) }
    }

    private suspend fun ReceiveDoubleSignPointCall(map: HashMap<String, String>): BaseResponse<GetGoldBean> {
        return getApi().receiveDoubleSignPoint(map)
    }

    /**
     * Sends the same map to the same receiveDoubleSignPoint endpoint as DoubleSignResultCall, so
     * both return the same kind of result.
     */
    suspend fun DoubleSignCall(doublePointSecret: String): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        map["doublePointSecret"] = doublePointSecret
        return execute { ReceiveDoubleSignCall(map) }
    }

    private suspend fun ReceiveDoubleSignCall(map: HashMap<String, String>): BaseResponse<GetGoldBean> {
        return getApi().receiveDoubleSignPoint(map)
    }

}
