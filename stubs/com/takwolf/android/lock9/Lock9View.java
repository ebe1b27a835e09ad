// Stand-in for the Lock9View pattern library: a 3x3 pattern-lock view that reports the touched cells as digits.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final List<Integer> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack callBack;

    public Lock9View(Context context) {
        super(context);
    }

    /**
     * Attributes are ignored here; the library sets node images, line colour and width from them.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float centerX(int cell) {
        return ((cell - 1) % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int cell) {
        return ((cell - 1) / 3 + 0.5f) * getHeight() / 3f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float hit = 0.8f * radius();
            for (int cell = 1; cell <= 9; cell++) {
                float dx = event.getX() - centerX(cell);
                float dy = event.getY() - centerY(cell);
                if (dx * dx + dy * dy <= hit * hit && !pattern.contains(cell)) {
                    pattern.add(cell);
                    invalidate();
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (!pattern.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int cell : pattern) {
                    sb.append(cell);
                }
                if (callBack != null) {
                    callBack.onFinish(sb.toString());
                }
            }
            pattern.clear();
            invalidate();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pattern.clear();
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Plain dots and a fixed blue line; the library draws its node images instead.
        float dot = radius() * 0.25f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        for (int cell = 1; cell <= 9; cell++) {
            canvas.drawCircle(centerX(cell), centerY(cell), dot, paint);
        }
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        paint.setStrokeWidth(dot * 0.6f);
        for (int i = 0; i < pattern.size(); i++) {
            int cell = pattern.get(i);
            canvas.drawCircle(centerX(cell), centerY(cell), dot * 1.5f, paint);
            if (i > 0) {
                int prev = pattern.get(i - 1);
                canvas.drawLine(centerX(prev), centerY(prev), centerX(cell), centerY(cell), paint);
            }
        }
    }
}
