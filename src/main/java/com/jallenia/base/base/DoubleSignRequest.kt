package com.jallenia.base.base

import com.jallenia.base.data.net.execute

/**
 * Builds the request from the secret held in mEarnGoldBean; throws if that bean is null.
 */
class DoubleSignRequest(private val fragment: BaseTaskChainFragment) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val map = HashMap<String, String>()
        map["doublePointSecret"] = fragment.mEarnGoldBean!!.doubleSignedSecret
        return execute(DoubleSignApiCall(map))
    }
}
