/*
 * Shows an error dialog whose image area is replaced by an inflated error frame with a centred X,
 * and animates both views on start and on every change made outside creation. On API 10 and below
 * the constructor removes the alpha child from the X animation set. reset, playAnimation and
 * change's animation path all dereference the views assigned in onSubCreate, so that hook must
 * have run first.
 */
package com.dalsabex.cmp.function.sweetdialog.preset;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsabex.cmp.function.sweetdialog.OptAnimationLoader;
import com.dalsabex.cmp.function.sweetdialog.R;
import com.dalsabex.cmp.function.sweetdialog.SweetDialog;

import java.util.List;

/**
 * 错误弹窗界面
 * 处理了部分动画的兼容
 */
public class ErrorSweetDialog extends SweetDialog {

    /** 错误弹窗的帧、中心× */
    private FrameLayout mErrorFrame;
    private ImageView mErrorX;

    /** 加载默认的动画 */
    private Animation mErrorInAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.sd_error_frame_in);
    /**
     * The cast needs the resource's root to be a set; otherwise construction throws
     * ClassCastException.
     */
    private AnimationSet mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
            R.anim.sd_error_center_in);

    public ErrorSweetDialog(Context context) {
        super(context);

        // Only the first AlphaAnimation child is removed: with children [scale, alpha, alpha] idx
        // stops at 1, leaving [scale, alpha].
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // 低版本中移除 Alpha 动画
            List<Animation> childAnims = mErrorXInAnim.getAnimations();

            // 查找到 Alpha 动画
            int idx = 0;
            for (; idx < childAnims.size(); idx++) {
                if (childAnims.get(idx) instanceof AlphaAnimation) {
                    break;
                }
            }

            // 如果找到，执行删除
            if (idx < childAnims.size()) {
                // Reached only when the loop broke early; without an alpha child idx ends equal to
                // size and nothing is removed.
                childAnims.remove(idx);
            }
        }
    }


    /*****
     *
     * 非public的对话框方法处理 和 基类SweetDialog方法重写
     *
     *****/
    @Override
    protected void onSubCreate() {
        // Inflated with no parent, then placed into the image frame in place of its previous
        // children.
        mErrorFrame = (FrameLayout) View.inflate(mContext, R.layout.sd_error_frame, null);
        mErrorX = (ImageView) mErrorFrame.findViewById(R.id.error_x);

        // 替换掉图片
        mImageFrame.removeAllViews();
        mImageFrame.addView(mErrorFrame);
    }

    @Override
    public SweetDialog reset() {
        // step 4:清除动画
        mErrorFrame.clearAnimation();
        // Stops both running animations before the base reset, so a half-played animation does not
        // carry over.
        mErrorX.clearAnimation();

        return super.reset();
    }

    /**
     * 播放动画
     */
    private void playAnimation() {
        mErrorFrame.startAnimation(mErrorInAnim);
        mErrorX.startAnimation(mErrorXInAnim);
    }

    /**
     * The base class updates the dialog first; the image frame is shown only once the dialog view
     * exists.
     */
    @Override
    protected void change(boolean isFromCreate) {
        // step 2:修改界面
        super.change(isFromCreate);

        if (mDialogView != null) {
            // 显示出来
            mImageFrame.setVisibility(View.VISIBLE);
        }

        // step 3:播放动画
        if (!isFromCreate) {
            // During creation the animation is skipped because onStart plays it when the dialog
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
