package com.jallenia.walke

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cstswalk.duoduo.R
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/** Like idleUntil, letting the main looper's clock run on (the splash's and the dialogs' delayed posts). */
private fun runUntil(done: () -> Boolean) = idleUntil {
    // Each round moves the clock 100 ms so delayed posts come due. idleUntil alone runs only what
    // is due now.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    done()
}

/**
 * Only a dialog still showing counts, since the latest one may already be dismissed.
 */
private fun showing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/**
 * The keys are weak so an earlier test's MainActivity can be collected. backShowingGold needs the
 * controller to pause and resume it.
 */
private val controllers = WeakHashMap<MainActivity, ActivityController<MainActivity>>()

/**
 * The app as a new user starts it: the launcher's splash (the privacy dialog accepted), then MainActivity on the
 * home tab, with the home's task chain gone through (the red packet opened and claimed, the sign-in closed, the
 * double mode declined for the plain one, so that rewards keep their base amounts).
 */
fun homeFromLauncher(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    var next: Intent? = null
    runUntil {
        // Every round taps allow if the privacy dialog is up, since it appears only after a delay.
        showing()?.findViewById<View>(R.id.tv_allow)?.performClick()
        // nextStartedActivity returns an intent once, so the first one is kept rather than
        // overwritten with null.
        next = next ?: shadowOf(splash).nextStartedActivity
        next != null
    }
    assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { controllers[it.get()] = it }.get()
    var declined = false
    runUntil {
        val dialog = showing()
        fun tap(id: Int) = dialog!!.findViewById<View>(id).performClick()
        // Whichever dialog of the chain is up is answered, identified by a view it holds. Rounds
        // with no dialog just run the clock.
        when {
            dialog == null -> {}
            dialog.findViewById<View>(R.id.iv_open) != null -> tap(R.id.iv_open)
            dialog.findViewById<View>(R.id.iv_light) != null -> tap(R.id.tv_button)
            dialog.findViewById<View>(R.id.tv_sign_title) != null -> tap(R.id.iv_close)
            dialog.findViewById<View>(R.id.tv_balance) != null -> tap(R.id.fl_button)
            dialog.findViewById<View>(R.id.tv_close_task) != null -> {
                declined = true
                tap(R.id.tv_close_task)
            }
        }
        // The chain is done only once the double mode is declined, no dialog remains and the home
        // fragment has its view.
        declined && showing() == null && main.supportFragmentManager.fragments.any { it is MainFragment && it.view != null }
    }
    return main
}

fun home(main: MainActivity): MainFragment = main.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment

/**
 * Taps the home's control [id], which the user sees, and opens the screen it starts, which must be [screen]; returns
 * once the screen's loads on opening are answered, as a user waits for the page to fill in before tapping it.
 */
fun <T : Activity> MainActivity.openFromHome(id: Int, screen: Class<T>): ActivityController<T> {
    val control = home(this).requireView().findViewById<View>(id)
    // A hidden control fails here, because a user can only tap what is shown.
    assertTrue(control.isShown)
    control.performClick()
    val started = shadowOf(this).nextStartedActivity
    assertEquals(screen.name, started.component!!.className)
    // Waiting here means the new screen's opening answers cannot land after the test's taps and
    // undo them.
    return Robolectric.buildActivity(screen, started).setup().also { waitOutRequests() }
}

/**
 * Closes [screen] and comes back to MainActivity, as the back key does, then waits until the home and then the my
 * page (its tab tapped) show [gold].
 */
fun MainActivity.backShowingGold(screen: ActivityController<*>, gold: Int) {
    // MainActivity pauses before the screen is destroyed and resumes after, as going back does.
    controllers.getValue(this).pause()
    screen.pause().stop().destroy()
    controllers.getValue(this).resume()
    val shown = home(this).requireView().findViewById<TextView>(R.id.tv_main_goold)
    runUntil { shown.text.toString() == "$gold" }
    // Child 4 of the tab bar is the my page's tab.
    findViewById<ViewGroup>(R.id.tab_container).getChildAt(4).performClick()
    runUntil { supportFragmentManager.fragments.any { it.view?.findViewById<TextView>(R.id.tv_before_total_income)?.text?.toString() == "$gold" } }
}
