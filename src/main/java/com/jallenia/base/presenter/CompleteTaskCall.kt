/*
 * Sends a task-completion request to the API at a caller-supplied URL.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

/**
 * Returns the BaseResponse directly, without the execute wrapper used elsewhere.
 */
internal suspend fun completeTaskCall(url: String, map: HashMap<String, String>): BaseResponse<GetGoldBean> {
    return getApi().completeTask(url, map)
}
