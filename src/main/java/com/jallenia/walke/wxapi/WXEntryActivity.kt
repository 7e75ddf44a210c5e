/*
 * Receives WeChat SDK callbacks by passing its launch intent and any later intent to
 * WeChatHelper's api. onResp turns share results into a WeiXin event on EventBus, and it passes a
 * non-empty auth code to the presenter for binding. A one-second handler timer closes the activity
 * if it is resumed and no response comes. onResp cancels that timer, so during binding the
 * activity stays open until the presenter's callback finishes it.
 */
package com.jallenia.walke.wxapi

import android.content.Intent
import android.os.Message
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.base.presenter.WxActivityPresenter
import com.jallenia.walke.databinding.ActivityWxBinding
import com.cstswalk.duoduo.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : BaseActivity<BaseViewModel<*>?, ActivityWxBinding?>(), IWXAPIEventHandler {
    private val presenter by lazy { WxActivityPresenter() }

    /**
     * Any message closes the activity. Only message 1 is sent, by onResume.
     */
    override fun handleMessage(msg: Message): Boolean {
        this.finish()
        return super.handleMessage(msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_wx

    override fun initDataObserver() {}

    override fun initView() {
        WeChatHelper.instance.api
            .handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        // 微信发送请求到第三方应用时，会回调到该方法
        super.onNewIntent(intent)
        WeChatHelper.instance.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // 仅拼接日志文本，未输出
        "WXEntryActivity onReq:$req"
    }

    override fun onResp(resp: BaseResp) {

        // The pending auto-close is cancelled so that it can't end the activity while a response
        // is being handled.
        handler.removeMessages(1)
        // 返回结果
        if (resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            val weiXin =
                WeiXin(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, resp.errCode, "", "")
            EventBus.getDefault().post(weiXin)
        } else if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val authResp = resp as SendAuth.Resp
            // 这里拿到了微信认证数据
            val code: String? = authResp.code
            // A null code (the user cancelled or denied) or an empty one skips binding and the
            // activity finishes below.
            if (!code.isNullOrEmpty()) {
                val map: HashMap<String, String> = HashMap()
                map["code"] = code
                presenter.bindWechat(map) {
                    finish()
                }
                // This returns early so the finish below is skipped; the bindWechat callback
                // finishes the activity instead.
                return
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        handler.removeMessages(1)
        // Each resume restarts the one-second auto-close, and the earlier pending message is
        // removed first so only one is queued.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun onStop() {
        super.onStop()
        // This stops a queued close from firing after the activity is no longer visible.
        handler.removeMessages(1)
    }
}
