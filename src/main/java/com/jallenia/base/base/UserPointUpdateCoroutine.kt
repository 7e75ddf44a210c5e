/*
 * Suspend result handler that copies point and money from a successful PointInfo into the stored
 * user.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.UserStore

internal object UserPointUpdateCoroutine : suspend (Result<PointInfo>) -> Unit {
    override suspend fun invoke(result: Result<PointInfo>) {
        // Any other Result leaves the saved user untouched.
        if (result is Result.Success) {
            UserStore.getUser(AppHolder.application).apply {
                point = result.data.point
                money = result.data.money
            }.also {
                UserStore.saveUser(AppHolder.application, it)
            }
        }
    }
}
