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
    // This relies on a second start() returning the same base URL, so the time URL reaches the
    // same server.
    PreferenceHelper.put("timeUrl", StubServer.start() + "time")
}

/** Runs the main looper until [done] holds: requests run on IO threads and call back on the main thread. */
fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // Fails the test after timeoutMs (30 s by default) rather than hanging.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets IO threads progress between looper runs.
        Thread.sleep(5)
    }
}

/**
 * Waits out the requests the test's app still has open, running their answers on the main looper (which may send
 * more). Before a tap on a page just opened, this is the wait for its loads on opening, whose answers, handled after
 * the tap's own, would undo what the tap brought. At a test's end, it keeps them from being handled in the next test:
 * the stores all write through AppHolder's application, which by then is the next test's. OkHttp names a call's
 * thread "OkHttp <url>" until the call's callback has run; the quiet 100 ms cover the hand-over between an answer and
 * a request it starts.
 */
fun waitOutRequests() {
    var quietSince = System.currentTimeMillis()
    idleUntil {
        // Any open OkHttp call restarts the quiet period. For example, an answer at t=0 that sends
        // another request at t=40 ms keeps the wait going.
        if (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) quietSince = System.currentTimeMillis()
        System.currentTimeMillis() - quietSince >= 100
    }
}
