/*
 * Fetches earn-gold info with an empty parameter map, wrapped in a Result by execute.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun earnGoldDataCall(): Result<EarnGoldBean> = execute {
    getApi().getEarnGoldInfo(HashMap())
}
