/*
 * Wraps the double-point change request as a reusable suspend lambda that sends an empty parameter
 * map.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

internal object ChangeDoublePointApiCoroutine : suspend () -> BaseResponse<StartDoubleBean> {
    override suspend fun invoke(): BaseResponse<StartDoubleBean> {
        return api.changeDoublePoint(HashMap())
    }
}
