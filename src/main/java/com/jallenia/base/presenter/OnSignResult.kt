package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import com.jallenia.base.base.BaseActivity
import unnamed.DateUtils
import unnamed.OneArgFunction
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

/**
 * Only acts on a successful sign result; on failure nothing is saved and no dialog shows.
 */
internal suspend fun IdiomFragmentPresenter.onSignResult(
    signResult: Result<GetGoldBean>,
    earnResult: Result<EarnGoldBean>,
    bean: EarnGoldBean,
    activity: Activity?,
    callback: OneArgFunction<EarnGoldBean, Unit>
) {
    // Failure and Error both skip everything, leaving sign:lastDate and the stored user as they
    // were.
    if (signResult is Result.Success) {
        // Today's date is stored before the activity check, so the sign counts as done even if no
        // dialog appears.
        Tracker.putString(AppHolder.application, "sign:lastDate", DateUtils.today())

        // Unchecked cast: throws if earnResult is not a Success. The dialog shows the day count
        // after today, e.g. 4 continuous days shows day 5.
        val signDays = (earnResult as Result.Success<EarnGoldBean>).data.continuityDays + 1

        // The caller's bean is changed in place so it counts today too, e.g. 4 continuous days
        // becomes 5.
        bean.continuityDays = bean.continuityDays + 1

        // Only point and money are overwritten; every other field keeps what UserStore held.
        val userInfo = UserStore.getUser(AppHolder.application)
        userInfo.point = signResult.data.point
        userInfo.money = signResult.data.money
        UserStore.saveUser(AppHolder.application, userInfo)

        // User balances are already saved here, so a missing activity only skips the dialog.
        if (activity == null) {
            ToastUtils.showToast("当前网络不稳定，请重新操作")
            return
        }

        RewardDialogs.showSignInDialog(
            activity,
            signDays,
            signResult.data.receivePoint,
            SignDialogShowAction(activity, this, earnResult, userInfo, bean, callback),
            EarnGoldCallbackAction(callback, bean, activity)
        )
    }
}
