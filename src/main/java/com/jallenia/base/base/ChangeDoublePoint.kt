package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/**
 * Sends an empty parameter map; the result arrives wrapped in Result instead of
 * being thrown.
 */
suspend fun changeDoublePoint(): Result<StartDoubleBean> = execute { api.changeDoublePoint(hashMapOf()) }
