/*
 * Runs PointInfoCall inside execute, which turns the raw response into a Result of PointInfo.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

class PointInfoRequest {
    suspend operator fun invoke(): Result<PointInfo> {
        return execute { PointInfoCall()() }
    }
}
