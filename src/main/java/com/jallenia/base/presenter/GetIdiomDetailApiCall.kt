/*
 * Sends the given string map to the idiom guess detail endpoint in one suspend call and returns
 * the raw response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api
import java.util.HashMap

internal class GetIdiomDetailApiCall(
    private val map: HashMap<String, String>
) {
    suspend operator fun invoke(): BaseResponse<IdiomGuessDetail> = api.idiomGuessDetail(map)
}
