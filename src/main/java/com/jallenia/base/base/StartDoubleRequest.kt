/*
 * Fetches doubling info through DoubleInfoCall, with execute converting the response into a Result
 * of StartDoubleBean.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

class StartDoubleRequest {
    suspend operator fun invoke(): Result<StartDoubleBean> {
        return execute { DoubleInfoCall()() }
    }
}
