package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.apiService
import com.jallenia.base.data.net.execute
import java.util.ArrayList
import java.util.HashMap
import unnamed.AppHolder
import unnamed.BaseView
import com.jallenia.base.presenter.ContinuousRewardDispatcher
import unnamed.MainFragmentViewInterface
import unnamed.RandomPoint
import unnamed.RandomType
import unnamed.StatusSource
import unnamed.ToastUtil
import unnamed.Tracker
import unnamed.UserRepository

class MainFragmentPresenter(mainFragmentViewInterface: MainFragmentViewInterface) : BasePresenter<BaseView<*>>() {
    private var view: MainFragmentViewInterface? = mainFragmentViewInterface
    private val h5TypeCycle = intArrayOf(5, 6, 5, 6, 5, 6, 5, 6) //h5类型循环 兜底为5
    private val fallbackH5Types = intArrayOf(5, 6)
    /**
     * This value is restored from Tracker at construction so the h5 rotation survives process
     * restarts; the default is 0.
     */
    private var h5PositionIndex = Tracker.getInt(AppHolder.getApp(), "h5:positionIndex", 0) //h5位置索引
    private val randomDataList = arrayListOf<RandomDataBean>() //随机数据列表
    private var barrierLevel = 0

    fun getBarrierLevel(): Int {
        return barrierLevel
    }

    fun setBarrierLevel(barrierLevel: Int) {
        this.barrierLevel = barrierLevel
    }

    fun clickBarrier(activity: Activity?, onSuccess: () -> Unit = {}) {
        // Levels 7 and above are silently ignored: no ad, no toast, and onSuccess is not called.
        if (barrierLevel < 7) {
            if (activity != null) {
                (activity as BaseActivity).showRewardAd {
                    receiveBarrier(activity, onSuccess)
                }
            } else {
                ToastUtil.show("当前网络不稳定，请重新操作")
            }
        }
    }

    fun onRandomItemClick(
        activity: Activity?,
        index: Int,
        randomDataBean: RandomDataBean,
        y: Int = -1
    ) {
        when (randomDataBean.randomType) {
            //随机点击
            RandomType.point.code -> {
                ToastUtil.show("加载中，请稍后")
                clickPoint(
                    activity,
                    randomDataBean.point.toString()
                ) {
                    view?.onItemChanged(index, randomDataBean)
                }
            }

            RandomType.barrier.code -> {
                // Levels 0 to 6 are the seven playable barrier rounds; above 6 the barrier is
                // finished for the day.
                if (barrierLevel > 6) {
                    ToastUtil.show("今日闯关已完成")
                } else
                    if (y != -1)
                        if (y >= 7) {
                            barrierLevel = y
                            clickPoint(
                                activity,
                                "666"
                            ) {
                                view?.onItemChanged(index, randomDataBean)
                            }
                        } else {
                            barrierLevel = y
                            view?.onItemChanged(index, randomDataBean)
                        }
                    else {
                        // Unreachable while the outer check rejects levels above 6, except for a
                        // level of exactly 7. In that case the reward goes through the
                        // random-point path instead of another barrier ad.
                        if (barrierLevel >= 7) {
                            clickPoint(
                                activity,
                                "666"
                            ) {
                                view?.onItemChanged(index, randomDataBean)
                            }
                        } else {
                            clickBarrier(activity) {
                                view?.onItemChanged(index, randomDataBean)
                            }
                        }
                    }
            }

            RandomType.h5.code -> {
                // The index is advanced before it is read, so the first h5 click after a fresh
                // start uses h5TypeCycle[1] (6), not [0]. It wraps back to 0 after reaching size -
                // 1 (7 for the eight-entry cycle).
                h5PositionIndex++
                if (h5PositionIndex > h5TypeCycle.size - 1) {
                    h5PositionIndex = 0
                }
                // The index is persisted on every h5 click so the rotation continues across
                // restarts; it is read back once, when the presenter is built.
                Tracker.putInt(AppHolder.getApp(), "h5:positionIndex", h5PositionIndex)
                randomDataBean.status = 1
                // Sources "005" and "001" always get the fallback type 5 here. buildRandomData
                // also lists "002", so for "002" the initial item uses the fallback but a clicked
                // item follows the cycle.
                randomDataBean.h5Type =
                    if (StatusSource.get() == "005" || StatusSource.get() == "001") fallbackH5Types[0]
                    else h5TypeCycle[h5PositionIndex]

                view?.onItemChanged(
                    index,
                    randomDataBean
                )
            }
        }
    }

