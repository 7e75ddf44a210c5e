/*
 * Requests the withdrawal configuration list by passing the map, whose values may be null, as-is
 * to the API's withdrawConfig call.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.WithdrawalListBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import java.util.HashMap

suspend fun WithdrawConfigApiRequestCoroutine(map: HashMap<String, Any?>):BaseResponse<MutableList<WithdrawalListBean>> {
    return getApi().withdrawConfig(map)
}
