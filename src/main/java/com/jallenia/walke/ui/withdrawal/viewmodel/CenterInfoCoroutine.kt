/*
 * Fetches point information by passing the integer params map to api.pointInfo inside execute,
 * returning a Result.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

suspend fun CenterInfoCoroutine(params: HashMap<String, Int>):Result<PointInfo>{
    return execute { api.pointInfo(params) }
}
