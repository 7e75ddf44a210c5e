/*
 * Exercises sign-in and binding against StubServer: phone sign-in with a sent code, the binding
 * mode chosen by the from extra, the choose-login screen's links and agreement check, and the
 * WeChat entry's responses. Each test starts from a freshly signed-up user, and waitOut lets
 * pending requests finish afterwards. A tap that follows another goes through later(), since
 * without it the second click falls inside the debounce and is ignored.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cstswalk.duoduo.R
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.homeFromLauncher
import com.jallenia.walke.idleUntil
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import com.jallenia.walke.wxapi.WXEntryActivity
import com.jallenia.walke.wxapi.WechatBinder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.UserStore
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signUp() {
        useStubServer()
        var done = false
        // Only the success callback sets done, so each test begins signed in.
        SplashViewModel().login({ done = true }, {})
        idleUntil { done }
    }

    /**
     * Lets requests started by a test finish before the next test's setup.
     */
    @After
    fun waitOut() = waitOutRequests()

    /** Lets the clicks' debounce (500 ms) pass: clickDelay's on the looper's clock, the code button's own on the wall clock. */
    private fun later() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The 600 ms sleep exceeds the 500 ms by a margin, because idling the looper does not move
        // the wall clock.
        Thread.sleep(600)
    }

    @Test
    fun phoneSignInRefusesABadNumberThenSignsInWithTheSentCode() {
        val controller = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        val activity = controller.get()
        assertEquals("手机号登录", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val phone = activity.findViewById<EditText>(R.id.et_phone)
        val getCode = activity.findViewById<TextView>(R.id.tv_get_code)

        // Seven digits are refused before any request, so StubServer stores no code and the button
        // keeps its label.
        phone.setText("1380013")
        getCode.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(StubServer.smsCode("1380013"))
        assertEquals("获取验证码", getCode.text.toString())

        later()
        phone.setText("13800138000")
        getCode.performClick()
        // The 60S countdown starts only after the server has accepted the number.
        idleUntil { getCode.text.toString() == "60S" }
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())

        later()
        // Takes the code StubServer stored for this number.
        activity.findViewById<EditText>(R.id.et_code).setText(StubServer.smsCode("13800138000"))
        val login = activity.findViewById<View>(R.id.rl_login)
        login.performClick()
        // With a valid code, an unchecked agreement still blocks sign-in.
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast())

        later()
        activity.findViewById<View>(R.id.agreement_check).performClick()
        login.performClick()
        idleUntil { activity.isFinishing }
        // The server's user for the new token now carries the number, and the local store marks
        // the mobile as bound.
        assertEquals("13800138000", StubServer.user(UserStore.getToken(app))!!.mobile)
        assertEquals(1, UserStore.getUser(app).bindMobile)
        controller.destroy()
    }

    @Test
    fun phoneScreenBindsWithFromOneAndClosesOnAUserUpdate() {
        // from set to 1 puts the screen in its binding mode, as the title then shows.
        val intent = Intent(app, PhoneLoginActivity::class.java).putExtra("from", 1)
        val controller = Robolectric.buildActivity(PhoneLoginActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("绑定手机号", activity.findViewById<TextView>(R.id.tv_title).text.toString())

        EventBus.getDefault().post(UpdateUserInformationEvent(false, true))
        assertTrue(activity.isFinishing)
        controller.destroy()
        // Destroying the activity unregisters it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity))
    }

    @Test
    fun chooseLoginOpensPhoneLoginAgreementsAndAsksForWeChat() {
        val controller = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup()
        val activity = controller.get()

        activity.findViewById<View>(R.id.rl_phone_login).performClick()
        // nextStartedActivity takes the intent the click started.
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.agree_check).performClick()
        // The agreement is checked, so the toast that follows comes from the missing WeChat app
        // under Robolectric, not from the agreement check.
        activity.findViewById<View>(R.id.rl_wechat_login).performClick()
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast())

        val text = activity.findViewById<TextView>(R.id.tv_agreement).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The agreement text holds exactly two clickable spans, in this order.
        assertEquals(listOf("《用户协议》", "《隐私协议》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        links[0].onClick(activity.findViewById(R.id.tv_agreement))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("page/terms?status=001"))

        // Back from a sign-in that changed the account: the screen closes.
        controller.pause()
        UserStore.saveToken(app, "another account")
        controller.resume()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chooseLoginAsksForTheAgreementBeforeWeChat() {
        val main = homeFromLauncher()
        // Opens the fifth tab and waits out its loads, so MyFragment's view exists before the
        // lookup.
        main.findViewById<ViewGroup>(R.id.tab_container).getChildAt(4).performClick()
        waitOutRequests()
        main.supportFragmentManager.fragments.first { it is MyFragment }.requireView().findViewById<View>(R.id.tv_login).performClick()
        // Builds the choose-login screen from the intent the my page started. Here the agreement
        // is left unchecked.
        val choose = Robolectric.buildActivity(ChooseLoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        choose.findViewById<View>(R.id.rl_wechat_login).performClick()
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatAuthResponseBindsWeChatForTheUser() {
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A successful auth response carries a code and a state, which onResp passes on to bind
        // WeChat.
        val resp = SendAuth.Resp().apply { code = "wechat-auth-code"; state = "withdraw" }
        activity.onResp(resp)
        idleUntil { activity.isFinishing }

        assertTrue(StubServer.user(UserStore.getToken(app))!!.wechatBound)
        assertEquals(1, UserStore.getUser(app).bindWechat)
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCancelledWeChatAuthClosesTheEntryWithoutBinding() {
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A cancelled response finishes the entry at once, without idling the looper.
        activity.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertTrue(activity.isFinishing)
        assertFalse(StubServer.user(UserStore.getToken(app))!!.wechatBound)
    }

    @Test
    fun withdrawsWeChatBinderAsksWeChatAndTheEntryClosesWithoutAnAnswer() {
        WechatBinder().bind("withdraw")
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast())

        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // An entry opened without any response stays open until one second of looper time passes.
        assertFalse(activity.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
    }
}
