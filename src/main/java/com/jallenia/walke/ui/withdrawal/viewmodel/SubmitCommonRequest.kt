/*
 * Posts params to api.submitCommon and returns the raw BaseResponse without going through execute.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

suspend fun SubmitCommonRequest(params: HashMap<String, Any>): BaseResponse<Any> {
    return api.submitCommon(params)
}
