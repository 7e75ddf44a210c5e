/*
 * Checks the app's startup under Robolectric. The manifest's App is the application, AppHolder
 * holds it, and StatusSource.status is "001". After the androidx startup provider runs, an
 * AppStateEvent must say foreground while an activity is showing. Once that activity pauses and
 * stops, another event must say background.
 */
package com.jallenia.walke

import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppHolder
import unnamed.AppStateEvent
import unnamed.StatusSource

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Each event's isBackground value, in the order it arrives; the assertions read only the last
     * one.
     */
    private val events = mutableListOf<Boolean>()

    @Subscribe
    fun onAppState(event: AppStateEvent) {
        events.add(event.isBackground)
    }

    @After
    fun tearDown() {
        // The default EventBus lives for the whole process, so a subscriber left registered would
        // keep receiving events in later tests.
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun applicationStartsThroughAppInitializer() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(App::class.java, app.javaClass)
        assertSame(app, AppHolder.application)
        assertEquals("001", StatusSource.status)

        // Registers before the startup provider runs, so events sent while it starts are heard.
        EventBus.getDefault().register(this)
        // The authority is the app's package name followed by ".androidx-startup", the form
        // androidx startup uses for its provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cstswalk.duoduo.androidx-startup")
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // Runs the lifecycle callbacks posted to the main looper, so the foreground event has
        // arrived before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // ProcessLifecycleOwner outlives each test's Application here, so earlier tests' listeners may hear it too.
        assertEquals(false, events.last())

        activity.pause().stop()
        // ProcessLifecycleOwner waits 700 ms after the last activity stops before it reports the
        // stop, so the clock is moved on one second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(true, events.last())
    }
}
