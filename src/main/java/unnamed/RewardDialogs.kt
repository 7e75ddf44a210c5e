/*
 * Builds and shows the app's modal dialogs: login and video prompts, rule texts, invite code and
 * real-name forms, coin and red-packet rewards, privacy consent, sign-in, double mode, idiom
 * results and tiers, race sign-up, permission and withdraw choices. Most functions run one
 * sequence: inflate a layout, often picked by LayoutIds from the package name, then find views,
 * fill texts, bind debounced clicks, set the content view, stretch the window when shown, and show
 * unless the activity is finishing. Reward-type dialogs first ask AccessGuard.shouldBlock and
 * isBlocked, and either one makes them call a callback and return. The functions at the end are
 * other names that forward to these.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.allen.library.shape.ShapeTextView
import com.jallenia.base.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.view.SmoothCheckBox
import com.jallenia.base.view.weight.RunHalfViewGroup
import com.jallenia.base.view.weight.StrokeTextView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer

/**
 * Holds no properties, so every call builds a new Dialog and view tree and nothing carries over
 * between dialogs except what the callers' callbacks keep.
 */
object RewardDialogs {

    /**
     * Builds the login prompt on an AppDialog rather than a styled Dialog. It returns the dialog
     * itself, so the caller can dismiss it later. When the activity is finishing, the dialog is
     * returned without having been shown.
     */
    fun showLoginDialog(context: Activity, onLogin: () -> Unit): Dialog {

        val dialog = AppDialog(context)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null)
        val tvButton = contentView.findViewById<TextView>(R.id.tv_login)
        val tvNotNowLogin = contentView.findViewById<TextView>(R.id.tv_not_now_login)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)

        // These three listener instances are passed where a (View) -> Unit is expected, so
        // ClickCallbackDismiss, ClickInvokeDismiss and RunThenDismissListener must implement that
        // function type; each is built from the same onLogin and dialog.
        tvButton.onClickDebounce(ClickCallbackDismiss(onLogin, dialog))
        tvNotNowLogin.onClickDebounce(ClickInvokeDismiss(onLogin, dialog))
        ivClose.onClickDebounce(RunThenDismissListener(onLogin, dialog))

        dialog.setContentView(contentView)
        // With outside taps and the back key both disabled, the dialog can close only through the
        // handlers bound above or by the caller through the returned reference.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Showing a dialog on an activity that is finishing can fail with a window token error.
        // Every guarded show below therefore skips the call in that case and leaves the dialog
        // built but hidden.
        if (!context.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    // -------- 工具方法：关闭图标动画 --------
    private fun View.animateClose() {
        // Delegates to CloseIconHelper; the dialogs below run it through postDelayed with 3000 ms
        // on their content view.
        CloseIconHelper.animate(this)
    }

    /**
     * Pulse start and stop are paired: each dialog that starts a pulse on a view stops it in its
     * dismiss listener.
     */
    private fun View.startPulse() {
       ViewUtils.startPulse(this)
    }

    private fun View.stopPulse() {
        ViewUtils.stopPulse(this)
    }

    // -------- 工具方法：防抖点击 --------
    private fun View.onClickDebounce(block: (View) -> Unit) {
      // Every debounced handler in this object goes through here. The block is wrapped in a new
      // lambda before ClickDebounce.bind, so listener objects and plain lambdas are bound the same
      // way.
      ClickDebounce.bind(this) { block(it) }
    }

    // ---------------- 对外 Dialog ----------------

    fun showVideoDialog(
        activity: Activity,
        onOK: () -> Unit = NoOpVideoOk,
        onCancel: () -> Unit = NoOpVideoCancel
    ): Activity {
        // Returns the activity, not the dialog, so callers cannot dismiss it from outside. It
        // closes only through its two icons, because back and outside taps are disabled below.
        val dialog = Dialog(activity, R.style.IdiomDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_video, null)

        // The cancel icon is bound to onCancel and the video icon to onOK, each through its own
        // dialog-holding listener class; the apply results are kept in vals, but only the binding
        // has an effect.
        val closeIcon = view.findViewById<ImageView>(R.id.iv_cancel).apply {
            onClickDebounce(ClickDismissInvoke(dialog, onCancel))
        }
        val okIcon = view.findViewById<ImageView>(R.id.iv_video).apply {
            onClickDebounce(ClickDismissThenCallback(dialog, onOK))
        }

        dialog.setContentView(view)

        // The window is stretched to MATCH_PARENT in both directions once it is showing; nearly
        // every dialog below repeats this in its show listener.
        dialog.setOnShowListener {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // isFinishing.not() is the same check as the !isFinishing used elsewhere.
        if (activity.isFinishing.not()) dialog.show()
        return activity
    }

    fun showLuckRuleDialog(
        activity: Activity
    ): Activity {
        // LayoutIds maps the package name to a layout resource, and whatever layout it returns
        // must still hold R.id.tv_button for the OK binding to work.
        val dialog = Dialog(activity, R.style.RewardDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView =
            inflater.inflate(LayoutIds.getLuckRuleDialog(activity.packageName), null)
        val btnOk = dialogView.findViewById<TextView>(R.id.tv_button).apply {
            onClickDebounce(LuckRuleDismissListener(dialog))
        }

        dialog.setContentView(dialogView)

        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Only outside taps are disabled. setCancelable is left at its default, so the back key
        // still closes this dialog, and no callback reports that.
        dialog.setCanceledOnTouchOutside(false)
        if (activity.isFinishing.not()) dialog.show()
        return activity
    }

    fun showInviteCodeDialog(
        activity: Activity,
        onOK: (dialog: Dialog, inviteCode: String) -> Unit
    ): Activity {
        // The confirm listener gets the EditText itself, together with onOK and the dialog, so it
        // can read the code at tap time rather than at build time; onOK's signature takes the
        // dialog as well as the code.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView =
            inflater.inflate(LayoutIds.getInviteCodeDialog(activity.packageName), null)
        val edit = dialogView.findViewById<EditText>(R.id.et_invite_code)
        val btnOk = dialogView.findViewById<RelativeLayout>(R.id.rl_submit).apply {
            onClickDebounce(InviteCodeConfirmListener(edit, onOK, dialog))
        }
        dialogView.findViewById<ImageView>(R.id.iv_close).apply {
            // The close icon only dismisses; onOK is not called on this path and no other callback
            // signals it.
            onClickDebounce { dialog.dismiss() }
        }

        dialog.setContentView(dialogView)
        // This is set on the window after setContentView, whose decor would reset it, and without waiting for show.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Back still cancels this dialog, since only outside taps are turned off.
        dialog.setCanceledOnTouchOutside(false)
        if (activity.isFinishing.not()) dialog.show()
        return activity
    }

    /**
     * 实名信息弹窗
     */
    fun showRealNameDialog(
        activity: Activity,
        url: String,
        onCompleted: (name: String, idCard: String, phone: String) -> Unit
    ): Dialog {
        // Unlike most dialogs here, this one is cancelable and returns the Dialog. It is also
        // shown without an isFinishing check.
        val dialog = AppDialog(activity)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_real_name, null)

        val btnOk = dialogView.findViewById<TextView>(R.id.tv_submit)
        val realName = dialogView.findViewById<AppCompatEditText>(R.id.et_name)
        val idCardNo = dialogView.findViewById<AppCompatEditText>(R.id.et_id_card)
        val phoneNo = dialogView.findViewById<AppCompatEditText>(R.id.et_phone)
        val tvAgreement = dialogView.findViewById<AppCompatTextView>(R.id.tv_agreement)
        val checkBox = dialogView.findViewById<SmoothCheckBox>(R.id.check_box)
        val close = dialogView.findViewById<View>(R.id.iv_close)

        // The checkbox is toggled by hand on each tap by writing the inverse of isChecked; the
        // submit handler below reads the same isChecked.
        checkBox.setOnClickListener { checkBox.setChecked(!checkBox.isChecked, true) }
        close.setOnClickListener { dialog.dismiss() }
        // 协议文案，协议链接为 url
        tvAgreement.text = SpanBuilder.build { AgreementPages.partnerAgreement(it, activity, url, checkBox) }
        // LinkMovementMethod is what lets clickable spans in a TextView receive taps; a
        // highlightColor of 0 is fully transparent, so a tapped link shows no background.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.highlightColor = 0

        // Checks run in a fixed order: name, ID number, phone, then agreement. The first failure
        // shows its toast and stops. Only emptiness is tested, so a single space passes. Example:
        // with the name filled and the ID empty, the toast 请输入身份证号 appears and the dialog stays
        // open.
        btnOk.setOnClickListener {
            if (realName.text.toString().isEmpty()) {
                ToastUtils.show("请输入姓名")
                return@setOnClickListener
            }
            if (idCardNo.text.toString().isEmpty()) {
                ToastUtils.show("请输入身份证号")
                return@setOnClickListener
            }
            if (phoneNo.text.toString().isEmpty()) {
                ToastUtils.show("请输入手机号")
                return@setOnClickListener
            }
            if (!checkBox.isChecked) {
                ToastUtils.show("请先阅读并同意灵活就业合作伙伴协议")
                return@setOnClickListener
            }
            // The callback runs before dismiss, so an exception thrown from onCompleted leaves the
            // dialog on screen.
            onCompleted(realName.text.toString(), idCardNo.text.toString(), phoneNo.text.toString())
            dialog.dismiss()
        }

        dialog.setContentView(dialogView)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    fun showHomeRuleDialog(
        activity: Activity
    ): Activity {
        // The rule texts are fixed HTML strings. The font tag colours only the bracketed heading,
        // and the rest keeps the TextView's own colour.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView =
            inflater.inflate(LayoutIds.getHomeRuleDialog(activity.packageName), null)
        val btnOk = dialogView.findViewById<TextView>(R.id.tv_button)
        val walkDesc = dialogView.findViewById<TextView>(R.id.tv_rule_walk)
        val taskDesc = dialogView.findViewById<TextView>(R.id.tv_rule_task)
        val inviteDesc = dialogView.findViewById<TextView>(R.id.tv_rule_invite)
        val luckDesc = dialogView.findViewById<TextView>(R.id.tv_rule_luck)
        walkDesc.text = Html.fromHtml("<font color='#333333'>【走路赚钱】</font>用户每天运动产生的步数可以兑换金币，金币可以在APP中提现，10000金币=1元现金。当日步数每天24:00清零，当日不兑换则失效。每日登陆频率越高，步数统计更准确。")
        taskDesc.text = Html.fromHtml("<font color='#333333'>【做任务赚钱】</font>参加APP内的任务、活动，观看趣味视频，每天可获得大量金币奖励，玩得越多，赚得越多。")
        inviteDesc.text = Html.fromHtml("<font color='#333333'>【邀请好友赚钱】</font>邀请新用户成功提现，并在赚金币页面填写邀请人的邀请码，邀请人即可获得大额现金奖励。")
        luckDesc.text = Html.fromHtml("<font color='#333333'>【幸运奖励】</font>每天会根据用户使用APP内功能的频次和时长，产生额外奖励，使用频繁的用户将有更大机率在抽奖中获得手机、现金奖励。")

        // Only the OK button is bound, and back stays enabled because setCancelable is not called.
        btnOk.onClickDebounce { dialog.dismiss() }

        dialog.setContentView(dialogView)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        dialog.setCanceledOnTouchOutside(false)
        if (activity.isFinishing.not()) dialog.show()
        return activity
    }

    /**
     * Returns Unit, unlike its neighbours. It sets neither cancel flag and has no isFinishing
     * check before show.
     */
    @SuppressLint("SetTextI18n")
    fun showCheckInRuleDialog(
        activity: Activity
    ) {
        val dialog = Dialog(activity, R.style.CommonDialog)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_check_in_rule, null)

        // When isBlocked() is true, the layout's rule text is replaced by this fixed schedule;
        // otherwise whatever the layout holds is shown.
        if (isBlocked()){
            dialogView.findViewById<TextView>(R.id.tv_rule).text =
                "打卡规则：\n\n1、每天可进行两次打卡分别为早起打卡和早睡打卡，错过打卡时间在补卡时间范围内可进行补卡，当天打卡和补卡的时间段为06:00至次日06:00。\n\n\n2、每天打卡时间为：\n早起打卡：06:00-09:00\n\n早睡打卡：20:00-23:00\n\n\n3、每天补卡时间为：\n\n早起补卡：09:00-20:00\n\n早睡补卡：23:00-次日06:00\n"
        }

        // Both the copy view and the close icon get dialog-only listeners. No callback is passed
        // to this function, so nothing is reported to the caller.
        dialogView.findViewById<View>(R.id.tv_copy).onClickDebounce(ClickDismiss(dialog))

        dialogView.findViewById<View>(R.id.iv_close).onClickDebounce(DismissListener(dialog))

        dialog.setContentView(dialogView)
        dialog.show()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun showRedPacketDialog(
        activity: Activity,
        isDramaMode: Boolean,
        coin: Int,
        point: Int,
        money: Float,
        fragmentDebris: Int = 0,
        onOK: (dialog: Dialog?) -> Unit = NoOpRedPacketOk,
        onCancel: () -> Unit = NoOpRedPacketCancel,
        isTry: Boolean = false,
        showYingXiCode: Boolean = false,
        iroType: Int = 1
    ): Activity {

        // ===== 早期兜底 =====
        if (AccessGuard.shouldBlock(activity)) {
            // Either guard ends the call before any view, Dialog or Timer is created, and calls
            // onCancel, so the caller receives the same callback as on a close.
            onCancel(); return activity
        }
        if (isBlocked()) {
            onCancel(); return activity
        }

        val dialog = Dialog(activity, R.style.RewardDialog)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_red_packet, null)

        val redPacketImg = dialogView.findViewById<ImageView>(R.id.iv_reward)
        val animationTag = dialogView.findViewById<ShapeTextView>(R.id.tv_tag)
        val tvTip = dialogView.findViewById<TextView>(R.id.tv_reward_tip)
        val btnGet = dialogView.findViewById<View>(R.id.fl_button)
        val btnOk = dialogView.findViewById<TextView>(R.id.tv_button)
        val tvPoint = dialogView.findViewById<TextView>(R.id.tv_balance)
        val tvTimeDown = dialogView.findViewById<TextView>(R.id.tv_countdown)
        val btnClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        // 广告容器
        val runHalfGroup = dialogView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)

        // Starts the reward light effect on fl_animation before show; how it runs is up to
        // ViewUtils.
        ViewUtils.showRewardLight(dialogView.findViewById<View>(R.id.fl_animation))

        // 倒计时，结束后才能关闭
        val timer = Timer()
        // The task runs first with zero delay, so the count goes from 4 to 3 at once, matching the
        // "3" set on tv_countdown below. The close button then appears after about three more
        // one-second ticks.
        val tickTask = RedPacketCountdownTask(activity, CountdownState(4), tvTimeDown, btnGet, btnClose, timer)
        // java.util.Timer runs the task on its own background thread, not the main thread; the
        // task is handed the activity along with the three views it changes.
        timer.schedule(tickTask, 0, 1000)

        // The close listener and the get-button handler below receive the same tickTask and timer,
        // so both work on this one countdown.
        btnClose.onClickDebounce(RedPacketCloseListener(tickTask, timer, dialog, activity, onCancel))

        // A positive fragmentDebris wins over coin. With fragmentDebris = 2 and coin = 100, the
        // debris image and a text ending in x2 are shown and the coin amount is not. Zero or a
        // negative value shows the coin image and text.
        if (fragmentDebris > 0) {
            redPacketImg.setImageResource(R.drawable.img_phone_debris)
            tvTip.text = "华为P60碎片x${fragmentDebris}"
        } else {
            redPacketImg.setImageResource(R.drawable.img_coin)
            tvTip.text = Html.fromHtml("恭喜获得<font color='#FBA702'>${coin}</font>金币")
        }

        // onOK and onCancel are wrapped in new lambdas and passed with the activity, the mode
        // flag, the dialog and the views and timer the countdown uses.
        btnGet.onClickDebounce(
            RedPacketSkipClick(tickTask, timer, activity, isDramaMode, btnGet, tvTimeDown, btnClose, { onOK(it) }, dialog, { onCancel() })
        )

        // There are three cases. Drama mode shows the doubling label, the tag and the pulse.
        // Otherwise, without showYingXiCode, the plain label appears with no drawables and no tag.
        // With showYingXiCode and no drama mode, the layout's defaults stay. In the first two
        // cases btnGet is set not clickable.
        when {
            isDramaMode -> {
                btnOk.text = "奖励翻倍"
                animationTag.visibility = View.VISIBLE
                btnGet.startPulse()
                btnGet.isClickable = false
            }

            !showYingXiCode -> {
                btnGet.isClickable = false
                btnOk.text = "开心收下"
                btnOk.setCompoundDrawables(null, null, null, null)
                animationTag.visibility = View.GONE
            }
        }

        // Joins point and money with ≈ and appends 元, using Float's toString: point 12000 and
        // money 1.2f give 12000≈1.2元.
        tvPoint.text = "$point≈$money" + "元"
        // The cast on the next statement requires activity to be a BaseActivity; any other
        // Activity throws ClassCastException there, before the dialog is shown.
        tvTimeDown.text = "3"

        (activity as BaseActivity<*, *>).setupRunHalfGroup(runHalfGroup)

        // The stopPulse call on dismiss stops the pulse ViewUtils.startPulse started on the button.
        dialog.setOnDismissListener {
            btnGet.stopPulse()
        }
        dialog.setContentView(dialogView)

        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Both outside taps and back are off, so the close icon and the get button are the only
        // ways out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }

        return activity
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun showRewardDialog(
        activity: Activity,
        isDramaMode: Boolean,
        coin: Int,
        point: Int,
        money: Float,
        fragmentDebris: Int = 0,
        onOK: (dialog: Dialog?) -> Unit = NoOpRewardOk,
        onCancel: () -> Unit = NoOpRewardCancel,
        isTry: Boolean = false,
        showYingXiCode: Boolean = false,
        iroType: Int = 1
    ): Activity {
        // Same guards as showRedPacketDialog: either one calls onCancel and returns before
        // anything is built.
        if (AccessGuard.shouldBlock(activity)) {
            onCancel(); return activity
        }
        if (isBlocked()) {
            onCancel(); return activity
        }

        // The rest follows showRedPacketDialog. The differences are the layout chosen through
        // LayoutIds, the video-icon check on btnOk, an IntRef counter, and debris text built as
        // HTML.
        val layoutId = LayoutIds.getRewardDialog(activity.packageName)
        val dialog = Dialog(activity, R.style.RewardDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(layoutId, null)

        val rewardImg = dialogView.findViewById<ImageView>(R.id.iv_reward)
        val animationTag = dialogView.findViewById<ShapeTextView>(R.id.tv_tag)
        val tvTip = dialogView.findViewById<TextView>(R.id.tv_reward_tip)
        val btnGet = dialogView.findViewById<View>(R.id.fl_button)
        val btnOk = dialogView.findViewById<TextView>(R.id.tv_button)
        val tvPoint = dialogView.findViewById<TextView>(R.id.tv_balance)
        val tvTimeDown = dialogView.findViewById<TextView>(R.id.tv_countdown)
        val btnClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val runHalfGroup = dialogView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)

        // When the config hides the video icon, btnOk's compound drawables are cleared up front;
        // the !showYingXiCode branch below clears them again.
        if (!ConfigHolder.getConfig().showVideoIcon()) {
            btnOk.setCompoundDrawables(null, null, null, null)
        }

        ViewUtils.showRewardLight(dialogView.findViewById<View>(R.id.fl_animation))

        // 倒计时，结束后才能关闭
        val timer = Timer()
        // The counter is a Ref.IntRef starting at 4, the same start as the red-packet countdown,
        // so the zero-delay first tick and the 3 set on tvTimeDown line up the same way here.
        val tickTask = RewardCountdownTask(activity, Ref.IntRef().apply { element = 4 }, tvTimeDown, btnGet, btnClose, timer)
        timer.schedule(tickTask, 0, 1000)

        btnClose.onClickDebounce(RewardCloseListener(tickTask, timer, dialog, activity, onCancel))

        // Debris text here reads 恭喜获得N手机碎片 with N coloured, so fragmentDebris = 3 puts a
        // highlighted 3 in that sentence.
        if (fragmentDebris > 0) {
            rewardImg.setImageResource(R.drawable.img_phone_debris)
            tvTip.text = Html.fromHtml("恭喜获得<font color='#FBA702'>${fragmentDebris}</font>手机碎片")
        } else {
            rewardImg.setImageResource(R.drawable.img_coin)
            tvTip.text = Html.fromHtml("恭喜获得<font color='#FBA702'>${coin}</font>金币")
        }

        btnGet.onClickDebounce(
            RewardSkipClick(tickTask, timer, activity, isDramaMode, btnGet, tvTimeDown, btnClose, { onOK(it) }, dialog, { onCancel() })
        )

        // Same three-way choice as in showRedPacketDialog, except that in drama mode isClickable
        // is cleared before the pulse starts.
        when {
            isDramaMode -> {
                btnOk.text = "奖励翻倍"
                animationTag.visibility = View.VISIBLE
                btnGet.isClickable = false
                btnGet.startPulse()
            }

            !showYingXiCode -> {
                btnGet.isClickable = false
                btnOk.text = "开心收下"
                btnOk.setCompoundDrawables(null, null, null, null)
                animationTag.visibility = View.GONE
            }
        }

        // Same balance format as the red-packet dialog, and the same BaseActivity cast follows.
        tvPoint.text = "$point≈$money" + "元"
        tvTimeDown.text = "3"

        (activity as BaseActivity<*, *>).setupRunHalfGroup(runHalfGroup)

        // Stops the pulse that drama mode starts; the call also runs when drama mode is off and no
        // pulse was started.
        dialog.setOnDismissListener {
            btnGet.stopPulse()
        }
        dialog.setContentView(dialogView)
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Outside taps and back are both disabled, leaving the close icon and btnGet.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }

        return activity
    }

    /**
     * 隐私协议弹窗
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun showPrivacyDialog(
        activity: Activity,
        isFirstShow: Boolean = true,
        simpleStyle: Boolean = false,
        onOK: () -> Unit = NoOpPrivacyOk,
        onExit: () -> Unit = NoOpPrivacyExit
    ) {
        // The check-icon style is used only when AccessGuard.isLimited() and simpleStyle are both
        // true, and it returns at its end. Every other combination falls through to the checkbox
        // style below.
        if (AccessGuard.isLimited() && simpleStyle) {
            val layoutId = hashMapOf<String, Int>()[activity.packageName] ?: R.layout.dialog_privacy_check
            val linkColor = hashMapOf<String, Int>()[activity.packageName] ?: R.color.privacy_link
            val dialog = Dialog(activity, R.style.CommonDialog)
            val dialogView = LayoutInflater.from(activity).inflate(layoutId, null)
            val tvPrivate = dialogView.findViewById<TextView>(R.id.tv_privacy)
            val tvNotAllow = dialogView.findViewById<TextView>(R.id.tv_not_allow)
            val tvAllow = dialogView.findViewById<TextView>(R.id.tv_allow)
            val ivPrivate = dialogView.findViewById<ImageView>(R.id.iv_check)
            val tvUser = dialogView.findViewById<TextView>(R.id.tv_user)
            val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
            val tvContentExtra = dialogView.findViewById<TextView>(R.id.tv_content_extra)
            val checkBox = dialogView.findViewById<SmoothCheckBox>(R.id.check_box)
            val llCheck = dialogView.findViewById<View>(R.id.ll_check)

            // When a business id is available, it goes straight into the greeting, so A12 gives
            // 亲爱的用户(A12)：. Otherwise pollBusinessId is launched in GlobalScope with a box holding
            // the current id, the activity and the title view.
            val userId = AdHelper.getBusinessId()
            if (userId != "") {
                tvUser.text = "亲爱的用户($userId)："
            } else {
                GlobalScope.launch { pollBusinessId(Ref.ObjectRef<String>().apply { element = userId }, activity, tvUser) }
            }

            // isCheck mirrors ivPrivate.isSelected: the icon's listener flips the selection and
            // copies it over on every tap, so the two match after each tap.
            val isCheck = Ref.BooleanRef()
            ivPrivate.setOnClickListener {
                ivPrivate.isSelected = !ivPrivate.isSelected
                isCheck.element = ivPrivate.isSelected
            }
            // Allow only acts once the check icon has been toggled on; otherwise it asks for that.
            tvAllow.onClickDebounce(AgreementCheckListener(isCheck, activity, dialog, onOK))

            // 隐私提示文本
            val builder = SpannableStringBuilder("已阅读并同意《服务条款》和《隐私政策》")
            // The offsets are character indexes into the fixed text. 《服务条款》 occupies 6 to 11 and
            // 《隐私政策》 13 to 18, so the end-exclusive ranges 6–12 and 13–19 cover each title with
            // its brackets. Editing the text means recomputing both pairs.
            builder.setSpan(UserAgreementSpan(activity, linkColor), 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(PrivacyPolicySpan(activity, linkColor), 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tvPrivate.movementMethod = LinkMovementMethod.getInstance()
            // A highlightColor of 0 hides the tap highlight on the two links; the checkbox-style
            // branch below does not set it.
            tvPrivate.highlightColor = 0
            tvPrivate.text = builder

            llCheck.setOnClickListener(ClickPerformClick(ivPrivate))

            // Refusing here goes through DismissAndInvoke with onExit. This branch has no second
            // prompt, unlike the refusal handler in the checkbox style.
            tvNotAllow.onClickDebounce(DismissAndInvoke(dialog, onExit))

            dialog.setContentView(dialogView)
            dialog.setOnShowListener {
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            if (!activity.isFinishing) {
                dialog.show()
            }
            // Returning here keeps the checkbox-style dialog from being built as well.
            return
        }

        val linkColor = hashMapOf<String, Int>()[activity.packageName] ?: R.color.privacy_link
        val layoutId = LayoutIds.getPrivacyDialog(activity.packageName)
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(layoutId, null)
        val tvPrivate = dialogView.findViewById<TextView>(R.id.tv_privacy)
        val tvNotAllow = dialogView.findViewById<TextView>(R.id.tv_not_allow)
        val tvAllow = dialogView.findViewById<View>(R.id.tv_allow)
        val tvUser = dialogView.findViewById<TextView>(R.id.tv_user)
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)
        val tvContentExtra = dialogView.findViewById<TextView>(R.id.tv_content_extra)
        // Typed nullable because the layout from LayoutIds may lack check_box; without it the
        // Allow button needs no tick.
        val checkBox: SmoothCheckBox? = dialogView.findViewById(R.id.check_box)

        // Same greeting logic as in the branch above, but polling goes through
        // pollBusinessIdTitle.
        val userId = AdHelper.getBusinessId()
        if (userId.isNotEmpty()) {
            tvUser.text = "亲爱的用户($userId)："
        } else {
            GlobalScope.launch { pollBusinessIdTitle(Ref.ObjectRef<String>().apply { element = userId }, activity, tvUser) }
        }
        // On the second showing, reached only through the refusal handler below, the refuse button
        // reads 退出.
        if (!isFirstShow) {
            tvNotAllow.text = "退出"
        }
        // With a checkbox present and unticked, a tap does nothing and shows no message. Otherwise
        // the dialog closes, and an AcceptAgreementLambda built from activity and onOK is created
        // and invoked at once.
        tvAllow.onClickDebounce {
            if (checkBox != null && !checkBox.isChecked) return@onClickDebounce
            dialog.dismiss()
            AcceptAgreementLambda(activity, onOK)()
        }
        // The tick and tvAllow.isSelected flip together on each tap, so they stay matched only if
        // the layout starts them in matching states.
        checkBox?.onClickDebounce {
            checkBox.setChecked(!checkBox.isChecked, true)
            tvAllow.isSelected = !tvAllow.isSelected
        }

        val builder = SpannableStringBuilder("查看完整版《服务条款》及《隐私政策》")
        // In 查看完整版《服务条款》及《隐私政策》 the first title spans indexes 5 to 10 and the second 12 to 17,
        // hence the end-exclusive ranges 5–11 and 12–18.
        builder.setSpan(UserAgreementLinkSpan(activity, linkColor), 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(PrivacyPolicyLinkSpan(activity, linkColor), 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvPrivate.movementMethod = LinkMovementMethod.getInstance()
        tvPrivate.text = builder

        // 首次拒绝时再弹一次，第二次拒绝则退出
        tvNotAllow.onClickDebounce {
            // The re-show passes isFirstShow = false and simpleStyle = false. The second dialog
            // therefore always takes the checkbox branch, and its refusal calls onExit, so
            // recursion goes one level deep at most.
            dialog.dismiss()
            if (isFirstShow) {
                showPrivacyDialog(activity, false, false, onOK, onExit)
            } else {
                onExit()
            }
        }

        dialog.setContentView(dialogView)
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * 签到弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showSignInDialog(
        activity: Activity,
        signNum: Int,
        point: Int,
        onOK: (dialog: Dialog) -> Unit,
        onCancel: () -> Unit
    ): Activity {

        // ======== 兜底校验 ========
        if (AccessGuard.shouldBlock(activity)) {
            // Same two guards as the reward dialogs; either calls onCancel and returns before the
            // layout is inflated.
            onCancel(); return activity
        }
        if (isBlocked()) {
            onCancel(); return activity
        }

        val layoutId = LayoutIds.getSignInDialog(activity.packageName)
        val dialog = Dialog(activity, R.style.RewardDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(layoutId, null)

        // ======== 控件绑定 ========
        val tvSubtitle = dialogView.findViewById<TextView>(R.id.tv_sign_title)          // 签到天数文案
        val tvTaskGuide = dialogView.findViewById<TextView>(R.id.tv_sign_tip)           // 连续签到引导文案
        val tvLeftTip = dialogView.findViewById<TextView>(R.id.tv_left_tip)
        val tvMilestoneReward = dialogView.findViewById<View>(R.id.fl_top_button)       // 点击 onOK
        val btnOpen = dialogView.findViewById<View>(R.id.fl_bottom_button)              // 点击 onOK
        val tvBalance = dialogView.findViewById<TextView>(R.id.tv_money)                // 余额（金币 + 人民币）
        val close = dialogView.findViewById<View>(R.id.iv_close)                        // 点击 onCancel

        val viewGroup = dialogView.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)  // 广告容器
        val rewardLeftTip = dialogView.findViewById<TextView>(R.id.tv_reward_left)      // 提示文案
        val rewardTip = dialogView.findViewById<TextView>(R.id.tv_reward_right)         // 提示文案

        ViewUtils.showRewardLight(dialogView.findViewById<View>(R.id.fl_animation))

        // The close icon's animation is posted on the content view to run 3000 ms after this call.
        dialogView.postDelayed({ close.animateClose() }, 3000)

        // ======== 文案设置 ========
        tvSubtitle.text =
            Html.fromHtml("已签到<font color='#FBA702'>${signNum}</font>天，获得<font color='#FBA702'>${point}</font>金币")

        // The guide text is fixed, because the template wraps only a literal. The subtitle above
        // shows, for signNum 3 and point 100, 已签到3天，获得100金币 with both numbers coloured.
        tvTaskGuide.text =
            Html.fromHtml("连续签到7天领<font color='#FFED54'>${"最高88元现金红包"}</font>")

        // ======== 按配置显示图标 ========
        if (ConfigHolder.getConfig().showVideoIcon()) {
            // setCompoundDrawables draws nothing unless each drawable already has bounds, hence
            // setBounds. A left of 4 shifts the image: a minimumWidth of 40 gives bounds 4 to 40,
            // an image 36 pixels wide.
            val leftIcon = activity.resources.getDrawable(R.drawable.ic_video_left)
            leftIcon.setBounds(4, 0, leftIcon.minimumWidth, leftIcon.minimumHeight)
            val rightIcon = activity.resources.getDrawable(R.drawable.ic_video_right)
            rightIcon.setBounds(4, 0, rightIcon.minimumWidth, rightIcon.minimumHeight)
            rewardLeftTip.setCompoundDrawables(leftIcon, null, null, null)
            rewardTip.setCompoundDrawables(rightIcon, null, null, null)
        } else {
            // Without the video icon, both tips lose any drawables the layout set.
            rewardLeftTip.setCompoundDrawables(null, null, null, null)
            rewardTip.setCompoundDrawables(null, null, null, null)
        }

        // ======== 余额 ========
        tvBalance.text =
            "${UserStore.getUser(activity).point}≈${UserStore.getUser(activity).money}元"

        // ======== 交互 ========
        tvMilestoneReward.startPulse()
        // The top and bottom buttons both call onOK with the dialog before dismissing it, so the
        // callback runs while the dialog is still showing.
        tvMilestoneReward.onClickDebounce { onOK(dialog); dialog.dismiss() }
        btnOpen.onClickDebounce {
            onOK(dialog); dialog.dismiss()
        }

        // Close calls onCancel first and then dismisses.
        close.onClickDebounce() { onCancel(); dialog.dismiss() }

        (activity as BaseActivity<*, *>).setupRunHalfGroup(viewGroup)

        // Stops the pulse started on the top button above.
        dialog.setOnDismissListener {
            tvMilestoneReward.stopPulse()
        }
        dialog.setContentView(dialogView)
        dialog.setOnShowListener {
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) dialog.show()
        return activity
    }

    // ---------------- 广告 ----------------
    fun showAdIfLoggedIn(activity: Activity?) {
        // Reads only AdSwitch.isInterstitialEnabled(). When the switch is on, activity must be a
        // non-null BaseActivity, because the cast throws otherwise. When it is off, activity is
        // not used.
        if (AdSwitch.isInterstitialEnabled()) {
            (activity as BaseActivity<*, *>).showInterstitialAd()
        }
    }

    /**
     * 创建广告加载中视图
     */
    fun createRewardLoadingView(activity: Activity): View {
        // Inflated without a parent and returned unattached, so the caller places it. The text
        // embeds the business id: B7 gives 奖励申请中(B7)...请勿退出.
        val container = activity.layoutInflater.inflate(R.layout.layout_reward_loading, null)
        val loadingText = container.findViewById<TextView>(R.id.tv_loading)
        val businessId = AdHelper.getBusinessId()
        loadingText.text = String.format("奖励申请中(%s)...请勿退出", businessId)
        return container
    }

    /**
     * 双倍模式弹窗
     */
    fun showDoubleModeDialog(
        activity: Activity,
        onOK: (dialog: Dialog) -> Unit,
        onCancel: () -> Unit,
    ): Activity {

        // 兜底校验
        if (AccessGuard.shouldBlock(activity)) {
            // Guards call onCancel and return before anything is built.
            onCancel(); return activity
        }

        if (isBlocked()){
            onCancel(); return activity
        }

        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView =  inflater.inflate(LayoutIds.getDoubleNoticeDialog(activity.packageName), null)
        val continueWatch = dialogView.findViewById<TextView>(R.id.tv_continue_watch)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        val llPureMode = dialogView.findViewById<LinearLayout>(R.id.ll_pure_mode)
        val tvPureMode = dialogView.findViewById<TextView>(R.id.tv_close_task)
        val tvContinueWatch = dialogView.findViewById<TextView>(R.id.tv_continue_open)
        val tvTip = dialogView.findViewById<TextView>(R.id.tv_desc)
        tvTip.text = "双倍模式\n看视频开启，可获得双倍奖励"

        // The config decides between a video drawable plus one label text and no drawable plus
        // another on tvContinueWatch and tvTip; the text set on tvTip just above is replaced in
        // both branches.
        if (ConfigHolder.getConfig().showVideoIcon()) {
            val drawable = activity.resources.getDrawable(R.drawable.ic_double_video)
            // Same 4-pixel left offset as in the sign-in dialog, needed because
            // setCompoundDrawables uses the preset bounds.
            drawable.setBounds(4, 0, drawable.minimumWidth, drawable.minimumHeight)
            tvContinueWatch.setCompoundDrawables(
                drawable, null, null, null
            )
            tvTip.text = Html.fromHtml("双倍模式\n开启可获得双倍奖励")
        } else {
            tvContinueWatch.setCompoundDrawables(
                null, null, null, null
            )
            tvTip.text = "双倍模式\n看视频开启，可获得双倍奖励"
        }

        tvPureMode.text = "纯净模式"
        tvContinueWatch.text = "开启双倍"

        // The pure-mode row is shown and the continue-watch text hidden, so only the row's two
        // actions and the close icon remain.
        llPureMode.visibility = View.VISIBLE
        continueWatch.visibility = View.GONE
        // Close and pure mode both lead to onCancel through their own listener classes; 开启双倍 calls
        // onOK with the dialog and then dismisses it.
        ivClose.onClickDebounce(DoubleModeCloseListener(dialog, onCancel))
        tvPureMode.onClickDebounce(PureModeListener(dialog, onCancel))
        tvContinueWatch.onClickDebounce { onOK(dialog);dialog.dismiss() }

        // 设置对话框
        dialog.setContentView(dialogView)
        dialog.setOnShowListener {dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)}
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // 检查Activity是否正在销毁
        if (!activity.isFinishing) {
            dialog.show()
        }
        return activity
    }

    fun showAutoDismissDialog(activity: FragmentActivity): Dialog {
        // A full-screen styled dialog that closes on any tap on its view, on back, on outside
        // taps, or 2000 ms after this call, whichever comes first. A later dismiss after it has
        // already closed does nothing.
        val dialog = Dialog(activity, R.style.FullScreenDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_auto_dismiss, null)
        dialog.setContentView(view)

        // 点击消失
        view.setOnClickListener {
            dialog.dismiss()
        }

        // 2秒后自动消失
        view.postDelayed({
            dialog.dismiss()
        }, 2000)

        // The size is set through window attributes before show instead of in a show listener.
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }

        // 空实现
        dialog.setOnDismissListener {
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Shown without an isFinishing check; the returned Dialog lets the caller close it sooner.
        dialog.show()
        return dialog
    }

    /**
     * 顶部提示弹窗
     */
    fun showTopDialog(context: Activity): Dialog {
        // Uses the default dialog theme. The background colour comes from top_dialog_background,
        // and a dim amount of 0 leaves the screen behind undarkened.
        val dialog = Dialog(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_top, null)
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.top_dialog_background)))
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The attributes are read and changed after show. The window is moved to the top and made
        // 60 less wide than DensityUtils.getScreenWidth returns, so 1080 gives 1020.
        dialog.show()
        val params = dialog.window?.attributes
        params?.gravity = Gravity.TOP
        params?.width = DensityUtils.getScreenWidth(context) - 60
        dialog.window?.attributes = params
        return dialog
    }

    // —— 对外：双倍红包弹窗
    fun showDoubleRedPacketDialog(
        activity: Activity,
        appIcon: Int,
        appName: String,
        onOK: () -> Unit
    ): Activity {
        // 兜底校验
        if (AccessGuard.shouldBlock(activity)) {
            // Having no cancel callback, both guards call onOK and return, so the OK path runs in
            // place of the dialog.
            onOK(); return activity
        }

        if (isBlocked()){
            onOK(); return activity
        }

        val layoutId = LayoutIds.doubleRedPacketLayout(activity.packageName)
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(layoutId, null)

        val amountText = dialogView.findViewById<TextView>(R.id.tv_money)
        val actionBtn = dialogView.findViewById<TextView>(R.id.tv_button)
        val closeIcon = dialogView.findViewById<ImageView>(R.id.iv_close)
        // The close icon animation is posted to run 3000 ms after setup.
        dialogView.postDelayed({ closeIcon.animateClose() }, 3000)

        // The amount shown comes from Constants.doubleRedPacketAmt; appIcon is not read.
        amountText.text = Constants.doubleRedPacketAmt

        actionBtn.startPulse()
        // The action button and the close icon both get listeners built from dialog and onOK, so
        // either route is handed the same callback.
        actionBtn.onClickDebounce(DoubleRedPacketButtonListener(dialog, onOK))

        closeIcon.onClickDebounce(DoubleRedPacketCloseListener(dialog, onOK))

        dialog.setContentView(dialogView)
        dialog.setOnShowListener {dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)}
        dialog.setOnDismissListener { actionBtn.stopPulse() }
        // Back and outside taps are off, leaving only those two views.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        if (!activity.isFinishing) dialog.show()
        return activity
    }

    // —— 对外：再领红包弹窗
    @SuppressLint("SetTextI18n")
    fun showRedPacketClaimDialog(
        activity: Activity,
        appIcon: Int,
        appName: String,
        onOK: (dialog: Dialog) -> Unit,
        onCancel: () -> Unit
    ): Activity {
        // 兜底校验
        if (AccessGuard.shouldBlock(activity)) {
            // Same guards: either calls onCancel and returns before anything is built.
            onCancel(); return activity
        }

        if (isBlocked()){
            onCancel(); return activity
        }

        val layoutId = LayoutIds.doubleRedPacketLayout(activity.packageName)
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(layoutId, null)

        val amountText = dialogView.findViewById<TextView>(R.id.tv_money)
        val actionBtn = dialogView.findViewById<TextView>(R.id.tv_button)
        val tvTag = dialogView.findViewById<ShapeTextView>(R.id.tv_tag)
        val closeIcon = dialogView.findViewById<ImageView>(R.id.iv_close)
        val ivLight = dialogView.findViewById<ImageView>(R.id.iv_light)

        // 按配置设置左侧图标
        if (ConfigHolder.getConfig().showVideoIcon()) {
            val drawable = activity.resources.getDrawable(R.drawable.ic_red_packet_video)
            drawable.setBounds(4, 0, drawable.minimumWidth, drawable.minimumHeight)

            actionBtn.setCompoundDrawables(
                drawable, null, null, null
            )
        }

        dialogView.postDelayed({ closeIcon.animateClose() }, 3000)

        amountText.text = Constants.redPacketAmt

        // The amount comes from Constants.redPacketAmt; the appIcon and appName parameters
        // are not read.
        actionBtn.text = "点击再领${Constants.redPacketAmt}元现金"
        // Here the dialog is dismissed before onOK runs, and onOK still receives it.
        actionBtn.onClickDebounce {
            dialog.dismiss()
            onOK(dialog)
        }

        // The tag is always shown in this dialog.
        tvTag.visibility = View.VISIBLE

        closeIcon.onClickDebounce(RedPacketClaimCloseListener(dialog, onCancel))

        dialog.setContentView(dialogView)
        dialog.setOnShowListener {dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)}
        dialog.setOnDismissListener { actionBtn.stopPulse() }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        if (!activity.isFinishing) dialog.show()
        return activity
    }

    // —— 对外：拆红包弹窗
    @SuppressLint("SetTextI18n")
    fun showDoubleRedPacketOpenDialog(
        activity: Activity,
        appIcon: Int,
        appName: String,
        onOK: (dialog: Dialog) -> Unit,
        onCancel: () -> Unit
    ): Activity {
        // 兜底校验
        if (AccessGuard.shouldBlock(activity)) {
            onCancel(); return activity
        }

        if (isBlocked()){
            onCancel(); return activity
        }

        // Same guards as above; this dialog inflates the layout from
        // LayoutIds.redPacketOpenLayout.
        val layoutId = LayoutIds.redPacketOpenLayout(activity.packageName)
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(layoutId, null)

        val actionBtn = dialogView.findViewById<ImageView>(R.id.iv_open)
        val closeIcon = dialogView.findViewById<ImageView>(R.id.iv_close)
        val amountText = dialogView.findViewById<TextView>(R.id.tv_amount)

        // Alpha is forced to 1 before the delayed close animation, so the icon starts fully
        // visible whatever the layout set.
        closeIcon.alpha = 1.0f
        dialogView.postDelayed({ closeIcon.animateClose() }, 3000)

        actionBtn.startPulse()
        // Dismisses first, then passes the now-closed dialog to onOK.
        actionBtn.onClickDebounce {
            dialog.dismiss()
            onOK(dialog)
        }
        amountText.text = Constants.redPacketAmt

        closeIcon.onClickDebounce(RedPacketOpenCloseListener(dialog, onCancel))

        dialog.setContentView(dialogView)
        dialog.setOnShowListener {dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)}
        dialog.setOnDismissListener { actionBtn.stopPulse() }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        if (!activity.isFinishing) dialog.show()
        return activity
    }

    /**
     * 成语答题奖励弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showIdiomResultDialog(
        idiomOne: String,
        idiomTwo: String,
        data: SubmitAnswer,
        activity: Activity,
        adViewGroup: (container: ViewGroup) -> Unit,
        onOK: () -> Unit,
        onCancel: () -> Unit,
    ): Activity {
        // No guards here. The dialog and ad container are built unconditionally, and the ad slot
        // is handed to adViewGroup before setContentView.
        val dialog = Dialog(activity, R.style.IdiomDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(LayoutIds.getIdiomRewardDialog(activity.packageName), null)

        val idiomRewardIv = dialogView.findViewById<ImageView>(R.id.iv_title)
        val idiomCloseIv = dialogView.findViewById<ImageView>(R.id.iv_close)
        val idiomRewardTv = dialogView.findViewById<StrokeTextView>(R.id.tv_reward_point)
        val idiom1Tv = dialogView.findViewById<TextView>(R.id.tv_text1)
        val idiom2Tv = dialogView.findViewById<TextView>(R.id.tv_text2)
        val idiomOneDescTv = dialogView.findViewById<TextView>(R.id.tv_desc)
        val idiomTwoDescTv = dialogView.findViewById<TextView>(R.id.tv_sea_detail)
        val continueRewardIv = dialogView.findViewById<ImageView>(R.id.iv_button) // 图片按钮
        val idiomDoubleAmtIv = dialogView.findViewById<ImageView>(R.id.iv_double_amount)
        val continueRewardTv = dialogView.findViewById<TextView>(R.id.tv_nxt)
        val idiomSourceTv = dialogView.findViewById<TextView>(R.id.tv_source)
        val viewGroup = dialogView.findViewById<FrameLayout>(R.id.fl_ad_content)

        // The second idiom's description is underlined; tapping it toggles the source line, as
        // bound below.
        idiomTwoDescTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // This is the success branch: receivePoint 50 gives +50金币. With accessDoublePoint 1, the
        // double image button and badge are shown. Otherwise the button takes the next image, and
        // the button, badge and text link are all hidden until the delayed step below.
        if (data.success == 1) {
            idiomRewardIv.setImageResource(LayoutIds.getIdiomTitleSuccessImg(activity.packageName))
            idiomRewardTv.visibility = View.VISIBLE
            idiomRewardTv.text = "+${data.pointInfo.receivePoint}金币"
            if (data.pointInfo.accessDoublePoint == 1) {
                //可翻倍
                continueRewardIv.setImageResource(LayoutIds.getIdiomDoubleButtonImg(activity.packageName))
                idiomDoubleAmtIv.visibility = View.VISIBLE
                continueRewardIv.visibility = View.VISIBLE
            } else {
                //不可翻倍
                continueRewardIv.setImageResource(LayoutIds.getIdiomNextButtonImg(activity.packageName))
                continueRewardTv.visibility = View.GONE
                idiomDoubleAmtIv.visibility = View.GONE
                continueRewardIv.visibility = View.GONE
            }
            // The image button's listener is built with data, onOK, onCancel and the dialog; the
            // text link goes to IdiomNextListener, which is not given onOK.
            continueRewardIv.onClickDebounce(DismissAndCheckPointsListener(dialog, data, onOK, activity, onCancel))
            // 下一题
            continueRewardTv.onClickDebounce(IdiomNextListener(dialog, activity, onCancel))
        } else {
            // In the failure branch, the reward text is INVISIBLE rather than GONE, so it keeps
            // its space, and the image button is bound to IdiomFailNextListener.
            idiomRewardIv.setImageResource(LayoutIds.getIdiomTitleFailImg(activity.packageName)) // 失败图片
            continueRewardIv.visibility = View.GONE
            idiomRewardTv.visibility = View.INVISIBLE
            idiomDoubleAmtIv.visibility =  View.GONE
            continueRewardTv.visibility =  View.GONE
            continueRewardIv.setImageResource(LayoutIds.getIdiomNextButtonImg(activity.packageName)) // 下一个成语图片
            //  下一个成语
            continueRewardIv.onClickDebounce(IdiomFailNextListener(dialog, activity, onCancel))
        }

        // 延迟显示按钮（1.2秒后）
        idiomTwoDescTv.postDelayed({
            // After 1200 ms, success with doubling shows the text link next to the already visible
            // double button. Success without doubling shows the image button, and so does failure.
            // The close icon appears in every case.
            if (data.success == 1) {
                if (data.pointInfo.accessDoublePoint == 1) {
                    continueRewardTv.visibility = View.VISIBLE
                } else {
                    continueRewardIv.visibility = View.VISIBLE
                }
            } else {
                continueRewardIv.visibility = View.VISIBLE
            }
            idiomCloseIv.visibility = View.VISIBLE
        }, 1200)

        // 展开/收起出处
        idiomTwoDescTv.onClickDebounce {
            // Each tap flips the source line between VISIBLE and GONE.
            idiomSourceTv.visibility =
                if (idiomSourceTv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        idiomCloseIv.onClickDebounce(IdiomResultCloseListener(dialog, activity, onCancel))
        idiom1Tv.text = idiomOne
        idiom2Tv.text = idiomTwo
        // The dialog starts on the first idiom: its meaning and source fill the two text views,
        // each behind a bold label.
        idiomOneDescTv.text = Html.fromHtml("<b><font>释义：</font></b>" + data.idiomOneDesc)
        idiomSourceTv.text = Html.fromHtml("<b><font>出处：</font></b>" + data.idiomOneSource)

        // idiom1Tv starts selected. The two listeners below receive both idiom views, the
        // description view, data and the source view, so they can swap which idiom is shown.
        idiom1Tv.isSelected = true
        // 切换展示第一个成语
        idiom1Tv.onClickDebounce(FirstIdiomListener(idiom1Tv, idiom2Tv, idiomOneDescTv, data, idiomSourceTv))
        // 切换展示第二个成语
        idiom2Tv.onClickDebounce(SecondIdiomListener(idiom1Tv, idiom2Tv, idiomOneDescTv, data, idiomSourceTv))

        // The caller fills the ad container here, before the view is attached to the dialog.
        adViewGroup(viewGroup)

        dialog.setContentView(dialogView)
        dialog.setOnShowListener {dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)}
        // Back and outside taps are off; closing goes through the close icon, which appears only
        // after the delay.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
        return activity
    }

    /**
     * 解锁奖励弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showExtraRewardDialog(
        activity: Activity,
        point: Int,
        title: String,
        onOK: (dialog: Dialog?) -> Unit = {},
        onCancel: () -> Unit = NoOpExtraRewardCancel,
    ): Activity {
        // The user's stored point and startDoublePoint go into PointCalculator.calculate together
        // with the point argument, and the result is the amount shown on the button.
        val rewardPoint = PointCalculator.calculate(UserStore.getUser(activity).point, UserStore.getUser(activity).startDoublePoint, point)
        val dialog = Dialog(activity, R.style.RewardDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(LayoutIds.getSelectDialog(activity.packageName), null)

        val btnOk = dialogView.findViewById<TextView>(R.id.tv_button)
        val tvMoney = dialogView.findViewById<TextView>(R.id.tv_balance)
        val btnClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val tvContent = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tv_title)

        // 广告容器
        val adContainer = dialogView.findViewById<FrameLayout>(R.id.fl_ad_content)
        val tvLock = dialogView.findViewById<TextView>(R.id.tv_lock_tip)
        // tv_lock_tip is written through ?., so a layout without it skips the text.
        tvLock?.text = "需要解锁才能继续兑换"
        // A calculated reward of 300 reads 点击解锁领取300金币.
        btnOk.text = "点击解锁领取${rewardPoint}金币"
        tvDesc.text = title
        tvMoney.text = "${UserStore.getUser(activity).point}≈${UserStore.getUser(activity).money}元"
        (activity as BaseActivity<*, *>).setupRunHalfGroup(adContainer)
        // As in the other reward dialogs, the drawable needs bounds before setCompoundDrawables;
        // with the config off, the button's drawables are cleared.
        if (ConfigHolder.getConfig().showVideoIcon()) {
            val drawable = activity.resources.getDrawable(R.drawable.ic_video_left)
            drawable.setBounds(4, 0, drawable.minimumWidth, drawable.minimumHeight)
            btnOk.setCompoundDrawables(
                drawable, null, null, null
            )
        } else {
            btnOk.setCompoundDrawables(
                null, null, null, null
            )
        }
        btnOk.startPulse()


        // The close icon and the cancel text are both bound to onCancel; the OK button gets onOK
        // and the dialog.
        btnClose.onClickDebounce(ExtraRewardCloseListener(dialog, onCancel))
        tvContent.onClickDebounce(ExtraRewardCancelListener(dialog, onCancel))
        btnOk.onClickDebounce(ExtraRewardOkListener(onOK, dialog))

        dialog.setOnDismissListener {
            btnOk.stopPulse()
        }
        dialog.setContentView(dialogView)
        dialog.setOnShowListener {dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)}
        // Back stays enabled and no cancel listener is set, so back closes the dialog without
        // calling onCancel.
        dialog.setCanceledOnTouchOutside(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
        return activity
    }

    /**
     * 成语额外奖励弹窗
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    fun showIdiomExtraRewardDialog(
        data: IdiomExtraRewardBean,
        idiomExtraRewardParams: List<AppConfig.IdiomExtraRewardParams>,
        activity: Activity,
        onOK: (index: Int) -> Unit = NoOpIdiomExtraRewardOk,
        onCancel: () -> Unit = NoOpIdiomExtraRewardCancel
    ): Activity {
        val dialog = Dialog(activity, R.style.IdiomDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(LayoutIds.getIdiomExtraRewardDialog(activity.packageName), null)

        val tvTotal = dialogView.findViewById<TextView>(R.id.tv_title)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val ivButton = dialogView.findViewById<ImageView>(R.id.iv_button)
        val rewardList: ViewGroup = dialogView.findViewById<LinearLayout>(R.id.ll_reward_list)

        // The correct-answer count is read from IdiomRecordStore with the stored token; the loop
        // below reads it again for each tier.
        tvTotal.text = "当前累计答对：" + IdiomRecordStore.getCorrectCount(activity, UserStore.getToken(activity)) + "题"
        ivClose.onClickDebounce(IdiomExtraRewardCloseListener(dialog, onCancel))
        ivButton.onClickDebounce(IdiomExtraRewardOkListener(dialog, onCancel))

        // There is one row per character of idiomExtraRewardStatus. idiomExtraRewardParams is
        // indexed in step, so it needs at least that many entries, or the loop throws
        // IndexOutOfBoundsException.
        val length = data.idiomExtraRewardStatus.length
        // 累计到当前档位所需答对数
        var needCount = 0
        // needCount is the running sum of successGuessNum up to this tier. Example: thresholds 5,
        // 10, 20, status 100 and 12 correct answers. Tier 0 is claimed. Tier 1 needs 15 and shows
        // 再答对3题 with progress 7 of 10. Tier 2 needs 35 and shows 再答对23题, with 20 − 23 clamped to 0
        // of 20.
        for (index in 0 until length) {
            needCount += idiomExtraRewardParams[index].successGuessNum
            // Inflated without a parent, so the item root's layout_* attributes are not applied
            // and addView uses the list's default layout params.
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_idiom_extra_reward, null)
            val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
            val tvReward = itemView.findViewById<TextView>(R.id.tv_reward)
            val tvButton1 = itemView.findViewById<TextView>(R.id.tv_button1)
            val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
            tvReward.text = "+" + PointCalculator.calculate(
                UserStore.getUser(activity).point,
                UserStore.getUser(activity).startDoublePoint,
                idiomExtraRewardParams[index].rewardPoint
            ) + "金币"
            // Status character 1 means the tier is already claimed: a grey disabled button and a
            // full bar.
            if (data.idiomExtraRewardStatus[index].toString() == "1") {
                tvStatus.text = "已完成"
                tvButton1.text = "已领取"
                progressBar.max = 10
                progressBar.progress = 10
                tvButton1.setTextColor(Color.parseColor("#C0B39F"))
                tvButton1.setBackgroundResource(R.drawable.bg_button_disabled)
            } else if (IdiomRecordStore.getCorrectCount(activity, UserStore.getToken(activity)) >= needCount) {
                tvStatus.text = "已完成"
                tvButton1.text = ""
                tvButton1.setTextColor(Color.parseColor("#FF2212"))
                tvButton1.setBackgroundResource(R.drawable.bg_button_enabled)
                tvButton1.onClickDebounce { dialog.dismiss(); onOK(index) }
                progressBar.max = 10
                progressBar.progress = 10
            } else {
                tvButton1.setTextColor(Color.parseColor("#C0B39F"))
                tvStatus.text = "再答对" + (needCount - IdiomRecordStore.getCorrectCount(activity, UserStore.getToken(activity))) + "题"
                tvButton1.text = "未完成"
                tvButton1.setBackgroundResource(R.drawable.bg_button_disabled)
                // The bar counts answers within this tier: successGuessNum minus the shortfall,
                // never below 0.
                progressBar.max = idiomExtraRewardParams[index].successGuessNum
                progressBar.progress =
                    if (idiomExtraRewardParams[index].successGuessNum - (needCount - IdiomRecordStore.getCorrectCount(activity, UserStore.getToken(activity))) < 0) 0
                    else idiomExtraRewardParams[index].successGuessNum - (needCount - IdiomRecordStore.getCorrectCount(activity, UserStore.getToken(activity)))
            }
            rewardList.addView(itemView)
        }

        dialog.setContentView(dialogView)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
        return activity
    }

    /**
     * 达标赛报名成功弹窗
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun showRaceDialog(
        point: Int,
        activity: Activity,
        onOK: () -> Unit
    ): Activity {
        // No guards; all texts are built from the current clock.
        val dialog = Dialog(activity, R.style.RewardDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(LayoutIds.getRaceDialog(activity.packageName), null)

        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_race_title)
        val tvSignDate = dialogView.findViewById<TextView>(R.id.tv_sign_date)
        val tvStartTime = dialogView.findViewById<TextView>(R.id.tv_start_time)
        val tvEndTime = dialogView.findViewById<TextView>(R.id.tv_end_time)
        val tvSettleTime = dialogView.findViewById<TextView>(R.id.tv_settle_time)
        val btnOk = dialogView.findViewById<TextView>(R.id.tv_button)
        val btnClose: View = dialogView.findViewById<ImageView>(R.id.iv_race_close)

        // tomorrow and raceDay are both today plus one day, and dayAfterTomorrow is plus two;
        // Calendar.add rolls over month and year ends. For day D, the title uses D+1 as MMdd,
        // sign-up shows D, start and end show D+1 at 00:00 and 23:59, and settlement shows D+2 at
        // 00:00.
        val format: DateFormat = SimpleDateFormat("MMdd")
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DATE, 1)
        val dayAfterTomorrow = Calendar.getInstance()
        dayAfterTomorrow.add(Calendar.DATE, 2)
        val raceDay = Calendar.getInstance()
        raceDay.add(Calendar.DATE, 1)
        tvTitle.text = "成功报名" + format.format(raceDay.time) + "期达标赛"
        tvSignDate.text = SimpleDateFormat("MM月dd日").format(Date()) + "(今天)"
        tvStartTime.text = SimpleDateFormat("MM月dd日").format(tomorrow.time) + "(00:00)"
        tvEndTime.text = SimpleDateFormat("MM月dd日").format(tomorrow.time) + "(23:59)"
        tvSettleTime.text = SimpleDateFormat("MM月dd日").format(dayAfterTomorrow.time) + "(00:00)"
        btnOk.text = "领取奖励" + point + "金币"
        // These are plain listeners, not debounced: OK dismisses then calls onOK, and close only
        // dismisses.
        btnOk.setOnClickListener {
            dialog.dismiss()
            onOK()
        }
        btnClose.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(dialogView)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        // Back stays enabled, and it closes the dialog without calling onOK.
        dialog.setCanceledOnTouchOutside(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
        return activity
    }

    /**
     * 允许/关闭选择弹窗
     */
    fun showPermissionDialog(
        activity: Activity,
        onOK: () -> Unit,
        onClose: () -> Unit
    ) {
        // Returns Unit. Allow and close each get a listener built from the dialog and their
        // callback, and back and outside taps are off, so these are the only exits.
        val layoutId = LayoutIds.getPermissionDialog(activity.packageName)
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(layoutId, null)

        val tvAllow = dialogView.findViewById<TextView>(R.id.tv_allow)
        val tvClose = dialogView.findViewById<TextView>(R.id.tv_close)
        tvAllow.onClickDebounce(PermissionAllowListener(dialog, onOK))
        tvClose.onClickDebounce(PermissionCloseListener(dialog, onClose))

        dialog.setContentView(dialogView)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * 提现弹窗
     */
    fun showWithdrawDialog(
        activity: Activity,
        onOK: () -> Unit = NoOpWithdrawOk,
        onCancel: () -> Unit = {}
    ): Activity {
        // tv_allow is bound to onOK and tv_not_allow to onCancel, both with the dialog; back and
        // outside taps are off.
        val dialog = Dialog(activity, R.style.CommonDialog)
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(LayoutIds.getWithdrawDialog(activity.packageName), null)

        val tvNotAllow = dialogView.findViewById<TextView>(R.id.tv_not_allow)
        val tvAllow = dialogView.findViewById<TextView>(R.id.tv_allow)
        tvAllow.onClickDebounce(WithdrawConfirmListener(dialog, onOK))
        tvNotAllow.onClickDebounce(WithdrawCancelListener(dialog, onCancel))

        dialog.setContentView(dialogView)
        dialog.setOnShowListener { dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
        return activity
    }

    // ---------------- 调用方使用的其他名称 ----------------

    fun showGuideDialog(activity: Activity, onOK: () -> Unit = {}, onCancel: () -> Unit = {}): Activity =
        showVideoDialog(activity, onOK, onCancel)

    /**
     * Forwards to the real-name form, passing url and onCompleted unchanged.
     */
    fun showBindInviteDialog(
        activity: Activity,
        url: String,
        onCompleted: (name: String, idCard: String, phone: String) -> Unit
    ): Dialog = showRealNameDialog(activity, url, onCompleted)

    /**
     * Forwards to the full-screen dialog that dismisses itself after 2000 ms.
     */
    fun showRealNameSuccessDialog(activity: FragmentActivity): Dialog = showAutoDismissDialog(activity)

    /** The red-packet dialog; its own countdown is fixed, so [countDownTime] and [isCloseButtonVisible] go unused. */
    fun showCountDownDialog(
        activity: Activity,
        isDramaMode: Boolean,
        coin: Int,
        point: Int,
        money: Float,
        countDownTime: Int,
        onOK: (dialog: Dialog) -> Unit,
        onCancel: () -> Unit,
        isCloseButtonVisible: Boolean
    ): Activity = showRedPacketDialog(activity, isDramaMode, coin, point, money, onOK = { onOK(it!!) }, onCancel = onCancel)

    /**
     * onCloseListener becomes onCancel, so it also runs when a guard blocks the reward dialog;
     * onOK keeps its no-op default.
     */
    fun showGoldDialog(
        activity: Activity,
        isDramaMode: Boolean,
        coin: Int,
        point: Int,
        money: Float,
        onCloseListener: () -> Unit = {}
    ): Activity = showRewardDialog(activity, isDramaMode, coin, point, money, onCancel = onCloseListener)

    /**
     * onReceiveClick takes a non-null Dialog, so the adapter applies it!!, which throws
     * NullPointerException if the OK listener passes null.
     */
    fun showExchangeDialog(activity: Activity, coins: Int, title: String, onReceiveClick: (dialog: Dialog) -> Unit): Activity =
        showExtraRewardDialog(activity, coins, title, onOK = { onReceiveClick(it!!) })

    /**
     * Forwards every argument unchanged to showDoubleRedPacketOpenDialog.
     */
    fun showRedPacketOpenDialog(
        context: Activity,
        appIcon: Int,
        appName: String,
        onConfirm: (dialog: Dialog) -> Unit,
        onClose: () -> Unit
    ): Activity = showDoubleRedPacketOpenDialog(context, appIcon, appName, onConfirm, onClose)

    /**
     * Returns whatever showPrivacyDialog returns, which is Unit.
     */
    fun showAgreementDialog(
        activity: Activity,
        isFirstShow: Boolean = true,
        simpleStyle: Boolean = false,
        onAgree: () -> Unit = {},
        onDisagree: () -> Unit = {}
    ) = showPrivacyDialog(activity, isFirstShow, simpleStyle, onAgree, onDisagree)
}
