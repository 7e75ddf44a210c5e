/*
 * Builds the click handler for a daily task, switching on its type: type 2 asks for the video
 * reward, and type 3 either claims the reward when access is 1 or otherwise shares a webpage
 * through WeChat. Success callbacks update the task object in place and refresh the list.
 */
package com.jallenia.walke.ui.fragment

import android.view.View
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.ShareData
import com.jallenia.walke.wxapi.WeChatHelper
import unnamed.AppHolder
import unnamed.FlagSource
import unnamed.StatusSource

fun dailyTaskClickListener(task: EarnGoldBean.PointDailyTaskList, fragment: EarnFragment): (View) -> Unit = {
    when (task.type) {
        2 -> {
            //每日任务-看广告
            if (task.completeNumber < task.total) {
                // A click is also ignored while timeSlot is positive, e.g. 30; only 0 or below
                // sends the request.
                if (task.timeSlot <= 0) {
                    fragment.presenter.receiveTaskPoint(
                        fragment.activity,
                        "/point/receiveVideoPoint",
                        showAd = true,
                        onSuccess = { incrementDailyTaskAction(task,fragment) },
                        checkLogin = true
                    )

                }
            }
        }

        3 -> {
            //每日任务-其它
            if (task.access == 1) {
                fragment.presenter.receiveTaskPoint(
                    fragment.activity,
                    "point/receiveOtherWithdrawPoint",
                    showAd = true,
                    onSuccess = { completeDailyTaskAction(fragment,task) }
                )
            } else {
                // Any access value other than 1 shares instead of claiming; the shared link joins
                // the configured base URL with the share path.
                val weChatHelper = WeChatHelper()
                val shareData = ShareData()
                shareData.img_url = ""
                shareData.description = "每天走几步就能挣钱，健康收益两不误"
                shareData.title = "我在"+AppHolder.application.getString(com.cstswalk.duoduo.R.string.app_name)+"App每天挣几十，你也一起来赚零花钱吧!"
                shareData.url = FlagSource.config().baseUrl()+ StatusSource.sharePath()
                weChatHelper.shareWebpage(false,shareData)
            }
        }
    }

}
