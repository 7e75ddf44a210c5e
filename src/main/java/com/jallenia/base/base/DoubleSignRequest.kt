/*
 * Builds the double sign-in request body from the earn data's secret and runs it through `execute`
 * to get a `Result`.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

class DoubleSignRequest(private val fragment: BaseTaskChainFragment<*, *>) : suspend () -> Result<GetGoldBean> {
    override suspend fun invoke(): Result<GetGoldBean> {
        val map = HashMap<String, String>()
        // `mEarnGoldBean` must be loaded before this runs, or `!!` throws.
        map["doublePointSecret"] = fragment.mEarnGoldBean!!.doubleSignedSecret
        return execute(DoubleSignApiCall(map))
    }
}
