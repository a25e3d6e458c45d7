/*
 * Lays out children in a line and draws a 2-pixel frame over its edge in onDraw. The frame colour
 * is chosen by the replaced flag first, then the selected flag, and otherwise it is transparent.
 * setViewSelected notifies the listener and requests a redraw. setViewReplaced only stores the
 * flag, so its colour shows at the next redraw.
 */
package com.dalsabex.visualintercom.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalsabex.visualintercom.R;

/**
 * 线性窗口布局
 */
public class WindowLinearLayout extends LinearLayout {

    /**
     * Frame shows the selected colour when set, unless the replaced flag is also set.
     */
    private boolean mIsSelected = false;

    /**
     * Takes priority over the selected flag when choosing the frame colour.
     */
    private boolean mIsReplaced = false;

    private int mLayoutWidth;

    private int mLayoutHeight;

    private OnViewSelectedListener mSelectedListener;

    public WindowLinearLayout(Context context) {
        super(context);
    }

    public WindowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Read on every draw, so the frame follows size changes.
        mLayoutWidth = getMeasuredWidth();
        mLayoutHeight = getMeasuredHeight();
        Paint paint = new Paint();
        // Nothing is drawn before the view has a measured size.
        if (mLayoutWidth <= 0 || mLayoutHeight <= 0) {
            return;
        }
        else {
            // 设置填充样式空心
            paint.setStyle(Paint.Style.STROKE);
            // 线
            paint.setStrokeWidth(2);
            // 选中后窗口被替换（频道未全部显示时）
            if (mIsReplaced) {
                paint.setColor(getResources().getColor(R.color.window_frame_swaped_color));
            }
            else if (mIsSelected) {
                paint.setColor(getResources().getColor(R.color.window_frame_selected_color));
            }
            else {
                paint.setColor(Color.TRANSPARENT);
            }
            // 防锯齿
            paint.setAntiAlias(true);
            // Two square outlines, one on the edge and one inset by 2 px, each with a stroke of 2,
            // together make a thicker frame.
            RectF oval = new RectF(0, 0, mLayoutWidth, mLayoutHeight);
            // 屏幕最边框都画上边框了（防锯齿）
            canvas.drawRoundRect(oval, 0, 0, paint);
            oval = new RectF(2, 2, mLayoutWidth - 2, mLayoutHeight - 2);
            canvas.drawRoundRect(oval, 0, 0, paint);
        }

    }

    /** * 设置是否选中窗口 */
    public void setViewSelected(boolean isSelected) {
        mIsSelected = isSelected;

        if (mSelectedListener != null) {
            mSelectedListener.onViewSelected(isSelected);
        }
        // Redraws so the frame colour matches the new state.
        invalidate();
    }

    /** * 获取窗口是否被选中 */
    public boolean isViewSelected() {
        return mIsSelected;
    }

    public void setOnViewSelectedListener(OnViewSelectedListener listener) {
        mSelectedListener = listener;
    }

    /**
     * * 窗口是否被替换<br>
     * <br>
     * 屏幕窗口选中后（多频道预览，正被拖动，例：1，2窗口选中，拖动1替换到2）
     */
    public boolean isReplaced() {
        return mIsReplaced;
    }

    /** * 设置窗口被替换 */
    public void setViewReplaced(boolean isReplaced) {
        // Does not redraw; the colour updates on the next invalidate, for example from
        // setViewSelected.
        this.mIsReplaced = isReplaced;

    }

    /** * 视图选中状态回调 */
    public interface OnViewSelectedListener {
        /**
         * Called from setViewSelected with the new value, before the redraw.
         */
        void onViewSelected(boolean isSelected);
    }
}
