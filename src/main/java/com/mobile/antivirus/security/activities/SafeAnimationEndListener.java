/*
 * Chains two animations on SafeActivity. Attached to the first animation, its end starts the
 * ready-made rocketViewShow on img_rocket, while start and repeat do nothing.
 */
package com.mobile.antivirus.security.activities;

import android.view.animation.Animation;

import com.mobile.antivirus.security.R;

/**
 * Shows the rocket once the done text has appeared.
 */
final class SafeAnimationEndListener implements Animation.AnimationListener {
    final SafeActivity activity;
    final Animation rocketViewShow;

    SafeAnimationEndListener(final SafeActivity activity, final Animation rocketViewShow) {
        this.activity = activity;
        this.rocketViewShow = rocketViewShow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is looked up at the moment the first animation ends.
        activity.findViewById(R.id.img_rocket).startAnimation(rocketViewShow);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
