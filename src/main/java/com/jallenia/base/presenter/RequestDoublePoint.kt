/*
 * Builds a one-entry parameter map holding the secret and sends it through execute to the
 * double-point endpoint.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

internal suspend fun requestDoublePoint(secret: String): Result<GetGoldBean> {
    val params = HashMap<String, String>()
    params["doublePointSecret"] = secret
    return execute { api.receiveDoublePoint(params,) }
}
