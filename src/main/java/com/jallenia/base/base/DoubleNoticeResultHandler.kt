package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import unnamed.AppConfig
import unnamed.AppHolder
import unnamed.Environment
import unnamed.ToastUtil
import unnamed.UserManager

class DoubleNoticeResultHandler(
    private val dialog: Dialog,
    private val fragment: BaseTaskChainFragment,
    private val onFinished: () -> Unit
) {

    /**
     * On success the dialog closes, the stored user is updated, and the task timer restarts.
     */
    suspend operator fun invoke(result: Result<StartDoubleBean>) {
        if (result is Result.Success<StartDoubleBean>) {
            dialog.dismiss()
            // The user is read and saved under the same key so the new startDoublePoint persists.
            val userBean = UserManager.getUser(AppHolder.userKey())
            userBean.startDoublePoint = result.data.startDoublePoint
            UserManager.saveUser(AppHolder.userKey(), userBean)
            // A toast appears only when the server reports startDoublePoint as 1.
            if (result.data.startDoublePoint == 1){
                ToastUtil.showToast("双倍开启成功")
            }
            fragment.taskInterface.setLeftSeconds(result.data.leftSeconds)
            fragment.taskInterface.startTimer()
            fragment.taskInterface.setContinuityNumber(fragment.getContinuityNumber())
            fragment.taskInterface.refresh()
            // onFinished is skipped in the test environment.
            if (AppConfig.getEnvironment() != Environment.test.getValue()) onFinished()
        }
        // A Failure only shows its message; the dialog stays open.
        if (result is Result.Failure) {
            ToastUtil.showToast(result.errorMsg)
        }
    }
}
