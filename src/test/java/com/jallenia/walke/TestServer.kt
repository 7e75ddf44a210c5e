package com.jallenia.walke

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import unnamed.LoadingDialogManager
import unnamed.PreferenceHelper

/** Points the app (its server and its time service) at the stand-in server, with fresh state. */
fun useStubServer() {
    StubServer.reset()
    // A loading dialog left open by an earlier test's app is not this test's to close.
    LoadingDialogManager::class.java.getDeclaredField("loadingDialog").apply { isAccessible = true }.set(null, null)
    PreferenceHelper.put("baseUrl", StubServer.start())
    PreferenceHelper.put("timeUrl", StubServer.start() + "time")
}

/** Runs the main looper until [done] holds: requests run on IO threads and call back on the main thread. */
fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
