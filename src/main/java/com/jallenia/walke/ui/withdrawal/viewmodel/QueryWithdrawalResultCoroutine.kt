package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.net.execute

/**
 * 查询提现结果
 */
suspend fun QueryWithdrawalResultCoroutine(map: HashMap<String, @JvmSuppressWildcards Any>) =
    execute { QueryWithdrawalResultApiCoroutine(map) }
