/*
 * Builds the daily step reward request as a suspend function: the step count is encrypted with the
 * stepSalt of the stored user, sent under the stepData key, and the call is wrapped by execute
 * into a Result<GetGoldBean>.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.UserStore
import unnamed.CryptoUtil

class ClickStepEncryptedRequest internal constructor(private val stepCount: Int) :
    suspend () -> Result<GetGoldBean> {

    override suspend fun invoke(): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        // The step count is sent encrypted with the salt from the app config
        map["stepData"] =
            CryptoUtil.encrypt(stepCount.toString(), UserStore.getUser(AppHolder.application).stepSalt)
        return execute { getApi().receiveDailyStepPoint(map) }
    }
}
