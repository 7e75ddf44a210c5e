/*
 * Builds the click handler for the bind-mobile newbie task: an uncompleted task opens phone login,
 * otherwise the reward is requested and, on success, bindMobileAction marks it claimed.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.view.View
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.activity.PhoneLoginActivity

fun bindMobileClickListener(task: EarnGoldBean.NewbieTaskList, fragment: EarnFragment): (View) -> Unit = {
    //新手任务：绑定手机号
    if (task.isComplete == 0) {
        val intent = Intent(fragment.activity, PhoneLoginActivity::class.java)
        intent.putExtra("from", 1)
        fragment.startActivity(intent)
    } else {
        fragment.presenter.receiveTaskPoint(
            fragment.activity,
            "/point/receiveBindMobilePoint",
            onSuccess = { bindMobileAction(task,fragment) }
        )
    }
}
