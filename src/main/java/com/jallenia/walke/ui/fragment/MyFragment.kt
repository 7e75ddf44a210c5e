package com.jallenia.walke.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.base.PointInfoRequest
import com.jallenia.base.base.UserPointUpdateCoroutine
import com.jallenia.base.presenter.MyFragmentPresenter
import com.jallenia.walke.databinding.FragmentMyBinding
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.MyGoldActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.withdrawal.WithdrawalActivity
import com.cstswalk.duoduo.R
import java.text.DecimalFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EarnGoldEvent
import unnamed.RefreshEvent
import unnamed.RewardDialogs
import unnamed.ToastUtils
import unnamed.UserStore
import unnamed.clickDelay

/**
 * The "my" tab: the user's head, name, invite code, gold and money, and the rows that open my gold, the
 * withdrawal, the sport record, the settings and the feedback; its switch starts the double-gold mode.
 */
class MyFragment : BaseFragment<BaseViewModel<*>, FragmentMyBinding>() {

    object Factory {
        fun create(): MyFragment = MyFragment()
    }

    private val presenter = MyFragmentPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_my

    override fun initListener() {
        mDataBinding.tvLogin.clickDelay { startActivity(Intent(requireContext(), ChooseLoginActivity::class.java)) }
        mDataBinding.tvCopy.clickDelay {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", mDataBinding.tvInviteCode.text))
            ToastUtils.show("复制成功")
        }
        mDataBinding.llContainer.clickDelay { startActivity(Intent(requireContext(), MyGoldActivity::class.java)) }
        mDataBinding.llWi.clickDelay { startActivity(Intent(requireContext(), WithDrawActivity::class.java)) }
        mDataBinding.llWithdraw.clickDelay { startActivity(Intent(requireContext(), WithdrawalActivity::class.java)) }
        mDataBinding.rlMineEarn.clickDelay { RewardDialogs.showHomeRuleDialog(requireActivity()) }
        mDataBinding.rlMineSport.clickDelay { startActivity(Intent(requireContext(), SportRecordActivity::class.java)) }
        mDataBinding.rlFankui.clickDelay { startActivity(Intent(requireContext(), FeedBackActivity::class.java)) }
        mDataBinding.rlSetting.clickDelay { startActivity(Intent(requireContext(), SettingActivity::class.java)) }
        mDataBinding.switchButton.setOnClickListener {
            showUser()
            presenter.startDoubleMode(activity, { mDataBinding.switchButton.isChecked = true }, {})
        }
    }

    override fun onResume() {
        super.onResume()
        showUser()
        reloadGold()
    }

    /** The gold changed elsewhere (a game, a sign-in, a doubled reward): it is loaded from the server again, as on each return. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldChanged(event: RefreshEvent) = reloadGold()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldChanged(event: EarnGoldEvent) = reloadGold()

    private fun reloadGold() {
        presenter.launch(PointInfoRequest()::invoke, { UserPointUpdateCoroutine(it); if (view != null) showUser() })
    }

    private fun showUser() {
        val user = UserStore.getUser(requireContext())
        // A phone or WeChat sign-in shows the user; a tourist sees 点击登录. Every sign-in, logout and account
        // cancel happens on another screen, so this page's onResume follows each of them.
        val signedIn = user.bindMobile == 1 || user.bindWechat == 1
        mDataBinding.llLogin.visibility = if (signedIn) View.VISIBLE else View.GONE
        mDataBinding.llNotLogin.visibility = if (signedIn) View.GONE else View.VISIBLE
        mDataBinding.tvUserName.text = user.nickname
        mDataBinding.tvInviteCode.text = user.inviteCode
        mDataBinding.tvBeforeTotalIncome.text = user.point.toString()
        mDataBinding.tvBeforeJoinNum.text = DecimalFormat("0.00").format(user.money)
        mDataBinding.switchButton.isChecked = user.startDoublePoint == 1
        if (user.headimgurl.isEmpty()) {
            mDataBinding.ivHead.setImageResource(R.drawable.icon_my_default_head)
        } else {
            Glide.with(this).load(user.headimgurl).into(mDataBinding.ivHead)
        }
    }
}
