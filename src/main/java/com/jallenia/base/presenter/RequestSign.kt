/*
 * Sends a sign-in request with an empty parameter map through execute, returning its GetGoldBean
 * result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

internal suspend fun requestSign(): Result<GetGoldBean> {
    return execute { api.doSign(HashMap()) }
}
