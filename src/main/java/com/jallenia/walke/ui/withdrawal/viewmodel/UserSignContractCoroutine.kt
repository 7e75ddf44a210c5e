/*
 * Wraps UserSignContractRequest in execute so callers get a Result<UserSignContractBean> rather
 * than a raw BaseResponse.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.UserSignContractBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

suspend fun UserSignContractCoroutine(params: HashMap<String, Any>): Result<UserSignContractBean> {
    return execute {
        UserSignContractRequest(params)
    }
}
