/*
 * Builds the click handler for a sport clock-in task, acting on status: 0 starts the sport session
 * and 2 claims its reward; the success callbacks move status to 1 or back to 0.
 */
package com.jallenia.walke.ui.fragment

import android.view.View
import com.jallenia.base.data.bean.EarnGoldBean

fun sportTaskClickListener(task: EarnGoldBean.SportsClockInList, fragment: EarnFragment): (View) -> Unit = {
    //日常任务-运动
    if (task.completeNumber != task.total) {
        when (task.status) {
            0 -> {
                //开始
                val params = HashMap<String, String>()
                params["type"] = task.type.toString()
                fragment.presenter.postRequest(
                    fragment.activity,
                    "/point/startSportPoint",
                    params,
                    { startSportTaskAction(task,fragment) }
                )
            }

            2 -> {
                //领取
                val params = HashMap<String, String>()
                params["type"] = task.type.toString()
                fragment.presenter.receiveTaskPoint(
                    fragment.activity,
                    "/point/receiveSportPoint",
                    params,
                    true,
                    onSuccess = { completeSportTaskAction(task,fragment) }
                )
            }
        }
    }
}
