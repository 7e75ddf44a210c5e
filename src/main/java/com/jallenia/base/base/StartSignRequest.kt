/*
 * Calls the API's doSign with a newly created empty parameter map and returns its wrapped
 * GetGoldBean response.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal class StartSignRequest {
    suspend operator fun invoke(): BaseResponse<GetGoldBean> {
        return getApi().doSign(HashMap())
}
}
