/*
 * Fetches an idiom guess detail by invoking a GetIdiomDetailApiCall built from params, with
 * execute wrapping it into a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

suspend fun requestIdiomDetail(params: HashMap<String, String>): Result<IdiomGuessDetail> {
    return execute {
        GetIdiomDetailApiCall(params)()
    }
}
