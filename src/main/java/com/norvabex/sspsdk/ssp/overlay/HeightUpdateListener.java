package com.norvabex.sspsdk.ssp.overlay;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Sets the half-screen layout's height to each animated value.
 */
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final HalfScreenLayout owner;

    HeightUpdateListener(HalfScreenLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = owner.getLayoutParams();
        params.height = (int) (float) animation.getAnimatedValue();
        owner.setLayoutParams(params);
    }
}
