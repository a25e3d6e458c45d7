/*
 * Shows a toast with an animated success tick. The frame is inflated in the constructor.
 * onSubCreate finds the tick view and starts its tick animation, and onStart starts it again, so
 * the tick is redrawn each time the toast is started.
 */
package com.dalsabex.cmp.function.sweettoast.preset;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.dalsabex.cmp.function.sweettoast.OptAnimationLoader;
import com.dalsabex.cmp.function.sweettoast.R;
import com.dalsabex.cmp.function.sweettoast.SuccessTickView;
import com.dalsabex.cmp.function.sweettoast.SweetToast;

public class SuccessSweetToast extends SweetToast {

    private SuccessTickView mSuccessTick;
    private Animation mSuccessBowAnim;
    private View mSuccessLeftMask;
    private View mSuccessRightMask;
    private FrameLayout mSuccessFrame;
    private AnimationSet mSuccessLayoutAnimSet;

    public SuccessSweetToast(Context context) {
        super(context);
        mSuccessBowAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.st_success_center_roate);
        mSuccessFrame = (FrameLayout) View.inflate(mContext, R.layout.st_success_frame, null);
        setView(mSuccessFrame);
    }

    @Override
    protected void onSubCreate() {
        mSuccessTick = (SuccessTickView) mSuccessFrame.findViewById(R.id.success_tick);
        // mSuccessTick is set only here, and playAnimation dereferences it, so playing depends on
        // onSubCreate having run first.
        playAnimation();
    }

    private void playAnimation() {
        // The tick view runs its own animation; no Animation object from this class is passed to
        // it.
        mSuccessTick.startTickAnim();
    }

    @Override
    protected void onStart() {
        super.onStart();
        playAnimation();
    }

}
