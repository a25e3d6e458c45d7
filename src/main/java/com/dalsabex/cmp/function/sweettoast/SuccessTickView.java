package com.dalsabex.cmp.function.sweettoast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The tick of the success toast and dialog: its short stroke grows first, then its long stroke.
 * The drawing runs as a view Animation, so clearAnimation() stops it.
 */
public class SuccessTickView extends View {

    private static final int TICK_COLOR = Color.parseColor("#A5DC86");
    private static final long TICK_DURATION = 750;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress = 1.0F;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(TICK_COLOR);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startTickAnim() {
        mProgress = 0;
        invalidate();
        Animation tickAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                mProgress = interpolatedTime;
                invalidate();
            }
        };
        tickAnim.setDuration(TICK_DURATION);
        startAnimation(tickAnim);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        mProgress = 1.0F;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        mPaint.setStrokeWidth(Math.max(2, Math.min(w, h) / 12));
        // The tick: from (0.2, 0.55) down to (0.42, 0.75), then up to (0.8, 0.3), as parts of
        // the view; the short stroke takes the first third of the animation.
        float shortPart = Math.min(1.0F, mProgress * 3);
        float longPart = Math.max(0, (mProgress * 3 - 1) / 2);
        float x0 = 0.2F * w, y0 = 0.55F * h, x1 = 0.42F * w, y1 = 0.75F * h, x2 = 0.8F * w, y2 = 0.3F * h;
        canvas.drawLine(x0, y0, x0 + (x1 - x0) * shortPart, y0 + (y1 - y0) * shortPart, mPaint);
        if (longPart > 0) {
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * longPart, y1 + (y2 - y1) * longPart, mPaint);
        }
    }
}
