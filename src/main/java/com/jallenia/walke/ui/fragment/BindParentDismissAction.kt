/*
 * On a successful invite-code reward, closes the dialog, marks the newbie task claimed (-1) and
 * redraws the tasks.
 */
package com.jallenia.walke.ui.fragment

import android.app.Dialog
import com.jallenia.base.data.bean.EarnGoldBean

fun bindParentDismissAction(dialog: Dialog, task: EarnGoldBean.NewbieTaskList, fragment: EarnFragment) {
    dialog.dismiss()
    task.isComplete = -1
    fragment.refreshTasks()
}
