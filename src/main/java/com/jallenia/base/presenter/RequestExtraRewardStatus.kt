/*
 * Fetches the idiom extra-reward status with an empty parameter map, returning the call wrapped by
 * execute as a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun requestExtraRewardStatus(): Result<IdiomExtraRewardBean> {
    return execute {
        getApi().idiomExtraRewardStatus(HashMap())
    }
}
