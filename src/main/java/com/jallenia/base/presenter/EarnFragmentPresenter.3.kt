package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.AppHolder
import unnamed.BaseView
import unnamed.DateUtil
import unnamed.EarnFragmentViewInterface
import unnamed.ToastUtil
import unnamed.Tracker

/**
 * Keeps its own reference to the view interface and calls it through a safe call, so a null
 * reference skips display updates.
 */
class EarnFragmentPresenter(earnFragmentViewInterface: EarnFragmentViewInterface) :
    BasePresenter<BaseView<*>>() {

    private var viewInterface: EarnFragmentViewInterface? = earnFragmentViewInterface

    private var earnGoldBean: EarnGoldBean? = null

    fun getEarnGoldData() {
        launch(
            { execute { getApi().getEarnGoldInfo(HashMap()) } },
            { result ->
                if (result is Result.Success) {
                    val earnGoldBean = result.data
                    // Pads the clock-in list with one empty entry when it doesn't hold exactly
                    // six, so a five-item response is shown as six slots; a list already longer
                    // than six still gains an entry.
                    if (earnGoldBean.sportsClockInList.size != 6) {
                        earnGoldBean.sportsClockInList.add(EarnGoldBean.SportsClockInList())
                    }
                    viewInterface?.showEarnGold(earnGoldBean)
                }
            },
            {}
        )
    }


    fun startSign(activity: Activity) {
        launch(
            { execute { getApi().getEarnGoldInfo(HashMap()) } },
            { result ->
                if (result is Result.Success) {
                    earnGoldBean = result.data
                    // Signs only when the stored "sign:lastDate" differs from today's date; on the
                    // same day the fetched data is shown without calling sign.
                    if (Tracker.getString(AppHolder.context, "sign:lastDate") != DateUtil.today()) {
                        launch(
                            { execute { getApi().sign(HashMap()) } },
                            { signResult ->
                                if (signResult is Result.Success) {
                                    val data = signResult.data
                                    activity.commonReceivePoint(
                                        data.doublePointSecret,
                                        data.accessDoublePoint == 1,
                                        data.receivePoint,
                                        data.point,
                                        data.money
                                    )
                                    // Shows the gold info fetched before signing, so the view does
                                    // not reflect the state changed by the sign call.
                                    viewInterface?.showEarnGold(result.data)
                                }
                            },
                            {}
                        )
                    } else {
                        // Non-null here because the field was assigned from the same successful
                        // result just above.
                        viewInterface?.showEarnGold(earnGoldBean!!)
                    }
                }
            },
            {}
        )
    }

    fun receiveTaskPoint(
        activity: Activity?,
        url: String,
        param: HashMap<String, String> = HashMap(),
        showAd: Boolean = false,
        adId: String = "",
        onSuccess: () -> Unit = {},
        checkLogin: Boolean = false
    ) {
        fun receive() {
            launch({
                execute { getApi().receiveTaskPoint(url, param) }
            }, { result ->
                if (result is Result.Success) {
                    val doublePointSecret = result.data.doublePointSecret
                    val accessDoublePoint = (result.data.accessDoublePoint == 1)
                    val receivePoint = result.data.receivePoint
                    // 当前积分余额
                    val point = result.data.point
                    val remainingMoney = result.data.money

                    // A null activity is checked only after the request succeeds, so the points
                    // may already be received on the server while no dialog is shown and onSuccess
                    // is skipped.
                    if (activity == null) {
                        ToastUtil.show("当前网络不稳定，请重新操作")
                        return@launch
                    }

                    // 公用的领取积分弹窗
                    activity.commonReceivePoint(
                        doublePointSecret,
                        accessDoublePoint,
                        receivePoint,
                        point,
                        remainingMoney
                    )
                    onSuccess()
                }
                // Server failures show their own message; errors from the third callback show the
                // generic network message.
                if (result is Result.Failure) {
                    ToastUtil.show(result.errorMsg)
                }
            }, {
                ToastUtil.show("当前网络不稳定，请重新操作")
            })
        }

        // With showAd, a null activity stops before any request; the cast assumes the activity is
        // a BaseActivity.
        if (showAd) {
            activity ?: kotlin.run {
                ToastUtil.show("当前网络不稳定，请重新操作")
                return
            }
            // The reward ad is shown first, points are received afterwards
            (activity as BaseActivity).showRewardVideo(checkLogin) {
                receive()
            }
        } else {
            receive()
        }
    }

    fun postRequest(
        activity: Activity?,
        url: String,
        param: HashMap<String, String>,
        onSuccess: () -> Unit,
    ) {
        // The loading dialog is opened here, but nothing in this method closes it on success or
        // failure.
        activity?.let {
            (it as BaseActivity).showLoadingDialog(false)
        }
        launch(
            { execute { getApi().postRequest(url, param) } },
            { result ->
                if (result is Result.Success) {
                    // onSuccess runs only on Result.Success; failures and errors are ignored
                    // silently.
                    onSuccess()
                }
            },
            {}
        )
    }

    fun doubleReceivePoint(
        activity: Activity?,
        doubleSecret: String,
        onSuccess: () -> Unit,
        showAd: Boolean = true
    ) {
        // A null activity ends the call with a toast whether or not an ad would be shown.
        activity ?: kotlin.run {
            ToastUtil.show("当前网络不稳定，请重新操作")
            return
        }
        if (showAd) {
            (activity as BaseActivity).showRewardVideo {
                launch(
                    { execute { getApi().doubleReceivePoint(doubleSecret) } },
                    { result ->
                        if (result is Result.Success) {
                            onSuccess()
                        }
                    },
                    {}
                )
            }
        } else {
            launch(
                { execute { getApi().doubleReceivePoint(doubleSecret) } },
                { result ->
                    if (result is Result.Success) {
                        onSuccess()
                    }
                },
                {}
            )
        }
    }

    /**
     * 检查是否有使用过新邀请码
     */
    fun checkAccessNewInvite(onSuccess: () -> Unit) {
        launch(
            { execute { getApi().checkAccessNewInvite(HashMap()) } },
            { result ->
                if (result is Result.Success) {
                    // onSuccess runs only for a positive access value; zero or negative means no
                    // callback.
                    if (result.data.access > 0) {
                        onSuccess()
                    }
                }
            },
            {}
        )
    }
}
