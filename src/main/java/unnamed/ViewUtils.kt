/*
 * Stateless helpers that detach, show and animate views; a pulse started here runs until stopPulse
 * clears it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * 视图工具
 */
object ViewUtils {
    
    /**
     * Reports every touch event as handled.
     */
    private val touchListener = View.OnTouchListener { _, _ ->
        true
    }

    
    /**
     * Does nothing when the view is null or its parent is not a ViewGroup.
     */
    fun detachFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    
    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Starts a reward button's breathing pulse; [stopPulse] stops it. */
    fun startPulse(view: View) {
        // Scales up to 108% around the view's own centre.
        val pulse = ScaleAnimation(
            1f, 1.08f, 1f, 1.08f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        pulse.duration = 600
        pulse.repeatMode = Animation.REVERSE
        // With REVERSE mode, each 600 ms cycle grows then shrinks, repeating forever.
        pulse.repeatCount = Animation.INFINITE
        view.startAnimation(pulse)
    }

    fun stopPulse(view: View) {
        view.clearAnimation()
    }

    /** Shows the light behind a reward (a dialog's fl_animation). */
    fun showRewardLight(view: View) {
        makeVisible(view)
    }
}
