/*
 * Validates the certification form when submit is clicked, then picks one of two submit calls.
 * Each check that fails shows one toast and returns, in a fixed order, and the agreement checkbox
 * comes last. A non-empty dialog.withdrawId leads to launchSubmitCertification with
 * CertificationResultHandler. Otherwise a selected amount and a status are required, and
 * launchWithdrawOne runs with CertificationSubmitHandler.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import unnamed.ToastUtils

internal class SubmitClickListener(
    private val mobileEdit: EditText,
    private val nameEdit: EditText,
    private val idCardEdit: EditText,
    private val dialog: CertificationDialog,
    private val agreeSelector: ImageView,
    private val errorText: TextView
) {
    fun onSubmitClick(view: View) {
        //获取输入的姓名、手机号、身份证号
        val phone = mobileEdit.editableText.toString()
        val name = nameEdit.editableText.toString()
        val idCard = idCardEdit.editableText.toString()
        // Providers are read once per click. A null provider yields null, which only matters on
        // the empty-withdrawId branch.
        val selectedAmount = dialog.selectedAmountProvider?.invoke()
        val withdrawAmount = dialog.withdrawAmountProvider?.invoke()

        // Both phone and name being empty is enough to trigger the generic message, whatever
        // idCard holds.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(name) && TextUtils.isEmpty(idCard)
            ||TextUtils.isEmpty(phone) && TextUtils.isEmpty(name)
        ) {
            ToastUtils.show("请正确输入有效信息")
            return
        }

        // At this point at most one of phone and name is empty, so the order decides the single
        // message shown. For example, an empty phone with a filled name gives the phone toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请正确输入手机号")
            return
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名")
            return
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show("请正确输入身份证")
            return
        }

        // Reads the view's selected state, so the check depends on whatever code toggles
        // agreeSelector.
        if (!agreeSelector.isSelected) {
            ToastUtils.show("请勾选《灵活就业合作伙伴协议》")
            return
        }

        // A non-empty withdrawId takes the one-yuan path, which needs neither selectedAmount nor status.
        if (!TextUtils.isEmpty(dialog.withdrawId)) {
            //一元提现
            launchSubmitCertification(
                dialog,
                dialog.withdrawId,
                phone,
                name,
                idCard,
                CertificationResultHandler(dialog, withdrawAmount, errorText)::handleResult
            )
        } else {
            // selectedAmount must be non-empty before the non-null
            // assertion below.
            if (TextUtils.isEmpty(selectedAmount)) {
                ToastUtils.show("获取选中金额失败")
                return
            }
            // Both a null provider and -1 are rejected. Any other Int, such as 0, passes through
            // as the status.
            val statusVal = dialog.statusProvider?.invoke()
            if (statusVal == null || statusVal == -1) {
                ToastUtils.show("获取提现模式失败")
                return
            }
            launchWithdrawOne(
                dialog,
                phone,
                name,
                idCard,
                selectedAmount!!,
                statusVal,
                CertificationSubmitHandler(dialog, withdrawAmount, errorText)::handleResult
            )
        }
    }
}
