package com.jallenia.base.base

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

/** The home task chain's requests (BaseFragment.repo), each through the one ApiService. */
class TaskChainRepository {

    /** The double-mode notice answered (the dialog is not shown again). */
    suspend fun finishDouble(): Result<StartDoubleBean> = StartDoubleNoticeFetch()()

    /**
     * isKsj and distinguish go as the request's parameters. A failure comes back inside Result
     * instead of being thrown.
     */
    suspend fun earnGoldByRedPacketCanDouble(isKsj: Boolean, distinguish: String): Result<EarnGoldBean> =
        execute { api.getEarnGoldInfo(hashMapOf("isKsj" to isKsj, "distinguish" to distinguish)) }

    /** Double mode's state at the start: whether it is on and the seconds left. */
    suspend fun requestStartDouble(): Result<StartDoubleBean> = StartDoubleRequest()()

    /** The storm levels' progress. */
    suspend fun getBarrierProgress(): Result<StormBean> = InitMainTask()()

    /** The server keeps no start-up log here: nothing is sent. */
    suspend fun initLog(): Any = Unit
}
