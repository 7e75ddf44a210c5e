/*
 * Shows the signed-in user's profile (avatar, nickname, invite code, and phone and WeChat binding
 * state) and sends taps to the bind screens, the policy web pages or logout. initView binds the
 * views, fills them from UserStore, attaches the listeners, and only then creates the
 * LoginPresenter. onResume fills the views again, so a binding finished on another screen shows
 * when the user comes back. Every value is read again from UserStore on each use rather than
 * cached here.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityPersonalBinding
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.jallenia.walke.wxapi.WeChatHelper
import com.cstswalk.duoduo.R
import unnamed.DialogHelper
import unnamed.FlagSource
import unnamed.StatusSource
import unnamed.UserStore
import unnamed.clickDelay

class PersonalActivity : BaseActivity<BaseViewModel<*>,ActivityPersonalBinding>() {
    private lateinit var backButton: ImageView
    
    private lateinit var headImage: CircleImageView
    private lateinit var nameText: TextView
    private lateinit var codeText: TextView
    private lateinit var phoneLayout: View
    private lateinit var phoneStatusText: TextView
    private lateinit var wechatLayout: View
    private lateinit var wechatStatusText: TextView
    private lateinit var privacyLayout: View
    private lateinit var serviceLayout: View
    private lateinit var logoutButton: TextView
    /**
     * Only read inside the logout confirm callback, which runs after initView has assigned it, so
     * setting it last in initView is enough.
     */
    private lateinit var loginPresenter: LoginPresenter

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal
    }

    /**
     * bindViews must run first, because updateUserInfo and initListener use the lateinit view
     * fields it sets.
     */
    override fun initView() {
        bindViews()
        updateUserInfo()
        initListener()
        loginPresenter = LoginPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored user so that binding changes made in PhoneLoginActivity or the
        // WeChat flow show up here.
        updateUserInfo()
    }

    private fun bindViews() {
        backButton = findViewById(R.id.iv_back)
        
        headImage = findViewById(R.id.civ_head)
        nameText = findViewById(R.id.tv_name)
        codeText = findViewById(R.id.tv_code)
        phoneLayout = findViewById(R.id.rl_phone)
        phoneStatusText = findViewById(R.id.tv_phone_status)
        wechatLayout = findViewById(R.id.rl_wechat)
        wechatStatusText = findViewById(R.id.tv_wechat_status)
        privacyLayout = findViewById(R.id.rl_yinsi)
        serviceLayout = findViewById(R.id.rl_fuwu)
        logoutButton = findViewById(R.id.tv_login_out)
    }

    private fun startWechatLogin() {
        WeChatHelper().sendAuthRequest("person")
    }

    private fun initListener() {
        backButton.clickDelay { finish() }
        phoneLayout.clickDelay { 

            // A value of 1 means already bound; any other value, including a missing one, opens
            // the phone screen in bind mode.
            if(UserStore.getUser(this@PersonalActivity).bindMobile == 1){
                return@clickDelay
            }
            val intent = Intent(this, PhoneLoginActivity::class.java)
            // The extra "from" = 1 is the value that opens PhoneLoginActivity in bind mode from
            // this screen.
            intent.putExtra("from", 1)
            startActivity(intent) 
            
        }
        wechatLayout.clickDelay { 

            // Same rule as the phone row: only bindWechat == 1 blocks the tap, and any other value
            // starts the WeChat authorization.
            if(UserStore.getUser(this@PersonalActivity).bindWechat == 1){
                return@clickDelay
            }
            startWechatLogin() 
            
        }
        privacyLayout.clickDelay { 

            val intent = Intent(this, WebViewActivity::class.java)
            // The status string is appended directly to the URL with no separator, so the policy
            // URL must already end where that suffix belongs.
            intent.putExtra("url", FlagSource.getInstance().getPrivacyPolicyUrl() +StatusSource.status())
            startActivity(intent)
            
        }
        serviceLayout.clickDelay {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", FlagSource.getInstance().getUserAgreementUrl() +StatusSource.status())
            startActivity(intent)
        }

    }

    private fun updateUserInfo() {
        // TextUtils.isEmpty treats both null and "" as missing, so either value shows the default
        // avatar.
        if (TextUtils.isEmpty(UserStore.getUser(this@PersonalActivity).headimgurl)) {
            headImage.setImageResource(R.drawable.icon_my_default_head)
        } else {
            // Glide.with throws if handed an activity that is already destroyed, so loading is
            // skipped in that case.
            if (!isDestroyed) {
                Glide.with(this)
                    .load(UserStore.getUser(this).headimgurl)
                    .into(headImage)
            }
        }
        nameText.text = UserStore.getUser(this@PersonalActivity).nickname
        codeText.text = UserStore.getUser(this@PersonalActivity).inviteCode
        if (UserStore.getUser(this@PersonalActivity).bindMobile == 1) {
            phoneStatusText.text = "已绑定"
            // A bound row also loses its compound drawables, and nothing in the else branch puts
            // them back.
            phoneStatusText.setCompoundDrawables(null, null, null, null)
        } else {
            phoneStatusText.text = "去绑定"
        }

        if (UserStore.getUser(this@PersonalActivity).bindWechat == 1) {
            wechatStatusText.text = "已绑定"
            wechatStatusText.setCompoundDrawables(null, null, null, null)
        } else {
            wechatStatusText.text = "去绑定"
        }
        // The logout listener is attached here, so it is set again on every refresh, including
        // each onResume.
        logoutButton.clickDelay {
            // The cancel action does nothing beyond dismissing the dialog.
            val cancelClick= {
            }
            DialogHelper.showConfirmDialog(
                 this,"退出登录","是否确认退出登录","取消","确认",cancelClick
            ) {
                // The local user is cleared only inside the presenter's completion callback, that
                // is, after logout reports back.
                loginPresenter.logout(this) {
                    UserStore.clearUser()
                    val loginIntent = Intent(
                        this@PersonalActivity,
                        MainActivity::class.java
                    ).apply {
                          // The new-task flag is added when starting MainActivity, and this
                          // activity is not finished here.
                          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                      }
                    startActivity(loginIntent)
                }
            }
        }
    }
}
