/*
 * Translate animation whose path is a quadratic Bezier curve instead of a straight line. The
 * superclass gets the same deltas, but each frame applyTransformation replaces the matrix with the
 * curve point for the interpolated time, bending the path through a control point.
 */
package com.mobile.antivirus.security.animation;

import android.graphics.Matrix;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public final class BezierTranslateAnimation extends TranslateAnimation {

    private float startX = 0;
    private float endX = 0;
    private float startY = 0;
    private float endY = 0;

    private float controlX;
    private float controlY;

    // Constructor
    public BezierTranslateAnimation(float toXDelta, float toYDelta, float controlX) {
        super(0f, toXDelta, 0f, toYDelta);

        startX = 0;
        endX = toXDelta;
        startY = 0;
        endY = toYDelta;

        this.controlX = controlX;
        // The vertical control point is fixed, and screen y grows downward, so the curve bows
        // upward above the straight path whatever toYDelta is.
        this.controlY = -200f;
    }

    // Moves along a quadratic Bezier curve from the start point through the control point to the end point
    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation t) {

        float newX = 0;
        float newY = 0;

        // An axis with no movement keeps its offset at 0 and skips the curve, so its control value
        // has no effect there.
        if (startX != endX) {
            // Bezier formula (1-t)^2*start + 2(1-t)t*control + t^2*end; e.g. endX 100, controlX
            // 200 at t 0.5 gives 0 + 100 + 25 = 125, overshooting the end before returning.
            newX = (float) (((1.0 - interpolatedTime) * (1.0 - interpolatedTime)) * startX + 2.0
                    * (1.0 - interpolatedTime) * interpolatedTime * controlX + interpolatedTime
                    * interpolatedTime * endX);
        }

        if (startY != endY) {
            newY = (float) (((1.0 - interpolatedTime) * (1.0 - interpolatedTime)) * startY + 2.0
                    * (1.0 - interpolatedTime) * interpolatedTime * controlY + interpolatedTime
                    * interpolatedTime * endY);
        }

        final Matrix m = t.getMatrix();

        // setTranslate replaces the whole matrix, so only the curve offset applies and the
        // superclass's straight-line translation is not used.
        m.setTranslate(newX, newY);
    }

}
