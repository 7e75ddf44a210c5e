/*
 * Runs the real-name API request inside execute, so callers receive a Result of RealNameBean
 * rather than the raw BaseResponse.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.RealNameBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import java.util.HashMap

suspend fun RealNameExecuteCoroutine(map:HashMap<String, Any>):Result<RealNameBean?> {
    return execute {
        RealNameApiRequestCoroutine(map)
    }
}
