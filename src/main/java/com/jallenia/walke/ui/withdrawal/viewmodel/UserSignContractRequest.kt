/*
 * Makes the sign-contract call by passing params unchanged to api.getYzhApiUserSignContract, and
 * UserSignContractCoroutine wraps the response in execute.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.UserSignContractBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

suspend fun UserSignContractRequest(params: HashMap<String, Any>): BaseResponse<UserSignContractBean> {
    return api.getYzhApiUserSignContract(params)
}
