package com.jallenia.startover_lib.repository

import com.jallenia.base.data.bean.AdSwitchBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/** The ad reports: the device's ad switches, its black-list state and the smart-pack report. */
object ReportRepository {

    /**
     * HashMap<String, Any> fits the Map<String, Any?> parameter; execute still lets IOExceptions
     * propagate.
     */
    suspend fun getAdSwitchV4(params: HashMap<String, Any>): Result<AdSwitchBean> = execute { api.getAdSwitchV4(params) }

    suspend fun getBlackId(params: HashMap<String, Any>): Result<AdSwitchBean> = execute { api.getBlackId(params) }

    suspend fun reportHuaweiSmartPackRet(params: HashMap<String, Any>): Result<Any> =
        execute { api.reportHuaweiSmartPackRet(params) }
}
