/*
 * Shows a single toast that can switch at runtime between loading, warning, error and success
 * states. Each state's frame and animation are built lazily the first time that state is chosen
 * and then kept, with one flag per state guarding the build. onSubCreate builds the initial state
 * without animating it. The public changeType resets text, timing and the old state's animation
 * before swapping the view and playing the new one. onStart replays the current state's animation,
 * and progress colours are kept in fields and reapplied each time LOADING is shown.
 */
package com.dalsabex.cmp.function.sweettoast.preset.changeable;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsabex.cmp.function.sweettoast.AnimationUtil;
import com.dalsabex.cmp.function.sweettoast.MaterialProgress;
import com.dalsabex.cmp.function.sweettoast.OptAnimationLoader;
import com.dalsabex.cmp.function.sweettoast.R;
import com.dalsabex.cmp.function.sweettoast.SuccessTickView;
import com.dalsabex.cmp.function.sweettoast.SweetToast;

public class ChangeableSweetToast extends SweetToast {

    private static final String TAG = "ChangeableSweetToast";
    private int mDefaultHighlightColor;
    private int mDefaultBarBgColor;
    MaterialProgress mMaterialProgress;
    FrameLayout mProgressFrame;

    private ImageView mWarningCenter;
    private AnimationSet mWarningCenterInAnim;
    private FrameLayout mWarningFrame;

    private ImageView mErrorX;
    private AnimationSet mErrorXInAnim;
    private FrameLayout mErrorFrame;

    private SuccessTickView mSuccessTick;
    private FrameLayout mSuccessFrame;

    /**
     * The LOADING initializer is always overwritten by the constructor's fixType.
     */
    private ToastType mToastType = ToastType.LOADING;

    /**
     * Once a flag is set, the matching frame is reused on every later switch, so WARNING → ERROR →
     * WARNING inflates the warning layout only once.
     */
    private boolean mIsWarningInited = false;
    private boolean mIsLoadingInited = false;
    private boolean mIsErrorInited = false;
    private boolean mIsSuccessInited = false;

    public ChangeableSweetToast(Context context, ToastType fixType) {
        super(context);
        mToastType = fixType;
        mDefaultHighlightColor = ContextCompat.getColor(context, R.color.st_material_progress_bar_color);
        mDefaultBarBgColor = Color.TRANSPARENT;
    }

    public ChangeableSweetToast(Context context) {
        this(context, ToastType.LOADING);
    }

