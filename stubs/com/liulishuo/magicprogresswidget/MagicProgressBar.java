// Stand-in for the MagicProgressWidget library: a rounded horizontal bar that shows a fraction.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF rect = new RectF();
    float fraction;

    public MagicProgressBar(Context context) {
        super(context);
    }

    /**
     * Attributes go only to View; the library reads fill and background colours from them.
     */
    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        rect.set(0f, 0f, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        rect.set(0f, 0f, fraction * getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
