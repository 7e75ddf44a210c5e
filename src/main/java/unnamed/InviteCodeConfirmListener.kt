/*
 * Click listener that trims the invite code input and shows a toast when it is blank, otherwise
 * passing the dialog and trimmed code to the callback.
 */
package unnamed

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText

/** 校验邀请码输入后再回调提交。 */
internal class InviteCodeConfirmListener(private val editText: EditText, private val onConfirm: (Dialog, String) -> Unit, private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(v: View) {
        if (TextUtils.isEmpty(editText.text.toString().trim())) {
            ToastUtils.showToast("您还没有填写邀请码")
        } else {
            onConfirm(dialog, editText.text.toString().trim())
        }
    }
}
