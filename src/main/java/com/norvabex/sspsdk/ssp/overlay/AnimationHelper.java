/*
 * Starts a one-off float ObjectAnimator on a named view property, from start to end over the given
 * duration, with no repeat or listener.
 */
package com.norvabex.sspsdk.ssp.overlay;

import android.animation.ObjectAnimator;
import android.view.View;

class AnimationHelper {

    public static void animateProperty(View view, String propertyName, float startValue, float endValue, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, startValue, endValue);
        animator.setDuration(duration);
        animator.setTarget(view);
        animator.start();
    }
}
