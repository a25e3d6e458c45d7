/*
 * Shows a toast whose centre X icon plays an entrance animation each time it appears. The
 * constructor loads the animation and inflates the frame. onSubCreate finds the icon and plays the
 * animation once, and onStart replays it on every later start.
 */
package com.dalsabex.cmp.function.sweettoast.preset;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsabex.cmp.function.sweettoast.AnimationUtil;
import com.dalsabex.cmp.function.sweettoast.OptAnimationLoader;
import com.dalsabex.cmp.function.sweettoast.R;
import com.dalsabex.cmp.function.sweettoast.SweetToast;

public class ErrorSweetToast extends SweetToast {

    private FrameLayout mErrorFrame;
    private ImageView mErrorX;
    private Animation mErrorInAnim;
    /**
     * Loaded once in the constructor and restarted on each play rather than reloaded. The cast
     * requires the animation resource's root to be a set.
     */
    private AnimationSet mErrorXInAnim;

    public ErrorSweetToast(Context context) {
        super(context);
        //由于使用户自己控制Toast显示与隐藏，所以去除中心图标的alpha消失动画
        mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.st_error_center_in);
        AnimationUtil.removeAlphaAnim(mErrorXInAnim);
        mErrorFrame = (FrameLayout) View.inflate(mContext, R.layout.st_error_frame, null);
        setView(mErrorFrame);
    }

    @Override
    protected void onSubCreate() {
        mErrorX = (ImageView) mErrorFrame.findViewById(R.id.error_x);
        // mErrorX is assigned only here, so playAnimation cannot run before onSubCreate has looked
        // the icon up.
        playAnimation();
    }

    private void playAnimation() {
        mErrorX.startAnimation(mErrorXInAnim);
    }


    @Override
    protected void onStart() {
        super.onStart();
        playAnimation();
    }

}
