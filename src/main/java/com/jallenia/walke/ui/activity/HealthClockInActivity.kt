/*
 * Loads a health clock-in summary, shows it, then offers a clock-in reward in a dialog. initView
 * binds the views and starts initData. initData fetches the info and the reward on the IO
 * dispatcher and switches to Main for every view or dialog change. Pressing OK on a reward that
 * allows doubling sends its secret through requestDoubleCoin, which shows a second reward dialog.
 * Cancel on either dialog reruns initData, so the info and reward requests repeat.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.databinding.ActivityHealthClockInBinding
import com.cstswalk.duoduo.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RewardDialogs
import unnamed.ToastUtils

class HealthClockInActivity : BaseActivity<BaseViewModel<*>, ActivityHealthClockInBinding>() {

    private lateinit var ivBack: ImageView

    private lateinit var tvPrompt: TextView

    private lateinit var tvDays: TextView

    private lateinit var tvClockInDays: TextView

    override fun getLayoutId(): Int = R.layout.activity_health_clock_in

    override fun initDataObserver() {
    }

    override fun initView() {
        ivBack = findViewById(R.id.iv_back)
        tvDays = findViewById(R.id.tv_days)
        tvPrompt = findViewById(R.id.tv_prompt)
        tvClockInDays = findViewById(R.id.tv_clock_in_days)

        ivBack.setOnClickListener {

            onBackClick(it)

        }
        // initData must come after the findViewById calls, because its Main-thread step writes to
        // these lateinit views and would throw if they were unset.
        initData()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Posts the secret from an earlier reward response under the key "doublePointSecret"; a 200
     * reply shows the doubled reward, any other code shows the server message.
     */
    private fun requestDoubleCoin(doublePointSecret:String) {
        launch(Dispatchers.IO) {
            runCatching {
                val map = HashMap<String, String>()
                map["doublePointSecret"] = doublePointSecret
                getApi().receiveDoublePoint(map)
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main){
                        // The false argument offers no doubling, so this dialog cannot start
                        // another doubling request.
                        RewardDialogs.showRewardDialog(
                            this@HealthClockInActivity,
                            false,
                            it.data.receivePoint,
                            it.data.point,
                            it.data.money,
                            onOK = { dialog ->
                                dialog?.dismiss()
                            },
                            onCancel = { initData() }
                        )
                    }
                } else {
                    ToastUtils.show(it.msg)

                }
            }.onFailure {
                // A request cut off by the screen's close is no failure to show.
                if (it !is CancellationException) ToastUtils.show("当前网络不稳定，请重新操作")
            }
        }
    }

    /**
     * Runs two requests in sequence: the info request, then, only if it returned code 200, the
     * reward request.
     */
    private fun initData() {
        launch(Dispatchers.IO) {
            runCatching {
                val map = HashMap<String, String>()
                getApi().getHealthClockInInfo(map)
            }.onSuccess { baseResponse ->
                baseResponse.let { result ->
                    if (result.code == 200) {
                        withContext(Dispatchers.Main){
                            tvPrompt.text = result.data.prompt
                            // Pads the day count to at least three digits, so 7 shows as "007" and
                            // 1234 stays "1234".
                            tvDays.text = String.format("%03d",result.data.days)
                            tvClockInDays.text = "已积累打卡${result.data.days}天"

                        }
                        // Once the clock-in info is shown, fetch the clock-in reward
                        launch(Dispatchers.IO) {
                            runCatching {
                                val map = HashMap<String, String>()
                                getApi().getHealthClockInReward(map)
                            }.onSuccess {
                                // Only a 200 reply opens the dialog; other codes show nothing.
                                if (it.code == 200) {
                                    withContext(Dispatchers.Main){
                                        // Doubling is offered only when accessDoublePoint is 1,
                                        // and money is converted to Float here.
                                        RewardDialogs.showRewardDialog(
                                            this@HealthClockInActivity,
                                            it.data.accessDoublePoint == 1,
                                            it.data.receivePoint,
                                            it.data.point,
                                            it.data.money.toFloat(),
                                            onOK = { dialog ->
                                                if (it.data.accessDoublePoint == 1) {
                                                    // Uses the secret from this same reward response,
                                                    // then dismisses the dialog whether or not doubling
                                                    // was allowed.
                                                    requestDoubleCoin(it.data.doublePointSecret)
                                                }
                                                dialog?.dismiss()
                                            },
                                            onCancel = { initData() }
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-200 info reply shows its message and skips the reward request
                        // entirely.
                        showToast(result.msg)
                    }
                }
            }
        }
    }
}
