/*
 * Wraps another one-argument function and forwards each IdiomGuessDetail to it unchanged,
 * returning Unit.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.IdiomGuessDetail
import unnamed.OneArgFunction

internal class GuessDetailCallback(
    private val callback: OneArgFunction<IdiomGuessDetail, Unit>
) : OneArgFunction<IdiomGuessDetail, Unit> {
    override fun invoke(idiomGuessDetail: IdiomGuessDetail) {
        callback.invoke(idiomGuessDetail)
    }
}
