package com.jallenia.walke

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cstswalk.duoduo.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import unnamed.PreferenceHelper
import java.util.concurrent.TimeUnit

/**
 * The README's start: boots the app in Robolectric as Android would (the manifest's Application, then its
 * launcher activity) against the stand-in server, lets the main looper run and prints what the screen shows.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start()
        // Both the server and its time service point at the stub, so every request goes to it.
        PreferenceHelper.put("baseUrl", server)
        PreferenceHelper.put("timeUrl", server + "time")
        println("== started ${app.javaClass.name} (${app.packageName}), server at $server")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("== no launcher activity in the manifest yet: the Application alone is running")
            return
        }
        // The launcher activity (the splash), then each activity it starts in turn (the home screen).
        var intent: Intent? = launch
        var shown = 0
        // At most five screens, so activities that keep starting one another cannot loop forever.
        while (intent != null && shown < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shown++
            println("== screen: ${activity.javaClass.name}")
            printTexts(activity.window.decorView)
            // This is cleared so the inner loop waits for a new start from this screen.
            intent = null
            // Each screen gets 10 s of wall time. If nothing starts by then, the screen and any
            // dialog are printed as they are.
            val end = System.currentTimeMillis() + 10_000
            while (intent == null && System.currentTimeMillis() < end) {
                // The clock moves 100 ms so delayed posts run, and the sleep gives request threads
                // time to answer.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(10)
                intent = shadowOf(activity).nextStartedActivity
                // A first start waits for the privacy answer: the start agrees, as a user would.
                val privacy = ShadowDialog.getLatestDialog()
                if (privacy != null && privacy.isShowing && privacy.findViewById<View>(R.id.tv_allow) != null) {
                    println("== privacy dialog, answered 同意:")
                    printTexts(privacy.window!!.decorView)
                    privacy.findViewById<View>(R.id.tv_allow).performClick()
                }
            }
            if (intent == null) {
                println("== screen now: ${activity.javaClass.name}")
                printTexts(activity.window.decorView)
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                    println("== dialog:")
                    printTexts(it.window!!.decorView)
                }
            }
        }
    }

    private fun printTexts(view: View) {
        // Hidden views and their children are skipped, so only what a user could see is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
