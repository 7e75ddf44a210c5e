/*
 * Builds an ordered list of startup tasks from stored flags and the saved user, registers it with
 * TaskChainRunner and starts it; the runner then calls task(type) for each entry. Each handled
 * task shows a dialog or makes a request through launchTask, and reports completeTask for its type
 * once that work ends. doubleDialogShowing is shared between tasks: the red packet task sets it
 * and the double task reads it, so the double dialog shows only when CUSTOM_1 ran earlier in the
 * same chain. onFirstLaunch fills the subclass-supplied TaskInterface with server state such as
 * remaining seconds, continuity and points.
 */
package com.jallenia.base.base

import android.Manifest
import android.app.Dialog
import android.os.Build
import androidx.databinding.ViewDataBinding
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.startover_lib.taskchain.TaskType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdStarter
import unnamed.AppHolder
import unnamed.ChannelType
import unnamed.DateUtils
import unnamed.PermissionUtil
import unnamed.RewardDialogs
import unnamed.StatusSource
import unnamed.StepUtil
import unnamed.TaskHandler
import unnamed.TaskInterface
import unnamed.ToastUtils
import unnamed.Tracker
import unnamed.UserStore

abstract class BaseTaskChainFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    BaseFragment<VM, DB>(), TaskHandler {

    /**
     * Created on first access and then reused, so createTaskInterface runs at most once per
     * fragment instance.
     */
    internal val taskInterface: TaskInterface by lazy { createTaskInterface() }

    /**
     * Overwritten by each successful earnGoldByRedPacketCanDouble call in startSign: first with
     * the "red_packet" result, then with the "sign_red_packet" result when today is not yet
     * signed.
     */
    internal var mEarnGoldBean: EarnGoldBean? = null

    /**
     * The returned object receives left seconds, continuity, refresh and finishDouble calls from
     * this class.
     */
    protected abstract fun createTaskInterface(): TaskInterface

    /**
     * 在 Fragment 的协程作用域中执行 block，成功交给 onSuccess，异常交给 onError
     */
    fun <T> launchTask(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit
    ): Job {
        // Any Throwable from block or onSuccess goes to onError, except a cancellation (the fragment
        // destroyed), which is passed on; onError failing is not caught.
        return launch {
            try {
                onSuccess(block())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                onError(e)
            }
        }
    }

    /**
     * Each handled branch ends by calling completeTask with the same type it received; types not
     * listed here, such as INTERSTITIAL_1 and INTERSTITIAL_2, fall to else and get no action from
     * this method.
     */
    override fun task(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                // Accepting completes the task; exiting finishes the activity, and no completeTask
                // is called on that path.
                RewardDialogs.showPrivacyDialog(
                    requireActivity(),
                    onOK = {
                        TaskChainRunner.completeTask(requireActivity(), type)
                    },
                    onExit = {
                        requireActivity().finish()
                    }
                )
            }
            TaskType.CUSTOM_1 -> {  //外层红包
                showRedPacketOpenDialog {
                    // The flag is set before completing, so a later CUSTOM_3 in the same chain
                    // goes to the double dialog instead of skipping it.
                    doubleDialogShowing = true
                    TaskChainRunner.completeTask(requireActivity(), type)
                }
            }

            // ── 打卡弹窗 ──
            TaskType.CUSTOM_2 -> {
                startSign {
                    TaskChainRunner.completeTask(requireActivity(), type)
                }
            }
            // ── 打开双倍 ──
            TaskType.CUSTOM_3 -> {
                val user = UserStore.getUser(requireContext())
                // A user with hasShowDoubleDialog == 1 gets no dialog; finishDouble is sent to the
                // server instead.
                if (user.hasShowDoubleDialog == 1) {
                    launchTask(
                        block = { repo.finishDouble() },
                        onSuccess = {
                            if (it is Result.Success) {
                                // The user is read again from the store rather than reusing user
                                // above, so only startDoublePoint changes and every other field
                                // keeps its current saved value.
                                val updatedUser = UserStore.getUser(AppHolder.application).apply {
                                    startDoublePoint = it.data.startDoublePoint
                                }
                                UserStore.saveUser(AppHolder.application, updatedUser)
                                taskInterface.setLeftSeconds(it.data.leftSeconds)
                                doubleDialogShowing = false
                                TaskChainRunner.completeTask(requireActivity(), type)
                            }
                            if (it is Result.Failure) {
                                // A Failure only shows its message, and onError is empty, so a
                                // thrown exception here shows nothing.
                                ToastUtils.show(it.errorMsg)
                            }
                        },
                        onError = {
                        }
                    )
                    // Completes the task straight away, while the finishDouble request above is
                    // still running.
                    TaskChainRunner.completeTask(requireActivity(), type)
                } else {
                    showDoubleDialogThen {
                        doubleDialogShowing = false
                        TaskChainRunner.completeTask(requireActivity(), type)
                    }
                }
            }

