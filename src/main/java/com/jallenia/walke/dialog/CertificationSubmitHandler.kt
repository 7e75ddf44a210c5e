/*
 * Handles the result of launchWithdrawOne, which SubmitClickListener uses when withdrawId is
 * empty. On success it dismisses the dialog and invokes completeCallback on both branches. On
 * failure it writes errorMsg into errorText and keeps the dialog shown.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import android.widget.TextView
import com.cstswalk.duoduo.R
import unnamed.ToastUtils

/**
 * 身份认证处理器
 */
internal class CertificationSubmitHandler(private val dialog: CertificationDialog, private val withdrawAmount: String?, private val errorText: TextView) {
    fun handleResult(success: Boolean, errorMsg: String) {
        if (success) {
            dialog.dismiss()

            // Only the exact string "0.3" matches, unlike CertificationResultHandler, which also
            // accepts "0.30".
            if (!TextUtils.isEmpty(withdrawAmount) && withdrawAmount == "0.3") {
                //正在认证中,提示用户
                dialog.completeCallback?.invoke()
                // A non-empty errorMsg replaces the default toast even though the submit
                // succeeded.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg)
                } else {
                    ToastUtils.show("提交成功，正在认证身份信息...")
                }
            } else {
                //弹出提示窗
                val successDialog = CertificationDialog(dialog.mActivity!!, R.layout.dialog_certification_success_layout)
                successDialog.show(dialog.mActivity!!.supportFragmentManager, "certification_success")
                dialog.completeCallback?.invoke()
            }
        } else {
            errorText.visibility = android.view.View.VISIBLE
            errorText.text = errorMsg
        }
    }
}