    /**
     * Entries are appended to randomDataList and never cleared, so each call grows the returned
     * list by four. The caller gets the same list instance.
     */
    fun buildRandomData(): ArrayList<RandomDataBean> {
        val randomDataBean1 = RandomDataBean().apply {
            status = 0
            point = RandomPoint.random(
                Constants.randomPointFrom,
                Constants.randomPointTo
            )
            randomType = 1
        }
        randomDataList.add(randomDataBean1)
        val randomDataBean3 = RandomDataBean().apply {
            status = 0
            point = RandomPoint.random(
                Constants.randomPointFrom,
                Constants.randomPointTo
            )
            randomType = 1
        }
        randomDataList.add(randomDataBean3)
        // The third slot is a random point once the barrier is finished (level > 6) and a barrier
        // item otherwise. Its point is 0 because the barrier reward comes from the server.
        if (barrierLevel > 6) {
            val randomDataBean2 = RandomDataBean().apply {
                randomType = RandomType.point.code
                status = 0
                point = RandomPoint.random(
                    Constants.randomPointFrom,
                    Constants.randomPointTo
                )
            }
            randomDataList.add(randomDataBean2)
        } else {
            val randomDataBean2 = RandomDataBean().apply {
                status = 0
                point = 0
                randomType = RandomType.barrier.code
            }
            randomDataList.add(randomDataBean2)
        }
        val randomDataBean2 = RandomDataBean().apply {
            status = 0
            point = 0
            randomType = 3
            h5Type =
                if (StatusSource.get() == "005" || StatusSource.get() == "001" || StatusSource.get() == "002") fallbackH5Types[0]
                else h5TypeCycle[h5PositionIndex]
        }
        randomDataList.add(randomDataBean2)
        return randomDataList
    }


    /**
     * The reward video always comes first. Success calls onSuccess; a Failure toasts the server
     * message; the third lambda handles request errors with the generic network toast.
     */
    fun clickRandomItem(
        activity: Activity?,
        index: Int,
        x: Int,
        onSuccess: () -> Unit
    ) {
        ToastUtil.show("加载中，请稍后")
        if (activity != null) {
            (activity as BaseActivity).showRewardVideo(false) {
                launch({
                    execute { apiService.receivePoint(index, x) }
                }, { result ->
                    if (result is Result.Success) {
                        onSuccess.invoke()
                    }
                    if (result is Result.Failure) {
                        ToastUtil.show(result.errorMsg)
                    }
                }, {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                })
            }
        } else {
            ToastUtil.show("当前网络不稳定，请重新操作")
        }
    }

    fun receiveDoublePoint(activity: Activity?, onSuccess: (() -> Unit)?) {
        val user = UserRepository.getUser(AppHolder.getApp())
        // A flag of 1 means double points are already active, so no ad is shown and no request is
        // sent.
        if (user.startDoublePoint == 1) {
            ToastUtil.show("双倍金币模式已开启，赶紧赚金币吧~")
        } else {
            if (activity != null) {
                (activity as BaseActivity).showRewardAd {
                    launch(
                        {
                            execute { apiService.startDoublePoint() }
                        },
                        { result ->
                            if (result is Result.Success) {
                                onSuccess?.invoke()
                            }
                            if (result is Result.Failure) {
                                ToastUtil.show(result.errorMsg)
                            }
                        },
                        {
                            ToastUtil.show("当前网络不稳定，请重新操作")
                        }
                    )
                }
            } else {
                ToastUtil.show("当前网络不稳定，请重新操作")
            }
        }
    }

