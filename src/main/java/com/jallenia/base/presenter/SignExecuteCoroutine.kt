/*
 * Sends the sign-in request with empty parameters, letting execute wrap the outcome as a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

internal suspend fun signExecuteCoroutine(): Result<GetGoldBean> {
    return execute {
        api.doSign(HashMap())
    }
}
