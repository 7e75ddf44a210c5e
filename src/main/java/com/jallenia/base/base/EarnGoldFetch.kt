/*
 * Calls api.getEarnGoldInfo with an empty parameter map and returns its raw BaseResponse without
 * wrapping it.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

internal class EarnGoldFetch : suspend () -> BaseResponse<EarnGoldBean> {
    override suspend fun invoke(): BaseResponse<EarnGoldBean> {
        return api.getEarnGoldInfo(HashMap())
    }
}