            else -> Unit
        }
    }

    // ── 内部状态 ──────────────────────────────────────────────
    private var doubleDialogShowing = false   // 是否需要显示双倍弹窗
    internal var doublePointSecret = ""
    /**
     * Stays 0 until getBarrierProgress succeeds; new users are shown this default.
     */
    private var continuityNumber = 0

    fun setContinuityNumber(continuityNumber: Int) {
        this.continuityNumber = continuityNumber
    }

    /**
     * Hook for subclasses, given the StepUtil count from startTaskChain; by default it does
     * nothing.
     */
    open fun onStepCount(count: Int) {}

    fun getContinuityNumber(): Int {
        return continuityNumber
    }

    private fun startSign(then: () -> Unit) {
        launchTask(
            block = {
                repo.earnGoldByRedPacketCanDouble(
                    isKsj = false,
                    distinguish = "red_packet"
                )
            },
            onSuccess = {
                if (it is Result.Success) {
                    mEarnGoldBean = it.data
                    val bean = mEarnGoldBean
                    // Marking lastDate here means the check below sees today as signed and shows
                    // the result without a second request.
                    if (bean != null && bean.doubleSigned == 1) {
                        // 签到：lastDate = today（今天已成功过）
                        Tracker.putString(AppHolder.application, "sign:lastDate", DateUtils.today())
                    }
                    // 今天已签到则直接展示签到结果
                    if (Tracker.getString(AppHolder.application, "sign:lastDate") == DateUtils.today()) {
                        // Shows the bean from the "red_packet" request; mEarnGoldBean may be null if
                        // the server sent null data.
                        StartSignAction(then, this)()
                    } else {
                        // Not yet signed today: a second request with "sign_red_packet" replaces
                        // mEarnGoldBean, then the sign itself; its dialog runs then() once closed.
                        // A request that fails runs then() at once, so the chain goes on.
                        launchTask({
                            repo.earnGoldByRedPacketCanDouble(
                                isKsj = false,
                                distinguish = "sign_red_packet"
                            )
                        },
                            onSuccess = {
                                if (it is Result.Success) {
                                    mEarnGoldBean = it.data
                                    // StartSignTask's result goes to SignResultCollector together
                                    // with then; on error the handler runs first and then()
                                    // follows, so a failed sign still continues the chain.
                                    launchTask(StartSignTask()::invoke, SignResultCollector(this, then), {
                                        StartSignErrorHandler()(it)
                                        then()
                                    })
                                } else {
                                    then()
                                }
                            },
                            onError = {
                                then()
                            }
                        )
                    }

                } else {
                    // When the first request does not succeed, no sign is attempted and the chain
                    // moves on.
                    then()
                }
            },
            onError = {
                SignErrorCoroutine(it)
                then()
            }
        )


    }

    private fun showRedPacketOpenDialog(then: () -> Unit) { // 红包开启弹窗
        RewardDialogs.showDoubleRedPacketOpenDialog(
            activity = requireActivity(),
            appIcon = taskInterface.appIcon,
            appName = taskInterface.appName,
            onOK = { firstDialog: Dialog ->
                // The dialog is dismissed only after the ad callback; the red packet is then claimed
                // and the chain waits for its dialogs.
                (activity as BaseActivity<*, *>).showRewardVideo(callback = RedPacketDismissAction(firstDialog, this, then))
            },
            onCancel = RedPacketDismissCallback(then)
        )
    }

    private fun showDoubleDialogThen(then: () -> Unit) { //双倍弹窗处理
        // Shows the double dialog only if CUSTOM_1 set the flag in this chain; otherwise then()
        // runs at once and CUSTOM_3 completes with no dialog.
        if (doubleDialogShowing) {
            RewardDialogs.showDoubleModeDialog(
                requireActivity(),
                onOK = { dialog: Dialog ->
                    // 看视频完成，执行回调
                    (activity as BaseActivity<*, *>).showRewardVideo(callback = StartDoubleNoticeAction(this, dialog, then))
                },
                onCancel = {
                    taskInterface.finishDouble()
                    if (StatusSource.channel != ChannelType.test.code) {
                        // In the test channel, cancelling calls finishDouble but not then(), so
                        // the task is not completed from the cancel button.
                        then()
                    }
                }

            )
        } else {
            then()
        }
    }

    /**
     * The requests below are launched together and finish in any order. With isNewUser true, none
     * are sent: left seconds become 0 and continuity is the stored field, which is 0 unless it was
     * set before.
     */
    private fun initMain(isNewUser: Boolean = false){
        if (!isNewUser) {
            launchTask(
                block = { repo.requestStartDouble() },
                onSuccess = {
                    if (it is Result.Success) {
                        val updatedUser = UserStore.getUser(AppHolder.application).apply {
                            startDoublePoint = it.data.startDoublePoint
                        }
                        UserStore.saveUser(AppHolder.application, updatedUser)
                        taskInterface.setLeftSeconds(it.data.leftSeconds)
                    }
                },
                onError = MainInitErrorCoroutine
            )
        } else {
            // 新用户不请求接口，直接使用本地值
            taskInterface.setLeftSeconds(0)
        }
        if (!isNewUser) {
            launchTask(
                block = { repo.getBarrierProgress() },
                onSuccess = {
                    if (it is Result.Success) {
                        setContinuityNumber(it.data.continuityNumber)
                        taskInterface.setContinuity(getContinuityNumber())
                    } else {
                        // A non-Success result keeps the last known continuity, and the view is
                        // refreshed on every path.
                        taskInterface.setContinuity(getContinuityNumber())
                    }
                    taskInterface.refresh()
                },
                onError = {
                    taskInterface.setContinuity(getContinuityNumber())
                    taskInterface.refresh()
                }
            )
        } else {
            taskInterface.setContinuity(continuityNumber)
            taskInterface.refresh()
        }

        if (!isNewUser) {
            launchTask(
                block = {repo.initLog()},
                onSuccess = {
                },
                onError = InitMainErrorHandler()::invoke
            )
            // The user's points and money as the server has them.
            launchTask(PointInfoRequest()::invoke, UserPointUpdateCoroutine, MainInitErrorCoroutine)
        }
    }

    fun startTaskChain() {
        val newList = mutableListOf<TaskType>()

        // 核心判定变量
        val isAgreed = Tracker.getString(AppHolder.application, "policy:agree") != ""
        val isNotAgreed = !isAgreed

        val redPacketClosed = Tracker.getInt(AppHolder.application, "redPacket:close") == 1
        val noPoint = UserStore.getUser(AppHolder.application).point == 0
        val todaySign =
            Tracker.getString(AppHolder.application, "sign:lastDate")  == DateUtils.today()

        // Example: on a channel other than "003", with the red packet not closed, points under
        // 58800, no withdrawal, no sign today and no agreement, the list becomes INTERSTITIAL_1,
        // CUSTOM_1, INTERSTITIAL_2, CUSTOM_2, CUSTOM_3, PRIVACY. On "003" the list holds at most
        // PRIVACY.
        if (StatusSource.channel == "003") {
            // 003 渠道仅在“无积分”且“未同意”时加入隐私
            if (noPoint && isNotAgreed) {
                newList.add(TaskType.PRIVACY)
            }
        } else {
            val hasEnoughPoints = UserStore.getUser(AppHolder.application).point >= 58800

            // 红包未关闭且积分未达标时加入插屏1，未提现过再加入红包
            if (!redPacketClosed && !hasEnoughPoints) {
                newList.add(TaskType.INTERSTITIAL_1)
                if (UserStore.getUser(AppHolder.application).hasWithdraw == 0) {
                    newList.add(TaskType.CUSTOM_1)
                }
            }

            newList.add(TaskType.INTERSTITIAL_2)
            newList.add(TaskType.CUSTOM_2)

            // 未签到
            if (!todaySign) {
                // todaySign is read before the chain runs, so CUSTOM_2 writing lastDate during
                // this run does not remove CUSTOM_3 from the list.
                newList.add(TaskType.CUSTOM_3)
            }

            // 未同意隐私协议
            if (isNotAgreed) {
                newList.add(TaskType.PRIVACY)
            }
        }
        // From API 29, reading steps needs the ACTIVITY_RECOGNITION runtime permission, so
        // onStepCount is called only when it has been granted.
        if (Build.VERSION.SDK_INT >= 29) {
            val hasSensor =
                PermissionUtil.has(
                    requireContext(),
                    Manifest.permission.ACTIVITY_RECOGNITION
                )

            if (!hasSensor) {
                StatusSource.channel == "004"
            }  else {
                onStepCount(StepUtil.count(AppHolder.application))
            }
        } else {
            // Below API 29 that permission does not exist, so the count is read without a check.
            onStepCount(StepUtil.count(AppHolder.application))
        }

        // 注册任务链并开始
        TaskChainRunner.register(requireActivity(), newList, this)
        // The chain is registered and started at once; the list order sets the order tasks run
        // in, PRIVACY always last when present.
        TaskChainRunner.start(requireActivity())
    }


    override fun onFirstLaunch() {
       // A saved point total of 0 is treated as a new user, and that decides whether initMain
       // contacts the server.
       val isNewUser = UserStore.getUser(AppHolder.application).point == 0

        if (isNewUser) {
            initMain(true)
        } else {
            initMain(false)
        }
        // Ads start only after the policy was accepted, judged by the same non-empty test as
        // startTaskChain.
        if (Tracker.getString(AppHolder.application, "policy:agree") != "") {
            AdStarter.init(AppHolder.application)
        }


    }
}
