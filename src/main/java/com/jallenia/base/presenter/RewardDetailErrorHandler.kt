/*
 * A suspending error handler that ignores the Throwable and only calls onFailure.
 */
package com.jallenia.base.presenter

/**
 * 获取奖励详情失败后的处理
 */
class RewardDetailErrorHandler(
    private val onFailure: () -> Unit,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        onFailure()
    }
}
