package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.net.execute

/**
 * 提交通用请求
 */
suspend fun SubmitCommonCoroutine(map: HashMap<String, @JvmSuppressWildcards Any>) =
    execute { SubmitCommonRequest(map) }
