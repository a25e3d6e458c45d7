/*
 * Shows a warning dialog whose image area is replaced by a static inflated frame with no
 * animation. The frame is shown on each change once the dialog view exists. When
 * setReplaceImage(true) has been called, reset puts the base class's image view back in place of
 * the frame before resetting the base.
 */
package com.dalsabex.cmp.function.sweetdialog.preset;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsabex.cmp.function.sweetdialog.R;
import com.dalsabex.cmp.function.sweetdialog.SweetDialog;

/**
 * 警告弹窗界面
 */
public class WarningSweetDialog extends SweetDialog {
    /** 允许替换图片 */
    private boolean mIsAllowReplaceImage = false;

    public WarningSweetDialog(Context context) {
        super(context);
    }


    /*****
     *
     * 非public的对话框方法处理 和 基类SweetDialog方法重写
     *
     *****/
    @Override
    protected void onSubCreate() {
        FrameLayout warningFrame;

        warningFrame = (FrameLayout) View.inflate(mContext, R.layout.sd_warning_frame, null);

        // 替换掉图片
        mImageFrame.removeAllViews();
        mImageFrame.addView(warningFrame);
    }

    @Override
    protected void change(boolean isFromCreate) {
        // step 2:修改界面
        super.change(isFromCreate);

        if (mDialogView != null) {
            // 显示图片
            mImageFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SweetDialog reset() {
        // The swap happens only here, so the flag has effect on the next reset, not when it is
        // set.
        if (mIsAllowReplaceImage) {
            // 替换掉图片
            mImageFrame.removeAllViews();
            mImageFrame.addView(mImageView);
        }

        // 重置基类，并返回
        return super.reset();
    }


    /*****
     *
     * public方法
     *
     ******/
    /**
     * 设置替换成图片
     * @param isAllow true表示设置
     * @return 对象本身
     */
    public SweetDialog setReplaceImage(boolean isAllow) {
        // Only stores the flag; reset reads it.
        mIsAllowReplaceImage = isAllow;
        return this;
    }
}