    @Override
    protected void onSubCreate() {
        // isInit is true here, so the current type is built and set as the view without a reset
        // and without starting its animation.
        changeType(mToastType, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        playTypeAnimation();
    }

    private void playTypeAnimation() {
        // LOADING has no case here or in clearTypeAnimation, so switching to or from it starts and
        // clears no animation.
        switch (mToastType) {
            case WARNING:
                mWarningCenter.startAnimation(mWarningCenterInAnim);
                break;
            case ERROR:
                mErrorX.startAnimation(mErrorXInAnim);
                break;
            case SUCCESS:
                mSuccessTick.startTickAnim();
                break;
        }
    }

    private void clearTypeAnimation() {
        switch (mToastType) {
            case WARNING:
                mWarningCenter.clearAnimation();
                break;
            case ERROR:
                mErrorX.clearAnimation();
                break;
            case SUCCESS:
                mSuccessTick.clearAnimation();
                break;
        }
    }


    public ChangeableSweetToast changeType(ToastType type) {
        return changeType(type, false);
    }

    private ChangeableSweetToast changeType(ToastType type, boolean isInit) {
        // Until the base class has set mDialogView, the call only logs and returns. mToastType is
        // not updated, so a type requested this early is dropped.
        if (mDialogView == null) {
            Log.w(TAG, "SweetToast父类还未初始化");
        } else {
            if (!isInit) {
                // reset runs before mToastType is replaced, so clearTypeAnimation stops the
                // animation of the state being left rather than the new one.
                reset();
                mToastType = type;
            }
            switch (mToastType) {
                case WARNING:
                    initWarningUI();
                    setView(mWarningFrame);
                    break;
                case LOADING:
                    initLoadingUI();
                    setView(mProgressFrame);
                    // Colours are reapplied on every switch to LOADING, so values set with the
                    // setters while another state is showing take effect the next time LOADING
                    // appears.
                    mMaterialProgress.setHighlightColor(mDefaultHighlightColor);
                    mMaterialProgress.setBarBgColor(mDefaultBarBgColor);
                    break;
                case ERROR:
                    initErrorUI();
                    setView(mErrorFrame);
                    break;
                case SUCCESS:
                    initSuccessUI();
                    setView(mSuccessFrame);
                    break;
            }
            if (!isInit) {
                // Only a runtime switch plays the animation here; on the initial build, playing is
                // left to onStart.
                playTypeAnimation();
            }
        }
        return this;
    }

    private void reset() {
        // Clears the base-class timing and auto-dismiss flags and both texts, so any of them
        // wanted for the new state must be set again after changeType.
        mIsTimeEnable = false;
        mIsAutoDismiss = false;
        setTitleText(null);
        setDetailsText(null);
        clearTypeAnimation();
    }

    private void initLoadingUI() {
        if (!mIsLoadingInited) {
            // On the first build the colours are the constructor defaults, or any values set
            // with the setters before LOADING was first shown.
            mProgressFrame = (FrameLayout) View.inflate(mContext, R.layout.st_material_progress_frame, null);
            mMaterialProgress = (MaterialProgress) mProgressFrame.findViewById(R.id.material_progress);
            mMaterialProgress.setHighlightColor(mDefaultHighlightColor);
            mMaterialProgress.setBarBgColor(mDefaultBarBgColor);
            mIsLoadingInited = true;
        }
    }

    private void initWarningUI() {
        if (!mIsWarningInited) {
            // The cast requires the resource's root to be a set. Its alpha part is stripped, as in
            // WarningSweetToast.
            mWarningCenterInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.st_warning_center_in);
            AnimationUtil.removeAlphaAnim(mWarningCenterInAnim);
            mWarningFrame = (FrameLayout) View.inflate(mContext, R.layout.st_warning_frame, null);
            mWarningCenter = (ImageView) mWarningFrame.findViewById(R.id.warning_center);
            mIsWarningInited = true;
        }
    }

    private void initErrorUI() {
        if (!mIsErrorInited) {
            mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.st_error_center_in);
            AnimationUtil.removeAlphaAnim(mErrorXInAnim);
            mErrorFrame = (FrameLayout) View.inflate(mContext, R.layout.st_error_frame, null);
            mErrorX = (ImageView) mErrorFrame.findViewById(R.id.error_x);
            mIsErrorInited = true;
        }
    }

    private void initSuccessUI() {
        if (!mIsSuccessInited) {
            mSuccessFrame = (FrameLayout) View.inflate(mContext, R.layout.st_success_frame, null);
            mSuccessTick = (SuccessTickView) mSuccessFrame.findViewById(R.id.success_tick);
            mIsSuccessInited = true;
        }
    }

    public ChangeableSweetToast setHighlightColor(@ColorRes int colorId) {
        mDefaultHighlightColor = ContextCompat.getColor(mContext, colorId);
        return this;
    }

    public ChangeableSweetToast setBarBgColor(@ColorRes int colorId) {
        mDefaultBarBgColor = ContextCompat.getColor(mContext, colorId);
        return this;
    }

    @Override
    public ChangeableSweetToast setShowTimeOut(long milliInFuture, OnShowTimeOutListener listener) {
        super.setShowTimeOut(milliInFuture, listener);
        // A timer set while the toast is already visible, for example right after changeType, is
        // started at once instead of waiting for the next show. The covariant return keeps
        // chaining on this type.
        if (isShowing()) {
            startTiming();
        }
        return this;
    }

    @Override
    public ChangeableSweetToast setAutoDismiss(long showTime) {
        super.setAutoDismiss(showTime);
        if (isShowing()) {
            startTiming();
        }
        return this;
    }
}
