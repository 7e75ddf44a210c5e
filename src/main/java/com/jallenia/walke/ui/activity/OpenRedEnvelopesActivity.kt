/*
 * Shows a screen of five red envelopes, fetches how many the user has already opened, and lets
 * them open the rest one at a time. Network calls go through launchSafely on the IO dispatcher,
 * and their results land in two LiveData fields whose observers drive the screen. A progress
 * result sets openedCount and restyles the five items. While fewer than five are open, it also
 * requests an opening at once. Each reward result stores the new point and money totals, raises
 * openedCount, restyles the items, shows a reward dialog and persists the count. Later openings,
 * from an item tap or the dialog's confirm button, go through showRewardVideo before the request
 * is sent.
 */
package com.jallenia.walke.ui.activity

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.databinding.ActivityOpenRedEnvelopesBinding
import com.cstswalk.duoduo.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.AdLogger
import unnamed.AppHolder
import unnamed.PreferenceHelper
import unnamed.RefreshEvent
import unnamed.UserStore
import unnamed.clickDelay
import java.util.ArrayList
import java.util.HashMap

class OpenRedEnvelopesActivity : BaseActivity<BaseViewModel<*>, ActivityOpenRedEnvelopesBinding>() {
    /**
     * Amounts are in units of 1/10000 yuan, one per envelope slot in order; updateItemViews
     * divides by 10000, so 3000 shows as 0.3元 and 20000 as 2.0元.
     */
    private val REWARD_AMOUNTS = arrayOf(3000, 5000, 8000, 10000, 20000)

    //返回按钮
    private var backButton: View? = null

    //当前积分文本
    private var pointText: TextView? = null

    //当前金额文本
    private var moneyText: TextView? = null

    //BANNER广告布局容器
    private var adContainer: FrameLayout? = null

    //第一项布局
    private var item1Layout: View? = null

    //第二项布局
    private var item2Layout: View? = null

    //第三项布局
    private var item3Layout: View? = null

    //第四项布局
    private var item4Layout: View? = null

    //第五项布局
    private var item5Layout: View? = null

    //五项视图
    private val itemViews = ArrayList<View>()

    //进度
    private val progressLiveData=MutableLiveData<StormBean>()

    //领取结果
    private val rewardLiveData=MutableLiveData<BarrierBean>()

    //开红包进度
    private var openedCount=0

    override fun getLayoutId() = R.layout.activity_open_red_envelopes



