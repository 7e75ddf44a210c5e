/*
 * Applies a doubling result to the dialog, the stored user and the fragment's task interface. On
 * success it dismisses the dialog, saves startDoublePoint to the user, updates the task interface
 * and then may call onFinished. On failure it only toasts errorMsg. Any other result does nothing.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.ChannelType
import unnamed.StatusSource
import unnamed.ToastUtils
import unnamed.UserStore

class DoubleNoticeResultHandler(
    private val dialog: Dialog,
    private val fragment: BaseTaskChainFragment<*, *>,
    private val onFinished: () -> Unit
) {

    suspend operator fun invoke(result: Result<StartDoubleBean>) {
        if (result is Result.Success<StartDoubleBean>) {
            dialog.dismiss()
            val userBean = UserStore.getUser(AppHolder.application)
            userBean.startDoublePoint = result.data.startDoublePoint
            // The user is read, changed and saved back, so the stored copy holds the new flag.
            UserStore.saveUser(AppHolder.application, userBean)
            // The success toast appears only when the flag is 1; other values still update all
            // state.
            if (result.data.startDoublePoint == 1){
                ToastUtils.showToast("双倍开启成功")
            }
            fragment.taskInterface.setLeftSeconds(result.data.leftSeconds)
            fragment.taskInterface.startTimer()
            fragment.taskInterface.setContinuity(fragment.getContinuityNumber())
            fragment.taskInterface.refresh()
            // onFinished is skipped on the test channel.
            if (StatusSource.channel != ChannelType.test.code) onFinished()
        }
        if (result is Result.Failure) {
            ToastUtils.showToast(result.errorMsg)
        }
    }
}
