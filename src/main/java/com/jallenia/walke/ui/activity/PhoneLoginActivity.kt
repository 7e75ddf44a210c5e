/*
 * Phone-number login screen: it collects a phone number and an SMS code, sends them through
 * PhoneLoginActivityPresenter, and also offers an auth request through WeChatHelper. initView
 * reads the launch extra, binds views and wires the click handlers, then builds the presenter and
 * the tappable agreement text; the handlers use the presenter only when clicked, so creating it
 * last works. The agreement check view's selected flag is the consent state that gates both login
 * paths. The countdown state lives in shared fields that the send-code handler reads to block
 * resends. The screen closes after the login callback or on an UpdateUserInformationEvent.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.presenter.PhoneLoginActivityPresenter
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityPhoneLoginBinding
import com.jallenia.walke.wxapi.WeChatHelper
import com.cstswalk.duoduo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FlagSource
import unnamed.LoginEvent
import unnamed.PhoneValidator
import unnamed.StatusSource
import unnamed.ToastUtils
import unnamed.clickDelay

class PhoneLoginActivity : BaseActivity<BaseViewModel<*>, ActivityPhoneLoginBinding>(){
    private lateinit var backButton: ImageView
    private lateinit var phoneInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var getCodeView: TextView
    private lateinit var loginLayout: RelativeLayout
    private lateinit var titleView: TextView
    private lateinit var weixinLoginView: ImageView

    private lateinit var presenter: PhoneLoginActivityPresenter
    /**
     * Launch mode taken from the "from" extra; 1 retitles the screen for binding a phone number,
     * and the default 0 keeps the layout's title.
     */
    private var fromSource = 0

    override fun isEventBusEnabled(): Boolean = true

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_phone_login
    }

    override fun initView() {
        // Must run before bindViews, which reads fromSource to pick the title.
        if (intent.hasExtra("from")) {
            fromSource = intent.getIntExtra("from", 0)
        }
        bindViews()
        initListener()
        presenter = PhoneLoginActivityPresenter()

        val text = SpannableString("《用户协议》和《隐私协议》")
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@PhoneLoginActivity, WebViewActivity::class.java)
                // The session token is appended directly to the end of the agreement URL before it
                // is opened in WebViewActivity.
                intent.putExtra("url", FlagSource.getInstance().userAgreementUrl + StatusSource.token)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.color_1984FF)
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@PhoneLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url",  FlagSource.getInstance().getPrivacyUrl() + StatusSource.token)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.color_1984FF)
            }
        }
        // The offsets index the 13-character string: 0 to 6 covers the first bracketed title
        // (indices 0 to 5), index 6 is the joining character left plain, and 7 to 13 covers the
        // second title, so editing the text means recomputing these numbers.
        text.setSpan(agreementSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(privacySpan, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the spans still render in colour, but taps never reach their
        // onClick.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.text = text
    }

    private fun bindViews() {
        backButton = findViewById(R.id.iv_back)
        phoneInput = findViewById(R.id.et_phone)
        codeInput = findViewById(R.id.et_code)
        getCodeView = findViewById(R.id.tv_get_code)
        loginLayout = findViewById(R.id.rl_login)
        titleView = findViewById(R.id.tv_title)
        weixinLoginView = findViewById(R.id.iv_weixin_login)
        if (fromSource == 1) {
            titleView.text = "绑定手机号"
        }
    }

    /**
     * Timestamp of the last send-code tap, used by the 500 ms double-tap filter.
     */
    private var lastClickTime: Long = 0
    private var isCounting = false
    /**
     * Seconds remaining; 60 means idle, and any lower value means a countdown is running.
     */
    private var countdown = 60
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // Each call shows the current value and posts itself one second later, so starting from 60
        // the label reads 60S down to 1S over 60 ticks, and the 61st call restores the label and
        // resets the count to 60.
        if (countdown == 0) {
            getCodeView.setText("获取验证码")
            isCounting = false
            countdown = 60
        } else {
            getCodeView.setText("${countdown}S")
            countdown--
            getCodeView.postDelayed(::startCountdown, 1000)
        }
    }

    private fun initListener(){
        backButton.clickDelay {
            finish()
        }

        getCodeView.clickDelay {
            val currentTime = System.currentTimeMillis()
            // Taps under 500 ms apart are dropped, but the timestamp still advances, so a burst of
            // rapid taps stays ignored until there is a 500 ms gap.
            if (currentTime - lastClickTime < 500) {
                lastClickTime = currentTime
                return@clickDelay
            }
            lastClickTime = currentTime
            // Blocks a resend while the countdown is running.
            if (countdown < 60) {
                return@clickDelay
            }
            if (!PhoneValidator.isValidPhone(phoneInput.text.toString())) {
                ToastUtils.show("请输入正确的手机号")
            } else {
                if (!isCounting) {
                    if (phoneInput.text.toString().isNotEmpty()) {
                        // Focus moves to the code field and the countdown starts only inside the
                        // callback passed to sendMobileCode, not when the request is issued.
                        presenter.sendMobileCode(this@PhoneLoginActivity, phoneInput.text.toString()) {
                            codeInput.isFocusable = true
                            codeInput.isFocusableInTouchMode = true
                            codeInput.requestFocus()
                            startCountdown()
                        }
                    }
                }
            }
        }
        loginLayout.clickDelay {
            // The selected flag is set by the agreement view's own click listener below.
            if (!binding.agreementCheck.isSelected) {
                ToastUtils.show("请先同意协议")
                return@clickDelay
            }
            if (!PhoneValidator.isValidPhone(phoneInput.text.toString())) {
                ToastUtils.show("请输入正确的手机号")
            } else {
                // Both fields must be non-empty; an empty code silently does nothing.
                if (phoneInput.text.toString().isNotEmpty() && codeInput.text.toString().isNotEmpty()) {
                    presenter.phoneLogin(this@PhoneLoginActivity, phoneInput.text.toString(),
                        codeInput.text.toString()
                    ) {
                        finish()
                    }
                }
            }
        }

        binding.agreementCheck.setOnClickListener {
            // Flips on each tap, so isSelected acts as a checkbox value.
            binding.agreementCheck.isSelected = binding.agreementCheck.isSelected.not()
        }

        weixinLoginView.setOnClickListener {
            if (!binding.agreementCheck.isSelected) {
                ToastUtils.show("请先同意协议")
                return@setOnClickListener
            }
            // A new WeChatHelper is built on each tap and sends an auth request with the argument
            // "login".
            WeChatHelper().sendAuthRequest("login")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        val wechatCode = event.code
        if(wechatCode.isNotEmpty()){
            event.type
        }
    }

    /**
     * Any UpdateUserInformationEvent closes this screen, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateUserInformation(event: UpdateUserInformationEvent) {
        finish()
    }
}
