package com.norvabex.sspsdk.ssp.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.norvabex.sspsdk.component.button.DownloadButtonView;

/**
 * Puts the shaken button back upright when its rotation stops.
 */
class RotationAnimatorListener extends AnimatorListenerAdapter {

    final DownloadButtonView button;

    RotationAnimatorListener(DownloadButtonView button) {
        this.button = button;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        button.setRotation(0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.setRotation(0f);
    }
}
