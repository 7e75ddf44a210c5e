/*
 * Handles the result of a certification submit when SubmitClickListener finds a non-empty
 * withdrawId. On success it dismisses the dialog, then either shows a pending toast or opens a
 * success dialog and invokes completeCallback. On failure it puts errorMsg into errorText and
 * leaves the dialog open.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.cstswalk.duoduo.R
import unnamed.ToastUtils

/**
 * 身份认证处理器
 */
internal class CertificationResultHandler(
    private val dialog: CertificationDialog,
    private val withdrawAmount: String?,
    private val errorText: TextView
) {
    fun handleResult(success: Boolean, errorMsg: String) {
        if (success) {
            dialog.dismiss()
            // Both "0.3" and "0.30" match here, and this branch never invokes completeCallback.
            if (!TextUtils.isEmpty(withdrawAmount) && (withdrawAmount == "0.3" || withdrawAmount == "0.30")) {
                //正在认证中,提示用户
                ToastUtils.show("提交成功，正在认证身份信息...")
            } else {
                //弹出提示窗
                val successDialog =
                    CertificationDialog(
                        dialog.mActivity!!,
                        R.layout.dialog_certification_success_layout
                    )
                successDialog.show(
                    dialog.mActivity!!.supportFragmentManager,
                    "certification_success"
                )
                // Runs only after the success dialog is shown; a null callback is skipped.
                dialog.completeCallback?.invoke()
            }
        } else {
            errorText.visibility = View.VISIBLE
            errorText.text = errorMsg
        }
    }
}
