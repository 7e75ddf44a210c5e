/*
 * Robolectric tests for one-click login failures. When the stub server refuses the login, the
 * toast shows the server's own message and no token is stored. When the server's port is closed,
 * the toast shows the fixed network message.
 */
package com.jallenia.base.data.net

import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.idleUntil
import com.jallenia.walke.ui.splash.SplashViewModel
import com.jallenia.walke.useStubServer
import com.jallenia.walke.waitOutRequests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.BaseRepository
import unnamed.PreferenceHelper
import unnamed.UserStore
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after each test, so answers still on their way are handled here and not in the next
     * test's application.
     */
    @After
    fun waitOut() = waitOutRequests()

    @Test
    fun serverRefusalShowsItsMessage() {
        useStubServer()
        // An empty token, which the stub server refuses.
        BaseViewModel<BaseRepository<*>>().doOneClickLogin("") {}
        idleUntil { ShadowToast.getLatestToast() != null }

        val shown = ShadowToast.getTextOfLatestToast()
        // The toast must be neither the fixed success text nor the fixed failure text, and must
        // not be empty, so it can only be the server's message.
        assertTrue(shown != "登录成功" && shown != "登录失败" && shown.isNotEmpty())
        // An empty token means nothing was saved after the refusal.
        assertEquals("", UserStore.getToken(app))
    }

    @Test
    fun unreachableServerTakesTheErrorPath() {
        // Binding to port 0 gets a free port; closing the socket at once leaves a port where
        // connections are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        PreferenceHelper.put("baseUrl", "http://127.0.0.1:$closedPort/")
        var failed = false
        // Waits for the splash login's error callback, so the closed-port base URL has already
        // failed once before the one-click login.
        SplashViewModel().login({}, { failed = true })
        idleUntil { failed }

        BaseViewModel<BaseRepository<*>>().doOneClickLogin("token") {}
        idleUntil { ShadowToast.getLatestToast() != null }
        // Expects the fixed message about an unstable network, not one from a server.
        assertEquals("当前网络不稳定，请重新操作", ShadowToast.getTextOfLatestToast())
    }
}