    /**
     * The result is discarded, so the effect of this call depends only on the request itself.
     */
    fun refreshData() {
        launch({
            execute { apiService.getRandomData() }
        }, {
        }, {
        })
    }

    fun onDoublePointClick(activity: Activity?) {
        receiveDoublePoint(activity, null)
    }



    private fun receiveBarrier(
        activity: Activity?,
        onSuccess: () -> Unit
    ) {
        launch(
            {
                execute { apiService.receiveBarrier() }
            }, { result ->
                if (result is Result.Success) {
                    // The local level is raised only after the server confirms success. The view
                    // is updated after the reward dialog is shown, and only if an activity is
                    // still present.
                    setBarrierLevel(getBarrierLevel() + 1)
                    val data = result.data
                    val doublePointSecret = data.doublePointSecret
                    val accessDoublePoint = data.accessDoublePoint == 1
                    val receivePoint = data.receivePoint
                    val point = data.point
                    val money = data.money
                    //闯关成功 可能获取金币 也可能获取现金
                    if (activity != null) {
                        commonReceivePoint(
                            activity,
                            doublePointSecret,
                            accessDoublePoint,
                            receivePoint,
                            point,
                            money
                        )
                        view?.setBarrierLevel(getBarrierLevel())
                        onSuccess.invoke()
                    } else {
                        ToastUtil.show("当前网络不稳定，请重新操作")
                    }
                }
                if (result is Result.Failure) {
                    ToastUtil.show(result.errorMsg)
                }
            }, {
                ToastUtil.show("当前网络不稳定，请重新操作")
            })
    }


    private fun receiveRandomPoint(
        point: String,
        activity: Activity?,
        onSuccess: () -> Unit
    ) {
        launch(
            {
                //领取随机点 可能是奖金相关信息 也可能是现金相关信息
                val params = HashMap<String, String>()
                params["point"] = point
                execute { apiService.receiveRandomPoint(params) }
            }, { result ->
                if (result is Result.Success) {
                    // Dispatched on every successful random-point claim, even when the activity is
                    // gone and no reward is shown.
                    ContinuousRewardDispatcher.instance.dispatch()
                    val data = result.data
                    val doublePointSecret = data.doublePointSecret
                    val accessDoublePoint = data.accessDoublePoint == 1
                    val receivePoint = data.receivePoint
                    val point = data.point
                    val money = data.money

                    if (activity != null) {
                        commonReceivePoint(
                            activity,
                            doublePointSecret,
                            accessDoublePoint,
                            receivePoint,
                            point,
                            money
                        )
                        onSuccess.invoke()
                    } else {
                        ToastUtil.show("当前网络不稳定，请重新操作")
                    }
                }
                if (result is Result.Failure) {
                    ToastUtil.show(result.errorMsg)
                }
            }, {
                ToastUtil.show("当前网络不稳定，请重新操作")
            })
    }



    private fun clickPoint(
        activity: Activity?,
        s: String,
        onSuccess: () -> Unit
    ) {
        var int = Tracker.getInt(AppHolder.getApp(), "random:clickCount")
        // The stored click count is compared with exact equality, so only the click where the
        // counter equals Constants.directRandomCount shows a reward video first. The counter only
        // grows in the else branch, so after that click it stays at that value and every later
        // click also needs a video.
        if (int == Constants.directRandomCount) {
            if (activity != null) {
                (activity as BaseActivity).showRewardVideo(false) {
                    receiveRandomPoint(
                        s,
                        activity,
                        onSuccess
                    )
                }
            } else {
                ToastUtil.show("当前网络不稳定，请重新操作")
            }
        } else {
            // Without a video the counter is bumped as soon as the request is launched, before the
            // server answers, so a failed request still counts toward the threshold.
            receiveRandomPoint(s, activity, onSuccess)
            int++
            Tracker.putInt(AppHolder.getApp(), "random:clickCount", int)
        }
    }

}