    override fun initDataObserver() {
        progressLiveData.observe(this){
            // A missing progress object or count is treated as zero envelopes opened.
            openedCount= it?.continuityNumber?:0
            updateItemViews()
            // Values 0 to 4 mean at least one envelope is still closed, so one opening is
            // requested right away without an ad; at 5 every slot is open and nothing is sent.
            if (openedCount<=4){
                requestOpenRedEnvelopes()
            }
        }

        rewardLiveData.observe(this){
            val userBean = UserStore.getUser(AppHolder.application)
            // Point and money are replaced with the server's totals, not added to them; null
            // fields fall back to 0.
            userBean.point=it?.point?:0
            userBean.money= it?.money?:0f
            UserStore.saveUser(AppHolder.application, userBean)
            pointText?.text="${it?.point?:0}"
            moneyText?.text="${it?.money?:0f}"
            // The count is raised locally instead of re-fetching progress. It must rise before
            // showRewardDialog, which reads openedCount to choose between another ad-backed
            // opening and a plain close. For example, after the fifth reward the count is 5, so
            // the dialog hides the ad icon.
            openedCount++
            updateItemViews()
            showRewardDialog(it)
            //开红包进度
            PreferenceHelper.put("OpenRedEnvelopesProgress",openedCount)
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    override fun initView() {
        //设置沉浸式状态栏
        ImmersionBar.with(this)
            .init()
        //返回按钮
        backButton = findViewById(R.id.must_back_any)
        //当前积分文本
        pointText = findViewById(R.id.must_point_tv)
        //当前金额文本
        moneyText = findViewById(R.id.must_money_tv)
        //第一项布局
        item1Layout = findViewById(R.id.must_item1_layout)
        //第二项布局
        item2Layout = findViewById(R.id.must_item2_layout)
        //第三项布局
        item3Layout = findViewById(R.id.must_item3_layout)
        //第四项布局
        item4Layout = findViewById(R.id.must_item4_layout)
        //第五项布局
        item5Layout = findViewById(R.id.must_item5_layout)
        //BANNER广告布局容器
        adContainer = findViewById(R.id.must_ad_fl)
        //设置按钮点击事件
        backButton?.clickDelay {
            finish()
        }
        //添加到列表
        itemViews.clear()
        // The order of these adds decides which REWARD_AMOUNTS index each layout gets;
        // updateItemViews indexes this list up to 4, so all five layouts must be found.
        item1Layout?.let { itemViews.add(it) }
        item2Layout?.let { itemViews.add(it) }
        item3Layout?.let { itemViews.add(it) }
        item4Layout?.let { itemViews.add(it) }
        item5Layout?.let { itemViews.add(it) }
    }

    override fun loadData() {
        //拉取开红包进度
        loadProgress()
        //显示banner广告
        adContainer?.let { setupRunHalfGroup(it) }
    }

    /**
     * 展示领取奖励弹窗
     * @param data 数据
     */
    private fun showRewardDialog(data:BarrierBean?){
        val dialog = Dialog(this,R.style.RemoveRedDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_obtain_rewards, null)
        //关闭按钮
        val closeButton = view.findViewById<View?>(R.id.must_close_any)
        //金额
        val rewardMoneyText = view.findViewById<TextView?>(R.id.must_money_tv)
        //确定按钮
        val okButton = view.findViewById<View?>(R.id.must_ok_any)
        //确定按钮图片
        val okAdIcon = view.findViewById<View?>(R.id.must_ad_any)
        //确定按钮文案
        val okText = view.findViewById<TextView?>(R.id.must_ok_tv)
        //关闭按钮点击事件
        closeButton?.clickDelay{
            dialog.dismiss()
        }
        //确定按钮点击事件
        okButton?.clickDelay{
            // Past four opens there is nothing left to open, so confirm only closes the dialog;
            // otherwise it plays the reward video and dismisses the dialog in that callback before
            // the request is sent.
            if (openedCount>4){
                dialog.dismiss()
            }else{
                openEnvelopeWithAd {
                    dialog.dismiss()
                }
            }

        }
        //次数大于4时文案变更，隐藏广告
        if(openedCount>4){
            okAdIcon?.visibility=View.GONE
            okText?.text="开心收下"
        }
        //设置金额
        val money=(data?.receivePoint?:0)/10000f
        rewardMoneyText?.text="${money}元"
        dialog.setContentView(view)
        //设置为全屏
        dialog.setOnShowListener {
            // The size is set in the show listener, once the window is in place, to stretch the
            // dialog over the whole screen.
            setDialogFullScreen(dialog)
        }
        // Neither outside taps nor back close the dialog; only the close and confirm buttons do.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Skips showing on a finishing activity, whose window can no longer host a dialog.
        if(!isFinishing){
            dialog.show()
        }
    }
    /**
     * 设置dialog全屏。
     *
     * @param dialog 弹窗
     */
    private fun setDialogFullScreen(dialog: Dialog) {
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * 在IO线程执行请求，成功与失败分别回调
     */
    private fun <T> launchSafely(
        request: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit
    ): Job = launch {
        // Only the request runs on IO; onSuccess and onError run back in the scope's own context,
        // where they set LiveData values. Exceptions thrown by the request go to onFailure rather
        // than escaping the coroutine.
        runCatching {
            withContext(Dispatchers.IO) { request() }
        }.onSuccess {
            onSuccess(it)
        }.onFailure {
            AdLogger.log("OpenRedEnvelopesActivity", "request failed", it)
            onError(it)
        }
    }

    /**
     * 拉取开红包进度
     */
    private fun loadProgress(){
        launchSafely(
            request = {execute{ getApi().getOpenRedEnvelopesProgress(HashMap()) }},
            onSuccess = { result->
                when (result) {
                    is Result.Success -> {
                        // Only a success reaches the observer; other Result kinds and thrown
                        // errors leave the screen unchanged.
                        progressLiveData.value=result.data
                    }

                    else -> {
                    }
                }
            },
            onError = { error ->
                //请求失败
            }
        )
    }

    /**
     * 领取红包奖励
     */
    private fun requestOpenRedEnvelopes(){
        launchSafely(
            request = {execute{ getApi().openRedEnvelopes(HashMap()) }},
            onSuccess = { result->
                when (result) {
                    is Result.Success -> {
                        // Hands the reward to rewardLiveData's observer, which updates the count
                        // and shows the dialog.
                        rewardLiveData.value=result.data
                    }

                    else -> {
                    }
                }
            },
            onError = { error ->
                //请求失败
            }
        )
    }

    /**
     * 根据当前开红包次数刷新每一项的样式
     */
    private fun updateItemViews() {
        // Slots before openedCount are drawn opened, with their amount shown; the rest show the
        // closed art. For example, openedCount 2 opens slots 0 and 1 and leaves slots 2 to 4
        // tappable.
        for (i in REWARD_AMOUNTS.indices) {
            val itemView = itemViews[i]
            val bgImageView = itemView.findViewById<ImageView?>(R.id.must_bg_iv)
            val notOpenedView = itemView.findViewById<View?>(R.id.must_not_opened_any)
            val openedText = itemView.findViewById<TextView?>(R.id.must_opened_tv)
            val amount = REWARD_AMOUNTS[i] / 10000f
            openedText?.text = "${amount}元"
            if (i < openedCount) {
                bgImageView?.setImageResource(R.drawable.ic_open_red_envelopes_opened)
                openedText?.visibility=View.VISIBLE
                notOpenedView?.visibility=View.GONE
                // Opened slots drop their listener, so tapping them does nothing.
                itemView.setOnClickListener(null)
            } else {
                bgImageView?.setImageResource(R.drawable.ic_open_red_envelopes_not_opened)
                openedText?.visibility=View.GONE
                notOpenedView?.visibility=View.VISIBLE
                // Because the display follows only the count, tapping any closed slot fills the
                // next slot in order, not necessarily the one tapped.
                itemView.clickDelay { // 弹广告后执行
                    openEnvelopeWithAd()
                }
            }
        }

    }
    /**
     * The count check means no ad plays once all five envelopes are open; onDone runs before the
     * request goes out.
     */
    private fun openEnvelopeWithAd(onDone: () -> Unit = {}) {
        if (openedCount <= 4) {
            showRewardVideo {
                onDone()
                //领取奖励
                requestOpenRedEnvelopes()
            }
        }
    }
    /**
     * Re-reads the stored user on every resume so the totals shown match what was last saved,
     * including after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        //更新本地的积分
        val user = UserStore.getUser(AppHolder.application)
        //设置当前积分
        pointText?.text=user.point.toString()
        //设置当前金额
        moneyText?.text=user.money.toString()
    }




}
