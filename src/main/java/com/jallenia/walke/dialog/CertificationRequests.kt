package com.jallenia.walke.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Applies again, with the real name, for the withdrawal [withdrawId] that waits for it (CertificationDialog's
 * withdrawApplyOne request); [callback] gets (success, message) on the main thread.
 */
internal fun launchSubmitCertification(
    dialog: CertificationDialog,
    withdrawId: String,
    phone: String,
    name: String,
    idCard: String,
    callback: (Boolean, String) -> Unit
) {
    // toInt() throws NumberFormatException when withdrawId is not a decimal integer. The id is
    // passed both as text and as a number.
    dialog.withdrawOne(name, phone, idCard, withdrawId, withdrawId.toInt(), callback)
}

/** Submits a withdrawal of [amount] yuan by withdraw mode [status] with the real name (WithdrawOneCoroutine). */
internal fun launchWithdrawOne(
    dialog: CertificationDialog,
    phone: String,
    name: String,
    idCard: String,
    amount: String,
    status: Int,
    callback: (Boolean, String) -> Unit
) {
    // The request belongs to the dialog's lifecycle and is cancelled when the dialog is destroyed,
    // so [callback] may then never run.
    dialog.lifecycleScope.launch {
        WithdrawOneCoroutine(phone, name, idCard, amount, status, callback)()
    }
}
