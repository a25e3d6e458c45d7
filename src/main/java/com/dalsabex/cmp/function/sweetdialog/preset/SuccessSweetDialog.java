/*
 * Shows a success dialog whose image area is replaced by an inflated frame holding a tick view and
 * left and right mask views. The masks take the first two children of a layout animation set
 * whenever the dialog content changes after the view exists. The tick's own animation and a
 * rotation on the right mask play on start and on changes made outside creation. reset stops all
 * three views' animations before the base reset.
 */
package com.dalsabex.cmp.function.sweetdialog.preset;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.dalsabex.cmp.function.sweetdialog.OptAnimationLoader;
import com.dalsabex.cmp.function.sweetdialog.R;
import com.dalsabex.cmp.function.sweetdialog.SuccessTickView;
import com.dalsabex.cmp.function.sweetdialog.SweetDialog;

/**
 * 成功弹窗界面
 */
public class SuccessSweetDialog extends SweetDialog {
    /** 成功弹窗的帧、勾符、左掩盖、右掩盖布局 */
    private FrameLayout mSuccessFrame;
    private SuccessTickView mSuccessTick;
    private View mSuccessLeftMask;
    private View mSuccessRightMask;

    /**  加载默认的动画 */
    private Animation mSuccessBowAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.sd_success_center_roate);
    /**
     * The cast needs a set root, and change() reads children 0 and 1, so the set must hold at
     * least two animations.
     */
    private AnimationSet mSuccessLayoutAnimSet = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
            R.anim.sd_success_mask_layout);

    public SuccessSweetDialog(Context context) {
        super(context);
    }


    /*****
     *
     * 非public的对话框方法处理 和 基类SweetDialog方法重写
     *
     *****/
    @Override
    protected void onSubCreate() {
        // The three lookups depend on ids in this layout; reset and change use the results without
        // null checks.
        mSuccessFrame = (FrameLayout) View.inflate(mContext, R.layout.sd_success_frame, null);
        mSuccessTick = (SuccessTickView) mSuccessFrame.findViewById(R.id.success_tick);
        mSuccessLeftMask = mSuccessFrame.findViewById(R.id.mask_left);
        mSuccessRightMask = mSuccessFrame.findViewById(R.id.mask_right);

        // 替换掉图片
        mImageFrame.removeAllViews();
        mImageFrame.addView(mSuccessFrame);
    }

    @Override
    public SweetDialog reset() {
        // step 4:清除动画
        mSuccessTick.clearAnimation();
        // The frame itself is not cleared, only the tick and the two masks.
        mSuccessLeftMask.clearAnimation();
        mSuccessRightMask.clearAnimation();

        return super.reset();
    }

    /**
     * 播放动画
     */
    private void playAnimation() {
        mSuccessTick.startTickAnim();
        // Starting this replaces whatever layout animation change() had just begun on the right
        // mask.
        mSuccessRightMask.startAnimation(mSuccessBowAnim);
    }

    @Override
    protected void change(boolean isFromCreate) {
        // step 2:修改界面
        super.change(isFromCreate);

        if (mDialogView != null) {
            // 显示图片
            mImageFrame.setVisibility(View.VISIBLE);

            // 启动左右掩盖的动画
            mSuccessLeftMask.startAnimation(mSuccessLayoutAnimSet.getAnimations().get(0));
            // These mask animations start on every change once the view exists, including the one
            // during creation.
            mSuccessRightMask.startAnimation(mSuccessLayoutAnimSet.getAnimations().get(1));
        }

        // step 3:播放动画
        if (!isFromCreate) {
            // During creation the tick is left to onStart, so it plays once when the dialog
            // appears.
            playAnimation();
        }
    }

    /**
     * 显示时播放动画
     */
    @Override
    protected void onStart() {
        super.onStart();

        playAnimation();
    }
}
