/*
 * Runs after a sign-in call: on success it records the date, bumps the presenter's continuity
 * count and refreshes the cached user, then shows a sign-in dialog. Confirming the dialog checks
 * login and launches a doubled-reward request through the presenter using the secret from the earn
 * data; cancelling hands off to SignCompleteAction.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import java.util.HashMap
import unnamed.AppHolder
import unnamed.DateUtils
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

// Handles the sign-in response: stores the sign date, updates the cached user and offers the doubled reward.
internal suspend fun signResultCoroutine(
    earnResult: Result<EarnGoldBean>,
    presenter: EarnFragmentPresenter,
    activity: Activity?,
    signResult: Result<GetGoldBean>
) {
    // Any non-success sign result, including a failure, returns silently here without touching
    // stored data.
    if (signResult !is Result.Success) return
    Tracker.putString(AppHolder.application, "sign:lastDate", DateUtils.today())
    // earnResult must already be a Success or this cast throws; the dialog shows the stored count
    // plus one, so 4 stored days displays as 5.
    val continuityDays = (earnResult as Result.Success).data.continuityDays + 1
    // The presenter's copy is incremented in place, so its earnGoldBean must be non-null and later
    // reads see the new count.
    presenter.earnGoldBean!!.continuityDays++
    val user = UserStore.getUser(AppHolder.application)
    user.point = signResult.data.point
    user.money = signResult.data.money
    UserStore.saveUser(AppHolder.application, user)
    if (activity == null) {
        ToastUtils.show("当前网络不稳定，请重新操作")
        return
    }
    RewardDialogs.showSignInDialog(
        activity = activity,
        signNum = continuityDays,
        point = signResult.data.receivePoint,
        onOK = { dialog ->
            if (activity == null) {
                ToastUtils.show("当前网络不稳定，请重新操作")
                return@showSignInDialog
            }
            (activity as BaseActivity<*, *>).checkLogin {
                presenter.launch(
                    block = {
                        val params = HashMap<String, String>()
                        val doubleSignedSecret = (earnResult as Result.Success).data.doubleSignedSecret
                        params["doublePointSecret"] = doubleSignedSecret
                        execute { doubleSignCall(params) }
                    },
                    onSuccess = { doubleSignResult ->
                        signRewardHandler(doubleSignResult, dialog, user, presenter, activity)
                    },
                    onError = {
                        signErrorHandler(it)
                    }
                )
            }
        },
        onCancel = SignCompleteAction(presenter, activity)
    )
}
