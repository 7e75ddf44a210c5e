/*
 * Handles the plain sign-in result. On success it raises the streak, caches the streak and reward
 * in `Tracker`, saves the new balance and shows the sign-in dialog with a double sign-in option.
 * Otherwise it replays the cached streak and reward in the same dialog. In both cases the dialog's
 * refresh action redraws the sign view and then calls `onDone`.
 */
package com.jallenia.base.base

import android.text.TextUtils
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.AppHolder
import unnamed.DateUtils
import unnamed.RewardDialogs
import unnamed.Tracker
import unnamed.UserStore

class SignResultCollector(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val onDone: () -> Unit
) : suspend (Result<GetGoldBean>) -> Unit {
    override suspend fun invoke(result: Result<GetGoldBean>) {
        val bean = UserStore.getUser(AppHolder.application)
        if (result is Result.Success) {
            // Today's sign-in is stored as done, as the double path and the earn tab store it.
            Tracker.putString(AppHolder.application, "sign:lastDate", DateUtils.today())
            // The streak is raised in the shared earn data first, so the dialog and the cache both
            // get the new count; for example, 3 becomes 4.
            fragment.mEarnGoldBean!!.continuityDays++
            val days = fragment.mEarnGoldBean!!.continuityDays
            Tracker.putString(AppHolder.application, "sign:continueDays", days.toString())
            Tracker.putString(AppHolder.application, "sign:rewardPoints", result.data.receivePoint.toString())
            bean.point = result.data.point
            bean.money = result.data.money
            UserStore.saveUser(AppHolder.application, bean)

            RewardDialogs.showSignInDialog(
                fragment.requireActivity(),
                days,
                result.data.receivePoint,
                DoubleSignDialogAction(fragment, bean, onDone),
                SignRefreshAction(fragment, onDone)
            )
        } else {
            // Show the last cached sign-in result instead
            var days = Tracker.getString(AppHolder.application, "sign:continueDays")
            var point = Tracker.getString(AppHolder.application, "sign:rewardPoints")
            // With nothing cached there is nothing to replay, so no dialog is shown and the chain
            // goes on.
            if (days == "" || point == "") return onDone()
            // A value that passed the check above but is still empty by `TextUtils.isEmpty`, such
            // as null, becomes "0".
            days = if (!TextUtils.isEmpty(days)) days else "0"
            point = if (!TextUtils.isEmpty(point)) point else "0"

            RewardDialogs.showSignInDialog(
                fragment.requireActivity(),
                days.toInt(),
                point.toInt(),
                SignDialogHandler(fragment, bean, onDone),
                SignRefreshAction(fragment, onDone)
            )
        }
    }
}
