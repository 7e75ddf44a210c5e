/*
 * Passes the withdrawal-result query map straight to the API's queryWithdrawalResult call.
 */
package com.jallenia.walke.ui.withdrawal.viewmodel

import com.jallenia.base.data.net.api

suspend fun QueryWithdrawalResultApiCoroutine(map: HashMap<String, @JvmSuppressWildcards Any>) =
    api.queryWithdrawalResult(map)
