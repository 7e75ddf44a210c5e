/*
 * Lets the user choose a daily step goal, shows today's steps against it, and claims a coin reward
 * once the goal is reached. On every resume the fragment fetches the check-in info through the
 * private launch helper. A success value goes into stepInfoLiveData, whose observer copies the
 * status and target into fields, caches them in PreferenceHelper and calls updateUi. Setting a
 * target and claiming a reward use the same helper and update the same fields. updateUi is the
 * single redraw point, called after server data, local changes and StepsEvent, and it posts
 * StepClockinUpdateEvent every time it runs.
 */
package com.jallenia.walke.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.StepClockinInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.databinding.FragmentStepClockinBinding
import com.cstswalk.duoduo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLogger
import unnamed.PreferenceHelper
import unnamed.RewardDialogs
import unnamed.StepClockinUpdateEvent
import unnamed.StepCounter
import unnamed.StepsEvent
import unnamed.ToastUtils
import unnamed.clickDelay
import unnamed.toStepCount

/**
 * 步数打卡 Fragment
 *
 * 功能：
 * - 设置每日步数目标
 * - 展示当前步数进度
 * - 达标后领取奖励
 */
class StepClockinFragment : BaseLazyFragment<BaseViewModel<*>, FragmentStepClockinBinding>() {

    companion object {
    }

    /**
     * Only the success callback of getStepClockinInfo writes this value. The observer in
     * observeData turns it into clockinStatus and stepTarget.
     */
    private val stepInfoLiveData = MutableLiveData<StepClockinInfoBean>()
    /**
     * Written by getStepClockinRewards on success. Each new value opens one reward dialog through
     * the observer in observeData.
     */
    private val rewardLiveData = MutableLiveData<BarrierBean>()

    // 0=未打卡 1=已打卡
    private var clockinStatus = 0
    // 设定的步数目标
    private var stepTarget = 0
    // 当前已走步数
    private var currentSteps = 0
    // 选中的步数（未设定目标前）
    private var selectedSteps = 2000
    /**
     * selectedSteps and the dialog's temporary target move between minSteps and maxSteps in steps
     * of stepIncrement. With 2000, 20000 and 1000 that gives 19 values, and it takes 18 plus taps
     * to go from 2000 to 20000.
     */
    private var minSteps = 2000
    private var maxSteps = 20000
    // 步数调整步进量
    private var stepIncrement = 1000

    override fun observeData() {
        // 监听步数打卡信息
        stepInfoLiveData.observe(this) { info ->
            clockinStatus = info?.status ?: 0
            // A null info or a null stepNumber gives 0. updateUi treats 0 as "no goal set" and
            // shows the goal-setting block.
            stepTarget = info?.stepNumber ?: 0
            PreferenceHelper.put("TodayIsStepClockin", clockinStatus == 1)
            // Only a non-zero target is cached, so a response without a goal does not overwrite a
            // target that was stored earlier.
            if (stepTarget != 0) {
                PreferenceHelper.put("StepClockTarget", stepTarget)
            }
            updateUi()
        }

        // Missing reward fields default to 0. Closing the dialog marks today as checked in
        // locally, without asking the server again, and redraws so the button shows the checked-in
        // state.
        rewardLiveData.observe(this) {
            RewardDialogs.showRewardDialog(
                requireActivity(),
                false,
                coin = it?.receivePoint ?: 0,
                point = it?.point ?: 0,
                money = it?.money ?: 0f,
                onCancel = {
                    clockinStatus = 1
                    PreferenceHelper.put("TodayIsStepClockin", true)
                    updateUi()
                }
            )
        }
    }

