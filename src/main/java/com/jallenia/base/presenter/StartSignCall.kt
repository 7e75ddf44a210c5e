package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * Issues the same request as earnGoldDataCall, an empty-map earn-gold info fetch wrapped in
 * Result.
 */
internal suspend fun startSignCall(): Result<EarnGoldBean> = execute {
    getApi().getEarnGoldInfo(HashMap())
}
