/*
 * Fetches real-name info by passing the map as-is to the API's getRealInfo call and returning the
 * raw response.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.RealNameBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import java.util.HashMap

suspend fun RealNameApiRequestCoroutine(map:HashMap<String, Any>):BaseResponse<RealNameBean?> {
    return getApi().getRealInfo(map)
}
