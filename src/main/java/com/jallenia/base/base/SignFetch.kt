/*
 * Fetches earn-gold info through EarnGoldFetch and uses execute to turn the raw BaseResponse into
 * a Result.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal class SignFetch : suspend () -> Result<EarnGoldBean> {
    override suspend fun invoke(): Result<EarnGoldBean> =
        execute {
            EarnGoldFetch().invoke()
        }
}
