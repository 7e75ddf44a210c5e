/*
 * Runs a lucky-capsule draw page with eight number slots and a start button. The page loads the
 * draw state, shows it on the slots and the button, and on start requests a draw, plays a Lottie
 * animation and then opens a result dialog. Each request feeds a LiveData, and the observers in
 * observeData turn it into UI, so requests and views never touch each other directly. The dialog
 * can chain into a reward video that adds a play and draws again, or into a doubled-reward request
 * that reopens the dialog in its doubled form. capsuleInfo holds the latest state and is read by
 * the start button and the dialog.
 */
package com.jallenia.walke.ui.fragment

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.LuckyCapsuleInfoBean
import com.jallenia.base.data.bean.LuckyCapsuleRewardsBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.databinding.FragmentLuckyCapsuleBinding
import com.cstswalk.duoduo.R
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLogger
import unnamed.AppHolder
import unnamed.ToastUtils
import unnamed.UserStore
import unnamed.clickDelay

/**
 * description: 幸运扭蛋
 */
class LuckyCapsuleFragment : BaseLazyFragment<BaseViewModel<*>, FragmentLuckyCapsuleBinding>() {

    companion object

    /**
     * Latest draw state. Only the infoLiveData observer writes it, so it lags a new value until
     * that observer has run.
     */
    private var capsuleInfo: LuckyCapsuleInfoBean? = null
    /**
     * Fed by loadCapsuleInfo, seeVideoAddNum and the end of the draw animation; its observer
     * stores the value in capsuleInfo and redraws.
     */
    private val infoLiveData = MutableLiveData<LuckyCapsuleInfoBean?>()
    /**
     * Fed by loadRewards; each value starts one animation and result-dialog cycle.
     */
    private val rewardsLiveData = MutableLiveData<LuckyCapsuleRewardsBean?>()
    /**
     * Fed by requestDoubleRewards; each value reopens the result dialog with isDouble set.
     */
    private val barrierLiveData = MutableLiveData<BarrierBean?>()

    /**
     * initView fills this in slot order 1 to 8, so list index i pairs with drawValue[i] in
     * updateUi.
     */
    private val itemViews = ArrayList<View>()//扭蛋项子控件
    private var lottieView: LottieAnimationView? = null
    private var startButton: View? = null
    private var startAdView: View? = null
    private var startTextView: TextView? = null
    private var multipleTextView: TextView? = null
    private var item1Layout: View? = null
    private var item2Layout: View? = null
    private var item3Layout: View? = null
    private var item4Layout: View? = null
    private var item5Layout: View? = null
    private var item6Layout: View? = null
    private var item7Layout: View? = null
    private var item8Layout: View? = null
    private var adContainer: FrameLayout? = null
    private var backButton: View? = null

