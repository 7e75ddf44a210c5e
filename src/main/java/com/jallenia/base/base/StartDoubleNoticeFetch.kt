/*
 * Calls api.getStartDoubleNotice inside execute and returns the outcome as a Result of
 * StartDoubleBean. The class holds no state.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

internal class StartDoubleNoticeFetch : suspend () -> Result<StartDoubleBean> {
    override suspend fun invoke(): Result<StartDoubleBean> =
        execute { api.getStartDoubleNotice() }
}
