/*
 * Handles the double sign-in button of the sign-in dialog: it goes through `checkLogin` with login
 * required, then hands the dialog on to `DoubleSignLaunchAction`.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.UserBean

class DoubleSignDialogAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val bean: UserBean,
    private val onDone: () -> Unit
) : (Dialog) -> Unit {
    override fun invoke(signDialog: Dialog) {
        receiveDoubleSign(signDialog)
    }

    fun receiveDoubleSign(signDialog: Dialog) {
        (fragment.requireActivity() as BaseActivity<*, *>).checkLogin(
            needLogin = true,
            action = DoubleSignLaunchAction(fragment, signDialog, bean, onDone)
        )
    }
}
