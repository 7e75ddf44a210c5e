/*
 * Routes an extra-reward result: on success the reward data goes to onReward, and on failure its
 * error message is shown as a toast.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.net.Result
import unnamed.ToastUtils

fun onExtraRewardResult(
    result: Result<IdiomExtraRewardBean>,
    onReward: (IdiomExtraRewardBean) -> Unit
){
    if (result is Result.Success) {
        onReward(result.data)
    }
    if (result is Result.Failure) {
        ToastUtils.show(result.errorMsg)
    }
}
