/*
 * Shows the clean-device screen. onCreate makes the status bar translucent on KitKat and up and
 * starts a flip animator on the rocket image. It also loads a native ad and fades in the done
 * layout. The listener on that fade is handed a second, separate animation for the rocket.
 */
package com.mobile.antivirus.security.activities;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;
import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;

public class SafeActivity extends BaseToolbarActivity {

    private View doneLayout;

    private ImageView rocketImage;

    NativeExpressAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_safe);
        doneLayout = this.findViewById(R.id.ll_done);
        rocketImage = (ImageView) this.findViewById(R.id.img_rocket);

        // The cast needs flip_left_in to have a set at its root. setTarget points every child
        // animator at the rocket image.
        AnimatorSet afterDone = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip_left_in);
        afterDone.setTarget(rocketImage);

        adView = (NativeExpressAdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Two instances are loaded from one resource because each view animation keeps its own
        // running state.
        final Animation rocketViewShow = AnimationUtils.loadAnimation(this,
                R.anim.view_show);

        final Animation doneViewShow = AnimationUtils.loadAnimation(this,
                R.anim.view_show);
        doneViewShow.setAnimationListener(new SafeAnimationEndListener(this, rocketViewShow));
        doneLayout.startAnimation(doneViewShow);
        afterDone.start();
    }
}
