/*
 * Shows a toast whose centre warning icon plays an entrance animation whenever it appears. The
 * constructor loads the animation and inflates the frame. onSubCreate looks up the icon and plays
 * the animation once, and onStart replays the same AnimationSet on every later start.
 */
package com.dalsabex.cmp.function.sweettoast.preset;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsabex.cmp.function.sweettoast.AnimationUtil;
import com.dalsabex.cmp.function.sweettoast.OptAnimationLoader;
import com.dalsabex.cmp.function.sweettoast.R;
import com.dalsabex.cmp.function.sweettoast.SweetToast;

public class WarningSweetToast extends SweetToast {

    private FrameLayout mWarningFrame;
    private ImageView mWarningCenter;
    private AnimationSet mWarningCenterInAnim;

    public WarningSweetToast(Context context) {
        super(context);
        //由于使用户自己控制Toast显示与隐藏，所以去除中心图标的alpha消失动画
        mWarningCenterInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.st_warning_center_in);
        // The same AnimationSet instance is restarted on each play rather than reloaded. The cast
        // requires the resource's root to be a set.
        AnimationUtil.removeAlphaAnim(mWarningCenterInAnim);
        mWarningFrame = (FrameLayout) View.inflate(mContext, R.layout.st_warning_frame, null);
        setView(mWarningFrame);
    }

    @Override
    protected void onSubCreate() {
        mWarningCenter = (ImageView) mWarningFrame.findViewById(R.id.warning_center);
        // The icon reference exists only after this lookup, so the first play happens here and not
        // in the constructor.
        playAnimation();
    }

    private void playAnimation() {
        mWarningCenter.startAnimation(mWarningCenterInAnim);
    }

    @Override
    protected void onStart() {
        super.onStart();
        playAnimation();
    }
}