    override fun initView() {
        // Reads today's count before the first redraw. updateUi reads it again itself whenever a
        // target is set.
        currentSteps = toStepCount(StepCounter.getTodaySteps())
        updateUi()
        // 打卡规则弹框
        mDataBinding.tvRule.clickDelay { showRuleDialog() }
        // 减少步数
        mDataBinding.ivBlockSetReduce.clickDelay(0L) {
            // At the lower bound the tap does nothing. This guard keeps selectedSteps from going
            // below minSteps.
            if (selectedSteps <= minSteps) {
                return@clickDelay
            }
            // Leaving the upper bound turns the greyed plus icon back on. For example, at 20000 a
            // tap restores the plus icon and shows 19000.
            if (selectedSteps >= maxSteps) {
                mDataBinding.ivBlockSetPlus.setImageResource(R.drawable.ic_step_clockin_plus)
            }
            selectedSteps -= stepIncrement
            mDataBinding.tvBlockSetSteps.text = "${selectedSteps}步"
            // Reaching the lower bound, for example 3000 → 2000, greys the reduce icon and shows
            // the "lowest" toast once.
            if (selectedSteps <= minSteps) {
                mDataBinding.ivBlockSetReduce.setImageResource(R.drawable.ic_step_clockin_reduce_gray)
                ToastUtils.show("已达最低")
            }
        }
        // 增加步数
        mDataBinding.ivBlockSetPlus.clickDelay(0L) {
            // Mirror of the reduce handler. It stops at maxSteps, re-enables the reduce icon when
            // leaving minSteps, and greys the plus icon on reaching maxSteps.
            if (selectedSteps >= maxSteps) {
                return@clickDelay
            }
            if (selectedSteps <= minSteps) {
                mDataBinding.ivBlockSetReduce.setImageResource(R.drawable.ic_step_clockin_reduce)
            }
            selectedSteps += stepIncrement
            mDataBinding.tvBlockSetSteps.text = "${selectedSteps}步"
            if (selectedSteps >= maxSteps) {
                mDataBinding.ivBlockSetPlus.setImageResource(R.drawable.ic_step_clockin_plus_gray)
                ToastUtils.show("已达最高")
            }
        }
        // 设定步数
        mDataBinding.llBlockSetOk.clickDelay {
            (requireActivity() as BaseActivity<*, *>).checkLogin {
                // The request is sent only from inside the checkLogin callback. The value sent is
                // the number picked with the plus and minus buttons.
                setStepClockinTarget(selectedSteps)
            }
        }
        // 修改步数
        mDataBinding.tvChangeTarget.clickDelay {
            (requireActivity() as BaseActivity<*, *>).checkLogin {
                // Editing an existing goal also goes through checkLogin before the dialog opens.
                showChangeTargetDialog()
            }
        }
        // 领取金币
        mDataBinding.llBlockProgressOk.clickDelay {
            // A claim needs status 0 and a step count at or above the goal. Below the goal the tap
            // does nothing, while updateUi already labels the button as not reached. The current
            // count is sent to the server, not the goal.
            if (clockinStatus == 0) {
                if (currentSteps >= stepTarget) {
                    (requireActivity() as BaseActivity<*, *>).checkLogin {
                        getStepClockinRewards(currentSteps)
                    }
                }
            } else {
                // Any non-zero status is treated as already checked in for today.
                ToastUtils.show("请明天再来")
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_step_clockin

    override fun initToolbar() {
        (requireActivity() as BaseActivity<*, *>).setStatusPadding(mDataBinding.topBar)
    }

    override fun isTransparentStatusBar(): Boolean = true

    /**
     * 刷新步数打卡信息
     */
    override fun onResume() {
        super.onResume()
        // Refetching on every resume lets status and target changes made elsewhere show up when
        // the user returns.
        getStepClockinInfo()
    }

    /**
     * 在 IO 线程执行请求，成功回调 success，失败记录日志后回调 error
     */
    private fun <T> launch(
        block: suspend () -> T,
        success: suspend (T) -> Unit,
        error: suspend (Throwable) -> Unit
    ): Job {
        // This call has a single lambda argument, so it resolves to the one-lambda launch in scope
        // and not to this three-argument helper.
        return launch {
            // Only block runs on the IO dispatcher. success and error run on the dispatcher of the
            // outer launch. Any exception from block is routed to onFailure instead of escaping.
            runCatching {
                withContext(Dispatchers.IO) { block() }
            }.onSuccess {
                success(it)
            }.onFailure {
                // The failure is logged before error runs. Every caller in this fragment passes an
                // empty error, so a failure is only visible in the log.
                AdLogger.log("StepClockinFragment", "request failed", it)
                error(it)
            }
        }
    }

    private fun getStepClockinInfo() {
        launch(
            block = { execute { getApi().getStepClockinInfo(HashMap()) } },
            success = { response ->
                if (response is Result.Success) {
                    // Any result other than Result.Success is ignored, and the screen keeps its
                    // previous state.
                    stepInfoLiveData.value = response.data
                }
            },
            error = {}
        )
    }

    /**
     * 根据步数打卡数据更新UI状态
     */
    private fun updateUi() {
        // stepTarget decides which block is visible: non-zero shows progress, 0 shows goal
        // setting.
        if (stepTarget != 0) {
            // 已设定目标
            currentSteps = toStepCount(StepCounter.getTodaySteps())
            mDataBinding.llBlockSet.visibility = View.GONE
            mDataBinding.llBlockProgress.visibility = View.VISIBLE
            mDataBinding.tvTitle.text = "达标打卡"
            mDataBinding.tvSubtitle.text = "达到目标即可获得金币"
            mDataBinding.stepProgress.setMax(stepTarget)
            mDataBinding.stepProgress.setProgress(currentSteps)
            // Integer division for the midpoint label: a 5000 goal shows 2500, and a 3001 goal
            // shows 1500.
            mDataBinding.tvProgressHalf.text = (stepTarget / 2).toString()
            mDataBinding.tvProgressMax.text = stepTarget.toString()
            mDataBinding.tvBlockProgressTarget.text = "目标${stepTarget}步"
            mDataBinding.tvBlockProgressSteps.text = currentSteps.toString()
            // When already checked in, the hint and the change-goal link are hidden with
            // INVISIBLE, so they still keep their space in the layout.
            if (clockinStatus == 1) {
                // 已打卡
                mDataBinding.clockinReadyTip.visibility = View.GONE
                mDataBinding.tvBlockProgressOk.text = "今日已打卡"
                mDataBinding.llBlockProgressOk.alpha = 0.5f
                mDataBinding.llBlockProgressHint.visibility = View.INVISIBLE
                mDataBinding.tvChangeTarget.visibility = View.INVISIBLE
            } else {
                // 未打卡
                if (currentSteps >= stepTarget) {
                    // 已达标
                    mDataBinding.clockinReadyTip.visibility = View.VISIBLE
                    mDataBinding.tvBlockProgressOk.text = "立即打卡"
                    mDataBinding.llBlockProgressOk.alpha = 1.0f
                    mDataBinding.llBlockProgressHint.visibility = View.VISIBLE
                    mDataBinding.tvBlockProgressHint.text = "已达标，打卡得金币"
                    mDataBinding.tvChangeTarget.visibility = View.VISIBLE
                } else {
                    // 未达标
                    mDataBinding.clockinReadyTip.visibility = View.GONE
                    mDataBinding.tvBlockProgressOk.text = "未达标"
                    mDataBinding.llBlockProgressOk.alpha = 0.5f
                    // For example, a 6000 goal with 4200 steps walked shows "还差1800步领取金币".
                    val differSteps = stepTarget - currentSteps
                    mDataBinding.llBlockProgressHint.visibility = View.VISIBLE
                    mDataBinding.tvBlockProgressHint.text = "还差${differSteps}步领取金币"
                    mDataBinding.tvChangeTarget.visibility = View.VISIBLE
                }
            }
        } else {
            // 未设定目标
            mDataBinding.llBlockSet.visibility = View.VISIBLE
            mDataBinding.llBlockProgress.visibility = View.GONE
            mDataBinding.tvTitle.text = "请设定步数目标"
            mDataBinding.tvSubtitle.text = "步数越多，金币越多"
            // The icons are recomputed from selectedSteps, so the greyed or normal state is
            // correct even if the values changed while this block was hidden.
            mDataBinding.tvBlockSetSteps.text = "${selectedSteps}步"
            mDataBinding.ivBlockSetReduce.setImageResource(
                if (selectedSteps <= minSteps) R.drawable.ic_step_clockin_reduce_gray
                else R.drawable.ic_step_clockin_reduce
            )
            mDataBinding.ivBlockSetPlus.setImageResource(
                if (selectedSteps >= maxSteps) R.drawable.ic_step_clockin_plus_gray
                else R.drawable.ic_step_clockin_plus
            )
            mDataBinding.tvChangeTarget.visibility = View.INVISIBLE
        }
        // Posted at the end of both branches, so listeners hear about every redraw, including ones
        // caused only by step updates.
        EventBus.getDefault().post(StepClockinUpdateEvent())
    }


    /**
     * 设定步数
     */
    private fun setStepClockinTarget(stepNumber: Int) {
        launch(
            block = {
                execute {
                    val request = HashMap<String, String>()
                    request["stepNumber"] = stepNumber.toString()
                    getApi().setStepClockinTarget(request)
                }
            },
            success = { response ->
                if (response is Result.Success) {
                    // On success the new goal is applied and cached locally without refetching.
                    // clockinStatus stays as it was.
                    PreferenceHelper.put("StepClockTarget", stepNumber)
                    stepTarget = stepNumber
                    updateUi()
                }
            },
            error = {}
        )
    }

    /**
     * 领取金币
     */
    private fun getStepClockinRewards(stepNumber: Int) {
        launch(
            block = {
                execute {
                    val request = HashMap<String, String>()
                    request["stepNumber"] = stepNumber.toString()
                    getApi().getStepClockinRewards(request)
                }
            },
            success = { response ->
                if (response is Result.Success) {
                    // Setting this value is what opens the reward dialog, through the observer in
                    // observeData.
                    rewardLiveData.value = response.data
                }
            },
            error = {}
        )
    }

    /**
     * 监听步数变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStepsEvent(stepsEvent: StepsEvent) {
        // The event's payload is not read. updateUi takes the count from StepCounter itself.
        updateUi()
    }

    /**
     * 显示改步数弹框，调整步数
     */
    private fun showChangeTargetDialog() {
        val dialog = Dialog(requireContext(), R.style.RemoveRedDialog)
        // The window is resized to match its parent inside the show listener, after the dialog's
        // window exists.
        fun fullScreenChangeTargetDialogOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
            val window = dialog.window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_change_target, null)
        val ivClose = contentView.findViewById<View>(R.id.must_close_any)
        val tvStepCount = contentView.findViewById<TextView>(R.id.must_target_tv)
        val ivReduceTarget = contentView.findViewById<ImageView>(R.id.must_reduce_iv)
        val ivPlusTarget = contentView.findViewById<ImageView>(R.id.must_plus_iv)
        val btnOk = contentView.findViewById<View>(R.id.must_ok_any)
        // The edit works on a local copy, so stepTarget and selectedSteps change only when OK is
        // tapped. The copy starts from the current goal and uses the same bounds and steps as the
        // main picker.
        var tmpTarget = stepTarget
        tvStepCount?.text = "${tmpTarget}步"

        ivReduceTarget?.setImageResource(
            if (tmpTarget <= minSteps) R.drawable.ic_step_clockin_reduce_gray
            else R.drawable.ic_step_clockin_reduce
        )
        ivPlusTarget?.setImageResource(
            if (tmpTarget >= maxSteps) R.drawable.ic_step_clockin_plus_gray
            else R.drawable.ic_step_clockin_plus
        )
        ivReduceTarget?.clickDelay(0L) {
            if (tmpTarget <= minSteps) {
                return@clickDelay
            }
            if (tmpTarget >= maxSteps) {
                ivPlusTarget?.setImageResource(R.drawable.ic_step_clockin_plus)
            }
            tmpTarget -= stepIncrement
            tvStepCount?.text = "${tmpTarget}步"
            if (tmpTarget <= minSteps) {
                ivReduceTarget.setImageResource(R.drawable.ic_step_clockin_reduce_gray)
                ToastUtils.show("已达最低")
            }
        }
        ivPlusTarget?.clickDelay(0L) {
            if (tmpTarget >= maxSteps) {
                return@clickDelay
            }
            if (tmpTarget <= minSteps) {
                ivReduceTarget?.setImageResource(R.drawable.ic_step_clockin_reduce)
            }
            tmpTarget += stepIncrement
            tvStepCount?.text = "${tmpTarget}步"
            if (tmpTarget >= maxSteps) {
                ivPlusTarget.setImageResource(R.drawable.ic_step_clockin_plus_gray)
                ToastUtils.show("已达最高")
            }
        }
        ivClose?.clickDelay { dialog.dismiss() }
        btnOk?.clickDelay {
            // The dialog closes right away without waiting for the response. If the request fails,
            // the old goal stays, but selectedSteps already holds the new value.
            selectedSteps = tmpTarget
            setStepClockinTarget(selectedSteps)
            dialog.dismiss()
        }
        dialog.setContentView(contentView)
        dialog.setOnShowListener { fullScreenChangeTargetDialogOnShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        // With cancel and outside-touch both turned off, only the close and OK views can dismiss
        // the dialog.
        dialog.setCancelable(false)
        // Showing is skipped while the activity is finishing.
        if (!requireActivity().isFinishing) dialog.show()
    }

    /**
     * Uses the same full-screen, non-cancelable dialog setup as showChangeTargetDialog. Both of
     * its buttons only dismiss the dialog.
     */
    private fun showRuleDialog() {
        val dialog = Dialog(requireContext(), R.style.RemoveRedDialog)
        fun fullScreenRuleDialogOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
            val window = dialog.window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val stepClockRuleView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_step_clockin_rule, null)
        val stepClockRuleClose = stepClockRuleView.findViewById<View>(R.id.must_close_any)
        val stepClockRuleOK = stepClockRuleView.findViewById<View>(R.id.must_ok_any)
        stepClockRuleClose?.clickDelay { dialog.dismiss() }
        stepClockRuleOK?.clickDelay { dialog.dismiss() }
        dialog.setContentView(stepClockRuleView)
        dialog.setOnShowListener { fullScreenRuleDialogOnShow(dialog, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!requireActivity().isFinishing) dialog.show()
    }
}
