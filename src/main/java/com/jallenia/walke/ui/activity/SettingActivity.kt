/*
 * Builds the settings screen. It binds its views, shows the version and channel, hides the account
 * entries when no token is stored, and wires each row through clickDelay. The privacy and service
 * rows open WebViewActivity with a URL made from a FlagSource address followed by
 * StatusSource.status(). Logout and cancel-account each show a confirm dialog and then call the
 * shared LoginPresenter with LogoutAction or CancelAccountAction as the callback. bindViews must
 * run before initListener, because the listeners are attached to the fields that bindViews
 * assigns.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.UpdateAppBean
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivitySettingBinding
import com.cstswalk.duoduo.R
import unnamed.DialogHelper
import unnamed.FlagSource
import unnamed.StatusSource
import unnamed.ToastUtils
import unnamed.UserStore
import unnamed.clickDelay

class SettingActivity : BaseActivity<BaseViewModel<*>, ActivitySettingBinding>() {

    private lateinit var backButton: ImageView
    private lateinit var channelText: TextView
    private lateinit var clearCacheLayout: View
    private lateinit var checkUpdateLayout: View
    private lateinit var logoutText: TextView
    private lateinit var cancelAccountText: TextView
    private lateinit var redDot: ImageView
    private lateinit var personalLayout: View
    private lateinit var privacyLayout: View
    private lateinit var serviceLayout: View

    private lateinit var loginPresenter: LoginPresenter
    /**
     * Only the check-update click reads this field, and while it is null that click does nothing.
     */
    private var updateInfo: UpdateAppBean? = null

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initView() {
        bindViews()
        initListener()

        // The presenter is assigned after the listeners are attached. Handlers read it only when a
        // dialog is confirmed, so it must be set before then, or lateinit access throws.
        loginPresenter = LoginPresenter()
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        channelText = findViewById(R.id.tv_channel)
        // For example, versionName 1.2.0 and channel abc produce "V1.2.0 abc".
        channelText.text = "V${StatusSource.versionName()} ${StatusSource.channel}"
        backButton = findViewById(R.id.iv_back)
        personalLayout = findViewById(R.id.rl_personal)
        clearCacheLayout = findViewById(R.id.rl_clear_cache)
        checkUpdateLayout = findViewById(R.id.rl_check_update)
        redDot = findViewById(R.id.iv_red)
        logoutText = findViewById(R.id.tv_login_out)
        cancelAccountText = findViewById(R.id.tv_zhuxiao)
        privacyLayout = findViewById(R.id.rl_yinsi)
        serviceLayout = findViewById(R.id.rl_fuwu)
        // No stored token (not logged in) hides logout, cancel-account and the personal entry. A token
        // shows all three. This is decided once per initView.
        if (UserStore.getToken(this).isEmpty()) {
            cancelAccountText.visibility = View.GONE
            logoutText.visibility = View.GONE
            personalLayout.visibility = View.GONE
        } else {
            personalLayout.visibility = View.VISIBLE
            cancelAccountText.visibility = View.VISIBLE
            logoutText.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        privacyLayout.clickDelay {
            val intent = Intent(this, WebViewActivity::class.java)
            // The status string is appended directly to the URL, and no separator is inserted
            // here.
            intent.putExtra("url",FlagSource.getInstance().getPrivacyUrl() + StatusSource.status() )
            startActivity(intent)
        }

        serviceLayout.clickDelay {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url",FlagSource.getInstance().getUserAgreementUrl() + StatusSource.status() )
            startActivity(intent)
        }

        personalLayout.clickDelay {
            val intent = Intent(this, PersonalActivity::class.java)
            startActivity(intent)
        }
        backButton.clickDelay { finish() }
        // ClearCacheAction is a singleton object, so every click reuses the same instance.
        clearCacheLayout.clickDelay(block = ClearCacheAction)
        checkUpdateLayout.clickDelay {
            updateInfo?.let { info ->
                if (info.status == 1) {
                    DialogHelper.showConfirmDialog(this, "检查更新", "有新版本更新，是否更新", "取消", "更新", {}, {
                        ToastUtils.showToast("当前已是最新版本")
                    })
                }
            }
        }
        logoutText.clickDelay {
            DialogHelper.showConfirmDialog(this, "退出登录", "是否确认退出登录", "取消", "确认", {}, {
                // Each confirmation builds a new LogoutAction bound to this activity. The
                // non-empty lambda is the one that makes the presenter call.
                loginPresenter.logout(this, LogoutAction(this))
            })
        }
        cancelAccountText.clickDelay {
            DialogHelper.showConfirmDialog(this, "注销账号", "账号注销后账号数据将会清空，是否确认注销账号？", "取消", "确认", {}, {
                // This is the same presenter call as logout, and only the callback object passed
                // to it differs.
                loginPresenter.logout(this, CancelAccountAction(this))
            })
        }
    }

    override fun initDataObserver() {
    }

}