    /**
     * Dialog全屏显示
     */
    private fun setFullScreenOnShow(dialog: Dialog, dialogInterface: DialogInterface) {
        val window = dialog.window
        // The dialog window fills the screen in both width and height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 刷新详情
     */
    private fun updateUi(detailBean: LuckyCapsuleInfoBean?) {
        // A null state leaves the current UI unchanged.
        detailBean ?: return
        // A multiple of 0 shows the fixed ×50 formula, and any other value shows the
        // random-multiplier text.
        multipleTextView?.text =
            if (detailBean.multiple == 0) "获得金币=数字总和 × 50(倍数)" else "获得金币=数字总和 × 随机倍数"
        //0可以开始 1看视频再玩一次 2明天继续
        when (detailBean.status) {
            0 -> {
                startButton?.setBackgroundResource(R.drawable.bg_lucky_capsule_button)
                startAdView?.visibility = View.GONE
                startTextView?.text = "开始"
            }

            1 -> {
                startButton?.setBackgroundResource(R.drawable.bg_lucky_capsule_button)
                startAdView?.visibility = View.VISIBLE
                startTextView?.text = "看视频再玩一次"
            }

            else -> {
                startButton?.setBackgroundResource(R.drawable.bg_lucky_capsule_button_gray)
                startAdView?.visibility = View.GONE
                startTextView?.text = "明天继续"
            }
        }
        // Each drawn value fills one slot in order, and the rest show "?". For example, drawValue
        // [3, 5] gives slots 0 and 1 the blue texts "3" and "5", and slots 2 to 7 a white "?". An
        // empty list leaves every slot at "?".
        itemViews.forEachIndexed { index, view ->
            //must_bg_iv item的背景
            //must_num_tv 数值
            val bgImageView = view.findViewById<ImageView>(R.id.must_bg_iv)
            val numTextView = view.findViewById<TextView>(R.id.must_num_tv)
            // Same as index < drawValue.size.
            if (index <= detailBean.drawValue.size - 1) {
                bgImageView.setImageResource(R.drawable.bg_lucky_capsule_item)
                numTextView?.text = detailBean.drawValue[index].toString()
                numTextView?.setTextColor("#3C82C4".toColor())
            } else {
                bgImageView.setImageResource(R.drawable.bg_lucky_capsule_item_normal)
                numTextView?.text = "?"
                numTextView?.setTextColor("#FFFFFF".toColor())
            }
        }
    }

    /**
     * 加载幸运扭蛋页面信息
     */
    private fun loadCapsuleInfo() {
        // Only a Success result updates the page; other results leave the current state as it is.
        launchRequest(
            request = {
                execute {
                    getApi().getLuckyCapsuleInfo(hashMapOf<String, String>())
                }
            },
            onSuccess = { data ->
                if (data is Result.Success) {
                    infoLiveData.value = data.data
                }
            },
            onError = {

            })
    }

    /**
     * 展示开奖弹窗
     */
    private fun showRewardDialog(
        barrierBean: BarrierBean?,
        capsuleInfo: LuckyCapsuleInfoBean?,
        isDouble: Boolean = false
    ) {
        // A fresh dialog is built on each call. It reads capsuleInfo when it is built, so the draw
        // animation must publish the new state first.
        val dialog = Dialog(requireContext(), R.style.RemoveRedDialog)
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_capsule_rewards, null)
        val closeButton = dialogView.findViewById<View>(R.id.must_close_any)
        val ballIcon = dialogView.findViewById<View>(R.id.must_ball_any)
        val numTextView = dialogView.findViewById<TextView>(R.id.must_num_tv)//幸运数字
        val pointTextView = dialogView.findViewById<TextView>(R.id.must_point_tv)//获得多少金币
        val contentTextView = dialogView.findViewById<TextView>(R.id.must_content_tv)//金币余额
        val doubleButton = dialogView.findViewById<View>(R.id.must_double_any)
        val okButton = dialogView.findViewById<View>(R.id.must_ok_any)
        val okTextView = dialogView.findViewById<TextView>(R.id.must_ok_tv)
        val okAdIcon = dialogView.findViewById<View>(R.id.must_ad_any)
        // The doubled form hides the lucky number and the double button, leaving the coin amount
        // and the balance.
        if (isDouble) {
            ballIcon?.visibility = View.GONE
            numTextView?.visibility = View.GONE
            doubleButton?.visibility = View.GONE
        }

        //已抽满8个时不能再玩
        val drawValues = this.capsuleInfo?.drawValue ?: ArrayList()
        // With all eight values drawn, OK only closes the dialog. Otherwise OK plays a reward
        // video, and when it finishes seeVideoAddNum adds a play and starts the next draw at once.
        if (drawValues.size >= 8) {
            okAdIcon?.visibility = View.GONE
            okTextView?.text = "开心收下"
            okButton?.clickDelay {
                dialog.dismiss()
            }
        } else {
            okButton?.clickDelay {
                val activity = requireActivity() as BaseActivity<*, *>
                activity.showRewardVideo {
                    dialog.dismiss()
                    seeVideoAddNum()
                }
            }
        }

        // Anything but 1, including a null barrierBean, hides the double option.
        if (barrierBean?.accessDoublePoint != 1) {//accessDoublePoint
            doubleButton?.visibility = View.GONE
        }
        // After the video, the secret from this result is sent to requestDoubleRewards, whose
        // answer reopens the dialog in doubled form.
        doubleButton?.clickDelay {
            val activity = requireActivity() as BaseActivity<*, *>
            activity.showRewardVideo {
                dialog.dismiss()
                val secret = barrierBean?.doublePointSecret
                requestDoubleRewards(secret ?: "")
            }
        }
        // Shows the newest drawn number. For example, drawValue [3, 5, 7] shows "7", and an empty
        // or missing list shows "0".
        numTextView?.text =
            ((capsuleInfo?.drawValue ?: ArrayList()).lastOrNull()
                ?: 0).toString()
        pointTextView?.text =
            (barrierBean?.receivePoint ?: 0).toString()
        // The stored user takes the new balance from the result, with 0 for any missing point or
        // money value.
        val userInfo = UserStore.getUser(AppHolder.application)
        userInfo.point = barrierBean?.point ?: 0
        userInfo.money = barrierBean?.money ?: 0.0f
        UserStore.saveUser(AppHolder.application, userInfo)
        // For example, point 1200 and money 0.12 give "金币余额1200≈0.12元".
        contentTextView?.text = "金币余额" + (barrierBean?.point ?: 0).toString() + "≈" + (barrierBean?.money
            ?: 0.0f).toString() + "元"
        closeButton?.clickDelay {
            dialog.dismiss()
        }
        dialog.setContentView(dialogView)
        dialog.setOnShowListener {
            setFullScreenOnShow(dialog, it)
        }
        // The dialog cannot be dismissed by back or by an outside tap, so only the close, OK and
        // double buttons end it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Showing a dialog on a finishing activity is skipped.
        if (!requireActivity().isFinishing) {
            dialog.show()
        }
    }

