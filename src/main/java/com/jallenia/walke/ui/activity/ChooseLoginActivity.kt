/*
 * Offers phone or WeChat sign-in, allowing WeChat only once the agreement toggle is selected, and
 * shows agreement text whose two titles open web pages. initView binds the views and listeners,
 * caches the current token, then builds the clickable text. onResume compares that cached token
 * with the stored one and closes the screen once they differ, which is how a login finished
 * elsewhere ends this screen.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityChooseLoginBinding
import com.jallenia.walke.wxapi.WeChatHelper
import com.cstswalk.duoduo.R
import unnamed.UserStore
import unnamed.FlagSource
import unnamed.StatusSource
import unnamed.ToastUtils
import unnamed.clickDelay

class ChooseLoginActivity : BaseActivity<BaseViewModel<*>, ActivityChooseLoginBinding>() {

    private lateinit var wechatLoginLayout: RelativeLayout
    private lateinit var phoneLoginLayout: RelativeLayout
    private lateinit var closeImage: ImageView

    override fun getLayoutId() = R.layout.activity_choose_login

    /**
     * Must run before initListener, which uses these lateinit views.
     */
    private fun bindViews() {
        wechatLoginLayout = findViewById(R.id.rl_wechat_login)
        phoneLoginLayout = findViewById(R.id.rl_phone_login)
        closeImage = findViewById(R.id.iv_close)
    }

    private fun initListener() {
        phoneLoginLayout.clickDelay { // 电话登录
            startActivity(Intent(this, PhoneLoginActivity::class.java))
        }

        wechatLoginLayout.clickDelay { // 微信登录
            // The toggle's selected state serves as the checkbox value; phone login is not gated
            // by it.
            if (!binding.agreeCheck.isSelected) {
                ToastUtils.show("请先同意协议")
                return@clickDelay
            }
            WeChatHelper().sendAuthRequest("choose")
        }

        closeImage.clickDelay { // 返回按钮
            finish()
        }

        /**
         * 点击勾选
         */
        binding.agreeCheck.setOnClickListener {
            // Each tap flips the selected state that the WeChat check reads.
            binding.agreeCheck.isSelected = !binding.agreeCheck.isSelected
        }

    }

    /**
     * Set once in initView and only read in onResume.
     */
    private var tokenBeforeLogin: String = ""
    override fun initView() {
        bindViews()
        initListener()

        // 缓存登录前的账号
        tokenBeforeLogin = UserStore.getToken(this@ChooseLoginActivity)


        //创建SpannableString对象
        val agreementText = SpannableString("我已阅读并同意《用户协议》和《隐私协议》")
        //点击事件
        val agreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                // The page URL is the configured base URL with the current status string appended.
                intent.putExtra(
                    "url",
                    FlagSource.getInstance().getUserAgreementUrl() + StatusSource.instance.status()
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去除超链接的下划线
                // Both spans use this same color, so the two titles look alike.
                ds.color = resources.getColor(R.color.ffe0594)
            }
        }

        //点击事件
        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    FlagSource.getInstance().getPrivacyPolicyUrl() + StatusSource.instance.status()
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去除超链接的下划线
                ds.color = resources.getColor(R.color.ffe0594)
            }
        }
        // Offsets are character indexes in the 20-character text: 7 to 13 covers the first
        // bracketed title (indexes 7 to 12) and 14 to 20 the second (14 to 19), so changing the
        // text requires new offsets.
        agreementText.setSpan(agreementSpan, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        agreementText.setSpan(privacySpan, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        //关键步骤，设置可点击的多个超链接
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = agreementText
        binding.hiddenView.visibility=View.GONE

    }

    override fun initDataObserver() {}

    override fun onResume() {
        // The check relies on initView having cached tokenBeforeLogin; an unchanged token, such as
        // after a cancelled login, leaves this screen open.
        super.onResume()
        // 登录前后的账号信息不一致，即有账号更新，
        if (tokenBeforeLogin != UserStore.getToken(this@ChooseLoginActivity)) {
            // 结束当前页面
            finish()
        }
    }

}
