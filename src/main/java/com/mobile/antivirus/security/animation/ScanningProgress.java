/*
 * Progress view that slides a background image down from the top of the frame as progress falls.
 * setProgress and window-focus gains both recompute the image's top margin from the current
 * height, so the visible part of the image grows as progress goes from 0 to 100.
 */
package com.mobile.antivirus.security.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobile.antivirus.security.R;

public class ScanningProgress extends FrameLayout {

    private Context context;
    private int progress;
    private ImageView progressImage;
    private Paint paint;
    private int topMargin;

    public ScanningProgress(Context context) {
        super(context);
        init(context);
    }

    public ScanningProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanningProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        this.context = context;
        progressImage = new ImageView(context);
        progressImage.setImageResource(R.mipmap.bg4);
        // Before layout getHeight() is 0, so this starts at 0; the real margin is set later by
        // updateTopMargin.
        topMargin = (int) (getHeight() * 1f);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        addView(progressImage, layoutParams);
    }

    public final void setProgress(int progress) {
        // Only values above 100 are capped; a negative value passes through and gives a margin
        // larger than the view's height.
        this.progress = (progress > 100) ? 100 : progress;
        updateTopMargin();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus arrives after layout, when getHeight() is finally known, so the margin is
        // recomputed here.
        if (hasFocus){
            updateTopMargin();
        }
    }

    private void updateTopMargin() {
        // Margin is the unfilled share of the height; e.g. height 400 and progress 25 give 400 *
        // 0.75 = 300, and progress 100 gives 0.
        topMargin = (int) (getHeight() * (1f -  progress / 100f));
        final ViewGroup.LayoutParams layoutParams = progressImage.getLayoutParams();
        if (layoutParams != null) (( LayoutParams ) layoutParams).topMargin = topMargin;
        progressImage.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