    /**
     * 开始扭蛋
     */
    private fun loadRewards() {
        // Disabled to block repeat draws. It is enabled again on a failed result, a thrown error,
        // or at the end of the animation.
        startButton?.isEnabled = false
        launchRequest(
            request = {
                execute {
                    getApi().getLuckyCapsuleRewards(hashMapOf<String, String>())
                }
            },
            onSuccess = { data ->
                if (data is Result.Success) {
                    // A success does not enable the button here; the animation-end callback does
                    // that.
                    rewardsLiveData.value = data.data
                } else {
                    //开启失败
                    startButton?.isEnabled = true
                }
            },
            onError = {
                startButton?.isEnabled = true
            })
    }

    /**
     * 协程请求
     */
    private fun <T> launchRequest(
        request: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit
    ) = launch {
        // The request runs on IO. runCatching also catches CancellationException, so onError can
        // receive a cancelled request.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                request()
            }
        }
        // Both callbacks run after withContext returns, in the context launch was started on, not
        // on IO.
        result.onSuccess { data ->
            onSuccess(data)
        }
        result.onFailure { error ->
            AdLogger.log("LuckyCapsuleFragment", "request failed", error)
            onError(error)
        }
    }

    /**
     * tips 观看视频成功 && 再领一次 均走此接口
     */
    private fun seeVideoAddNum() {
        launchRequest(
            request = {
                execute {
                    getApi().seeViedoAddLuckyCapsuleNum(hashMapOf<String, String>())
                }
            },
            onSuccess = { data ->
                if (data is Result.Success) {
                    // The response is a new state. It is published before loadRewards starts the
                    // extra draw this call has paid for.
                    infoLiveData.value = data.data
                    loadRewards()
                } else {
                    // A Failure shows the server message; any other non-success result shows the
                    // generic network text.
                    ToastUtils.show(if (data is Result.Failure) data.errorMsg else "当前网络不稳定，请重新操作")
                }
            },
            onError = {
                // A request cut off by the page's close is no failure to show.
                if (it !is CancellationException) ToastUtils.show("当前网络不稳定，请重新操作")
            })
    }

    /**
     * 再领一份
     */
    private fun requestDoubleRewards(doublePointSecret: String) {
        launchRequest(
            request = {
                execute {
                    val params = HashMap<String, String>()
                    params["doublePointSecret"] = doublePointSecret
                    getApi().getDoubleCapsuleRewards(params)
                }
            },
            onSuccess = { data ->
                if (data is Result.Success) {
                    // Only a Success reaches the observer and opens the doubled dialog.
                    barrierLiveData.value = data.data
                }
            },
            onError = {

            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lucky_capsule
    }

    override fun initView() {
        // Cleared first so a rebuilt view does not leave old slots in the list.
        itemViews.clear()
        lottieView = view?.findViewById(R.id.must_lottie_animation_view)
        startButton = view?.findViewById(R.id.must_start_any)
        startAdView = view?.findViewById(R.id.must_start_ad_any)
        startTextView = view?.findViewById(R.id.must_start_tv)
        multipleTextView = view?.findViewById(R.id.must_multiple_tv)
        item1Layout = view?.findViewById(R.id.must_item1_layout)
        item2Layout = view?.findViewById(R.id.must_item2_layout)
        item3Layout = view?.findViewById(R.id.must_item3_layout)
        item4Layout = view?.findViewById(R.id.must_item4_layout)
        item5Layout = view?.findViewById(R.id.must_item5_layout)
        item6Layout = view?.findViewById(R.id.must_item6_layout)
        item7Layout = view?.findViewById(R.id.must_item7_layout)
        item8Layout = view?.findViewById(R.id.must_item8_layout)
        adContainer = view?.findViewById(R.id.must_ad_fl)
        backButton = view?.findViewById(R.id.must_back_any)
        // Slots are added in order, and a missing one is skipped, which moves the later slots down
        // one index.
        item1Layout?.apply { itemViews.add(this) }
        item2Layout?.apply { itemViews.add(this) }
        item3Layout?.apply { itemViews.add(this) }
        item4Layout?.apply { itemViews.add(this) }
        item5Layout?.apply { itemViews.add(this) }
        item6Layout?.apply { itemViews.add(this) }
        item7Layout?.apply { itemViews.add(this) }
        item8Layout?.apply { itemViews.add(this) }
        backButton?.visibility = View.GONE

        startButton?.clickDelay {
            // A local copy lets the null check smart-cast the mutable field.
            val capsuleInfo = capsuleInfo
            if (capsuleInfo != null) {
                //0可以开始 1看视频再玩一次 2明天继续
                when (capsuleInfo.status) {
                    0 -> {
                        loadRewards()
                    }

                    // Status 1 needs a finished reward video first. seeVideoAddNum then adds a
                    // play and starts the draw.
                    1 -> {
                        val activity = requireActivity() as BaseActivity<*, *>
                        activity.showRewardVideo {
                            seeVideoAddNum()
                        }
                    }

                    else -> {
                        //明天继续
                    }
                }
            } else {
                // With no state loaded yet, the tap only reports it and retries the info request;
                // no draw is started.
                ToastUtils.show("读取幸运扭蛋信息失败")
                loadCapsuleInfo()
            }
        }
    }

    override fun loadAd() {
        (requireActivity() as BaseActivity<*, *>).setupRunHalfGroup(adContainer)
    }

    override fun observeData() {
        infoLiveData.observe(this) {
            capsuleInfo = it
            updateUi(capsuleInfo)
        }
        rewardsLiveData.observe(this) {
            // Each rewards value adds a listener, and the listener removes itself at the end, so
            // later draws do not fire stale callbacks.
            lottieView?.apply {
                this.playAnimation()
                this.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        //动画播放结束
                        infoLiveData.value = it?.luckSeedInfoVo//刷新当前数据的status
                        startButton?.isEnabled = true
                        //弹出弹窗
                        Gson().toJson(it?.pointInfoVo)
                        showRewardDialog(it?.pointInfoVo, capsuleInfo)
                        // Removes every listener on this view, including the one now running.
                        this@apply.removeAllAnimatorListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        }
        barrierLiveData.observe(this) {
            // Always opens the doubled form with the current capsuleInfo.
            showRewardDialog(it, capsuleInfo, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the state on every resume, so the button and slots follow changes made while the
        // page was hidden.
        loadCapsuleInfo()
    }
}
