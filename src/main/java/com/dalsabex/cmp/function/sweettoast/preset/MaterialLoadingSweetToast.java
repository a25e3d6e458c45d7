/*
 * Shows a toast holding a material-style progress bar with configurable colours. The constructor
 * records the highlight colour from resources and a transparent bar background, then inflates the
 * frame. onSubCreate finds the progress view and applies whatever colours are stored at that
 * moment.
 */
package com.dalsabex.cmp.function.sweettoast.preset;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsabex.cmp.function.sweettoast.MaterialProgress;
import com.dalsabex.cmp.function.sweettoast.R;
import com.dalsabex.cmp.function.sweettoast.SweetToast;

public class MaterialLoadingSweetToast extends SweetToast {

    MaterialProgress mMaterialProgress;
    /**
     * Holds a resolved colour value, not a resource id; the setters convert ids with
     * ContextCompat.getColor.
     */
    private int mDefaultHighlightColor;
    private int mDefaultBarBgColor;
    FrameLayout mProgressFrame;

    public MaterialLoadingSweetToast(Context context) {
        super(context);
        mDefaultHighlightColor = ContextCompat.getColor(mContext, R.color.st_material_progress_bar_color);
        mDefaultBarBgColor = Color.TRANSPARENT;
        mProgressFrame = (FrameLayout) View.inflate(mContext, R.layout.st_material_progress_frame, null);
        setView(mProgressFrame);
    }

    @Override
    protected void onSubCreate() {
        mMaterialProgress = (MaterialProgress) mProgressFrame.findViewById(R.id.material_progress);
        mMaterialProgress.setHighlightColor(mDefaultHighlightColor);
        mMaterialProgress.setBarBgColor(mDefaultBarBgColor);
    }

    /**
     * The setters only store the colour, and it reaches the view only in onSubCreate, so a call
     * made after that step does not change the bar. Both setters return this for chaining.
     */
    public MaterialLoadingSweetToast setHighlightColor(@ColorRes int colorId) {
        mDefaultHighlightColor = ContextCompat.getColor(mContext, colorId);
        return this;
    }

    public MaterialLoadingSweetToast setBarBgColor(@ColorRes int colorId) {
        mDefaultBarBgColor = ContextCompat.getColor(mContext, colorId);
        return this;
    }
}
