package com.jallenia.base.presenter

import com.jallenia.walke.idleUntil
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.UserStore

@RunWith(RobolectricTestRunner::class)
class AccountPresentersTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signUp() {
        useStubServer()
        var done = false
        SplashViewModel().login({ done = true }, {})
        idleUntil { done }
    }

    @Test
    fun logoutGivesANewTourist() {
        val before = UserStore.getToken(app)
        var done = false
        LoginPresenter().logout(app) { done = true }
        idleUntil { done }

        val after = UserStore.getToken(app)
        assertNotEquals(before, after)
        assertNotNull(StubServer.user(after))
    }

    @Test
    fun phoneLoginWithTheSentCodeBindsTheMobile() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val presenter = PhoneLoginActivityPresenter()
        var sent = false
        presenter.sendMobileCode(activity, "13800138000") { sent = true }
        idleUntil { sent }
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())

        var wrong = false
        presenter.phoneLogin(activity, "13800138000", "000000") { wrong = true }
        idleUntil { ShadowToast.getTextOfLatestToast() != "发送成功" }
        assertTrue(!wrong)

        var signedIn = false
        presenter.phoneLogin(activity, "13800138000", StubServer.smsCode("13800138000")!!) { signedIn = true }
        idleUntil { signedIn }
        assertEquals("13800138000", StubServer.user(UserStore.getToken(app))!!.mobile)
    }

    @Test
    fun withdrawListShowsTheServersAmounts() {
        val presenter = WithdrawActivityPresenter()
        presenter.postWithDraw()
        idleUntil { presenter.withdrawList.value != null }
        assertTrue(presenter.withdrawList.value!!.isNotEmpty())
    }
}
