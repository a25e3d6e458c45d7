/*
 * A LinearLayout whose background is a rounded-rectangle GradientDrawable rebuilt from a stored
 * color and radius. Construction starts from a default color and a 6 dp radius. Each setter
 * replaces one of the two values and rebuilds the drawable, keeping the other, so color and radius
 * can be set in either order.
 */
package com.dalsabex.cmp.function.sweettoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * description:弹窗布局的背景 布局
 */

public class SweetToastBgLayout extends LinearLayout {
    private int mBgColor;
    private float mCornerRadius;

    public SweetToastBgLayout(Context context) {
        this(context, null);
    }

    public SweetToastBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SweetToastBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBgColor = ContextCompat.getColor(getContext(), R.color.st_default_bg_color);
        // The radius field always holds pixels; dp values are converted before they are stored.
        mCornerRadius = DensityUtil.convertDpToPx(getContext(), 6.0F);

        setBackground(mBgColor, mCornerRadius);
    }

    /**
     * Creates a new drawable on every call; this private overload is separate from View's
     * setBackground(Drawable).
     */
    private void setBackground(int color, float cornerRadius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);

        // setBackground(Drawable) exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置圆角大小,参数值为dp
     */
    public void setCornerRadiusDp(float dp) {
        // Converts dp to px; setCornerRadiusPx below takes pixels as they are.
        mCornerRadius = DensityUtil.convertDpToPx(getContext(), dp);
        setBackground(mBgColor, mCornerRadius);
    }

    /**
     * 设置圆角大小,参数值为px
     */
    public void setCornerRadiusPx(float radiusPx) {
        mCornerRadius = radiusPx;
        setBackground(mBgColor, mCornerRadius);
    }


    /**
     * 设置背景颜色
     * @param colorRes 颜色
     */
    public void setBackgroundColorRes(@ColorRes int colorRes){
        // Resolves the resource id to a color int before rebuilding the drawable.
        mBgColor = ContextCompat.getColor(getContext(), colorRes);
        setBackground(mBgColor, mCornerRadius);
    }


    /**
     * The raw color is kept in the rounded drawable instead of the plain color background View
     * would otherwise set.
     */
    @Override
    public void setBackgroundColor(int color){
        mBgColor = color;
        setBackground(mBgColor, mCornerRadius);
    }
}
