/*
 * Draws an indeterminate spinner whose angle and arc length are worked out from elapsed uptime on
 * each frame, with no animator object. The two setters change a paint and request a redraw. onDraw
 * measures the stroke, draws the ring, then the arc, and asks for the next frame while the view is
 * shown.
 */
package com.dalsabex.cmp.function.sweettoast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate circular progress: a highlight arc that turns and grows and shrinks over a ring
 * in the bar background colour. It keeps drawing while it is shown.
 */
public class MaterialProgress extends View {

    private static final long TURN_TIME = 1200;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    /**
     * The phase of the spin counts from construction, so each new instance starts at the top with
     * the shortest arc.
     */
    private final long mStartTime = SystemClock.uptimeMillis();

    public MaterialProgress(Context context) {
        this(context, null);
    }

    public MaterialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setColor(Color.WHITE);
        mBgPaint.setColor(Color.TRANSPARENT);
    }

    public void setHighlightColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    public void setBarBgColor(int color) {
        mBgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A tenth of the shorter side in integer division, at least 2 px; a 95 px view gets a
        // stroke of 9.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10);
        mBarPaint.setStrokeWidth(stroke);
        mBgPaint.setStrokeWidth(stroke);
        // Inset by the whole stroke width, more than the half that a centred stroke reaches
        // outside its path, so the ring is not clipped at the padding.
        mBounds.set(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        canvas.drawArc(mBounds, 0, 360, false, mBgPaint);

        // Fraction of the current 1200 ms turn, from 0 up to just under 1; 1500 ms after
        // construction gives 300 / 1200 = 0.25.
        float turn = (SystemClock.uptimeMillis() - mStartTime) % TURN_TIME / (float) TURN_TIME;
        // Grows from 40° at the start of a turn to 270° at mid-turn and back; at 0.25, sin(π/4) ≈
        // 0.707 gives about 202.6°.
        float sweep = 40 + 230 * (float) Math.abs(Math.sin(Math.PI * turn));
        // The -90 puts the start of a turn at the top; at 0.25 the arc starts at 0°, the
        // right-hand side.
        canvas.drawArc(mBounds, 360 * turn - 90, sweep, false, mBarPaint);
        // While the view is hidden no next frame is requested, so the loop stops until something
        // invalidates the view again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
