/*
 * A dialog with a title, a details text, an image, an optional custom view and up to two buttons.
 * Each setter stores its value in a field and updates the matching view only if that view exists.
 * onCreate loads the layout, sets up the window, finds the views and then calls change(true) to
 * push every stored value into them. onStart plays the entry animation. cancel and
 * dismissWithAnimation play an exit animation and fade the window, and the real dismissal is
 * posted when the exit animation ends. Padding, corner radius, background colour, dim amount and
 * the back-press and outside-touch settings are read only during onCreate, so they must be set
 * before the dialog is first shown.
 */
package com.dalsabex.cmp.function.sweetdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Acts as the click listener for both buttons; onClick tells them apart by view id.
 */
public class SweetDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "SweetDialog";

    private LinearLayout mBackground;
    private LinearLayout mMainLayout;
    private View mButtonTopDivider;
    private LinearLayout mButtonLayout;
    private Button mLeftButton;
    private Button mRightButton;
    private TextView mTitleTextView;
    private Drawable mImageDrawable;
    protected ImageView mImageView;
    protected FrameLayout mImageFrame;
    private TextView mDetailsTextView;
    private View mCustomView;
    /**
     * Visibility flags that change() applies. Text, colour and button setters turn them on;
     * reset() and setCustomView() turn them off.
     */
    private boolean mIsShowLeftButton = false;
    private boolean mIsShowRightButton = false;
    private boolean mIsShowTitleView = false;
    private boolean mIsShowDetailsView = false;
    private boolean mIsShowImageView = false;
    /**
     * Back press dismisses by default, while an outside touch does not unless
     * setDismissOnTouchOutside(true) is called.
     */
    private boolean mIsDismissOnPressBack = true;
    private boolean mIsDismissOnTouchOutside = false;
    private boolean mIsStartWithAnimation = true;
    private boolean mIsCancelWithAnimation = true;
    /**
     * Set by dismissWithAnimation and read when the exit animation ends, to choose between the
     * base Dialog's cancel and dismiss.
     */
    private boolean mIsDismissByCancel;

    @AnimRes
    private int mDialogInAnimRes = R.anim.sd_dialog_in;
    private AnimationSet mDialogInAnim;
    private AnimationSet mDialogOutAnim;
    /**
     * Changes the window's alpha instead of transforming a view. It is built in the constructor
     * with a 120 ms duration.
     */
    private Animation mOverlayOutAnim;

    private OnSweetClickListener mLeftClickListener;
    private OnSweetClickListener mRightClickListener;


    private int mNormalBtnColor;
    private int mHighlightBtnColor;

    /**
     * Defaults used whenever a setter receives null text or a null drawable.
     */
    private String mDefaultTitleText;
    private String mDefaultDetailsText;

    private String mDefaultLeftText;
    private String mDefaultRightText;
    private Drawable mDefaultImageDrawable;

    protected final Context mContext;

    private String mTitleText;
    private String mDetailsText;


    private String mLeftButtonText;
    private String mRightButtonText;

    private int mLeftButtonColor;
    private int mRightButtonColor;
    /**
     * The window's android.R.id.content view, which both animations act on. It stays null until
     * onCreate, and change() uses that to skip view updates before then.
     */
    protected View mDialogView;
    /**
     * Density-independent values, converted to pixels in initViews.
     */
    protected float mCornerRadiusDp = 6;
    protected float mContentPaddingDp = 10;
    @ColorRes
    private int mBgColorRes = R.color.sd_dialog_bg_color;

    private float mDimAmount = 0.5f;

    public SweetDialog(Context context) {
        super(context, R.style.sd_dialog_style);
        mContext = context;

        // The casts require the animation resources to have a set as their root element, or a
        // ClassCastException is thrown.
        mDialogInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), mDialogInAnimRes);
        mDialogOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.sd_dialog_out);
        mDialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the content hidden from the end of the animation until the posted
                // dismissal runs.
                mDialogView.setVisibility(View.GONE);
                // Posting moves the dismissal out of the animation callback into a later pass of
                // the UI thread's message queue.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsDismissByCancel) {
                            // Calls the base implementation on purpose: the overridden cancel()
                            // would start the exit animation again instead of closing the dialog.
                            SweetDialog.super.cancel();
                        } else {
                            SweetDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // interpolatedTime goes from 0 to 1 over the duration, so the window alpha goes from 1 to
        // 0. Halfway, at 60 ms of 120, the alpha is 0.5.
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);

        mNormalBtnColor = ContextCompat.getColor(mContext, R.color.sd_button_text_normal);
        mHighlightBtnColor = ContextCompat.getColor(mContext, R.color.sd_button_text_hightlight);

        mDefaultTitleText = mContext.getString(R.string.sd_default_title_text);
        mDefaultDetailsText = mContext.getString(R.string.sd_default_details_text);
        mDefaultLeftText = mContext.getString(R.string.sd_default_left_button_text);
        mDefaultRightText = mContext.getString(R.string.sd_default_right_button_text);
        mDefaultImageDrawable = ContextCompat.getDrawable(mContext, R.mipmap.sd_default_image);

        // The current values start as the defaults, so change() has text and an image to show even
        // if no setter was called.
        mTitleText = mDefaultTitleText;
        mDetailsText = mDefaultDetailsText;
        mLeftButtonText = mDefaultLeftText;
        mRightButtonText = mDefaultRightText;
        mLeftButtonColor = mNormalBtnColor;
        mRightButtonColor = mNormalBtnColor;
        mImageDrawable = mDefaultImageDrawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_dialog_layout);

        // These values are applied only here, so setters called after the first show have no
        // effect on them.
        setCancelable(mIsDismissOnPressBack);
        setCanceledOnTouchOutside(mIsDismissOnTouchOutside);

        Window window = getWindow();
        mDialogView = window.getDecorView().findViewById(android.R.id.content);
        // A transparent window background lets only the rounded background drawn in setBackground
        // show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = mDimAmount;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // initViews must run before change(), which works through the view fields. onSubCreate
        // sits between them so a subclass can adjust the views before the stored state is pushed.
        initViews();
        onSubCreate();
        change(true);
    }

    private void initViews() {
        mBackground = (LinearLayout) findViewById(R.id.background);
        // Converts dp to pixels for the current screen, for example 6 dp at density 2.0 gives 12
        // px.
        int corner = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mCornerRadiusDp, getContext().getResources().getDisplayMetrics());
        int bgColor = ContextCompat.getColor(getContext(), mBgColorRes);
        setBackground(bgColor, corner);

        mMainLayout = (LinearLayout) findViewById(R.id.non_button_layout);
        // For example, 10 dp at density 3.0 gives 30 px of padding on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mContentPaddingDp, getContext().getResources().getDisplayMetrics());
        mMainLayout.setPadding(padding, padding, padding, padding);
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mDetailsTextView = (TextView) findViewById(R.id.details_text);
        mImageFrame = (FrameLayout) findViewById(R.id.image_frame);
        mImageView = (ImageView) findViewById(R.id.custom_image);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
        mButtonTopDivider = findViewById(R.id.button_top_divider);
        mLeftButton = (Button) findViewById(R.id.left_button);
        mRightButton = (Button) findViewById(R.id.right_button);

        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    /**
     * 设置背景及圆角
     */
    private void setBackground(int bgColor, int corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(corner);
        gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(bgColor);//背景颜色
        // View.setBackground exists from API 16; older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mBackground.setBackground(gradientDrawable);
        } else {
            mBackground.setBackgroundDrawable(gradientDrawable);
        }
    }

    public SweetDialog setContentPadding(float padding) {
        mContentPaddingDp = padding;
        return this;
    }

    public SweetDialog setDismissOnPressBack(boolean isCancelable) {
        mIsDismissOnPressBack = isCancelable;
        return this;
    }

    /**
     * Turning outside-touch dismissal on also forces back-press dismissal on. Passing false leaves
     * the back-press setting as it was.
     */
    public SweetDialog setDismissOnTouchOutside(boolean seOnTouchOutside) {
        mIsDismissOnTouchOutside = seOnTouchOutside;
        if (seOnTouchOutside) {
            mIsDismissOnPressBack = true;
        }
        return this;
    }

    /**
     * Empty hook for subclasses. It is called once from onCreate, after the views are found and
     * before change().
     */
    protected void onSubCreate() {

    }

    /**
     * Does nothing until onCreate has set mDialogView. The text setters it calls switch their
     * visibility flags on as a side effect, so the flags are saved first and restored at the end.
     * A title whose flag was false therefore stays hidden while its text is still updated.
     * showButtons runs before the button-text setters in the chain, so it reads the flags before
     * they change.
     */
    protected void change(boolean isFromCreate) {
        if (mDialogView != null) {
            boolean showTitle = mIsShowTitleView, showDetails = mIsShowDetailsView, showImage = mIsShowImageView;
            boolean showLeft = mIsShowLeftButton, showRight = mIsShowRightButton;
            showTitle(mIsShowTitleView).setTitleText(mTitleText);
            showDetails(mIsShowDetailsView).setDetailsText(mDetailsText);
            showImageView(mIsShowImageView).setImageView(mImageDrawable);
            setCustom();
            showButtons().setLeftButtonText(mLeftButtonText).setRightButtonText(mRightButtonText).setLeftColor().setRightColor();
            mIsShowTitleView = showTitle;
            mIsShowDetailsView = showDetails;
            mIsShowImageView = showImage;
            mIsShowLeftButton = showLeft;
            mIsShowRightButton = showRight;
        }
    }

    /**
     * Clears only the visibility flags; texts, colours, listeners and the custom view stay. Call
     * change() to apply this to a dialog that is already created.
     */
    public SweetDialog reset() {
        mIsShowTitleView = false;
        mIsShowDetailsView = false;
        mIsShowLeftButton = false;
        mIsShowRightButton = false;
        mIsShowImageView = false;

        return this;
    }

    /**
     * Public entry point to re-apply the stored state after setters are called on a dialog that is
     * already shown.
     */
    public void change() {
        change(false);
    }

    /**
     * Hides the title, details and image, and detaches the previous custom view if the layout
     * exists. The new view is attached on the next change().
     */
    public SweetDialog setCustomView(View view) {
        mIsShowTitleView = false;
        mIsShowDetailsView = false;
        mIsShowImageView = false;
        if (mMainLayout != null && mCustomView != null) {
            mMainLayout.removeView(mCustomView);
        }
        mCustomView = view;
        return this;
    }

    /**
     * Removing before adding means repeated change() calls do not add the same view twice; adding
     * a view that already has a parent throws IllegalStateException.
     */
    private void setCustom() {
        if (mMainLayout != null && mCustomView != null) {
            mMainLayout.removeView(mCustomView);
            mMainLayout.addView(mCustomView);
        }
    }

    public SweetDialog setTitleText(@StringRes int resId) {
        return setTitleText(mContext.getString(resId));
    }

    public SweetDialog setTitleText(String title) {
        mIsShowTitleView = true;

        // null falls back to the default title. Any call also turns on the title's visibility
        // flag.
        mTitleText = (title == null ? mDefaultTitleText : title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    public TextView getTitleText() {
        // Returns null before onCreate has run.
        return mTitleTextView != null ? mTitleTextView : null;
    }

    /**
     * Does nothing before onCreate, because the value is not stored for later.
     */
    public SweetDialog setCircleTitleText(int resId) {
        if (mTitleTextView != null) {
            mTitleTextView.setBackgroundResource(resId);
        }

        return this;
    }

    public SweetDialog setDetailsText(@StringRes int resId) {
        return setDetailsText(mContext.getString(resId));
    }

    public SweetDialog setDetailsText(String details) {
        mIsShowDetailsView = true;

        // null falls back to the default details text and shows the details view.
        mDetailsText = (details == null ? mDefaultDetailsText : details);
        if (mDetailsTextView != null) {
            mDetailsTextView.setText(mDetailsText);
        }

        return this;
    }


    public SweetDialog setImageView(Drawable drawable) {
        mIsShowImageView = true;

        // null falls back to the default image. The image frame is what gets shown or hidden.
        mImageDrawable = (drawable == null ? mDefaultImageDrawable : drawable);
        if (mImageView != null) {
            mImageView.setImageDrawable(mImageDrawable);
        }

        return this;
    }

    public SweetDialog setImageView(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);

        return setImageView(drawable);
    }

    /**
     * A null listener is allowed: onClick then dismisses the dialog with animation. isHighlight
     * chooses between the two colours loaded in the constructor.
     */
    public SweetDialog setLeftButton(String text, boolean isHighlight, OnSweetClickListener clickListener) {
        mIsShowLeftButton = true;

        mLeftButtonText = (text == null ? mDefaultLeftText : text);
        mLeftButtonColor = (isHighlight ? mHighlightBtnColor : mNormalBtnColor);
        mLeftClickListener = clickListener;
        if (mLeftButton != null) {
            mLeftButton.setText(mLeftButtonText);
            mLeftButton.setTextColor(mLeftButtonColor);
        }
        return this;
    }

    public SweetDialog setLeftButton(@StringRes int resId, boolean isHighlight, OnSweetClickListener clickListener) {
        return setLeftButton(mContext.getString(resId), isHighlight, clickListener);
    }

    public SweetDialog setRightButton(String text, boolean isHighlight, OnSweetClickListener clickListener) {
        mIsShowRightButton = true;

        mRightButtonText = (text == null ? mDefaultRightText : text);
        mRightButtonColor = (isHighlight ? mHighlightBtnColor : mNormalBtnColor);
        mRightClickListener = clickListener;

        if (mRightButton != null) {
            mRightButton.setText(mRightButtonText);
            mRightButton.setTextColor(mRightButtonColor);
        }
        return this;
    }

    public SweetDialog setRightButton(@StringRes int resId, boolean isHighlight, OnSweetClickListener clickListener) {
        return setRightButton(mContext.getString(resId), isHighlight, clickListener);
    }

    /**
     * Changes only the text; colour and listener stay as they were.
     */
    public SweetDialog setLeftButtonText(String text) {
        mIsShowLeftButton = true;

        mLeftButtonText = (text == null ? mDefaultLeftText : text);
        if (mLeftButton != null) {
            mLeftButton.setText(mLeftButtonText);
        }
        return this;
    }

    public SweetDialog setLeftButtonText(@StringRes int resId) {
        return setLeftButtonText(mContext.getString(resId));
    }

    public SweetDialog setRightButtonText(String text) {
        mIsShowRightButton = true;

        mRightButtonText = (text == null ? mDefaultRightText : text);
        if (mRightButton != null) {
            mRightButton.setText(mRightButtonText);
        }
        return this;
    }

    public SweetDialog setRightButtonText(@StringRes int resId) {
        return setRightButtonText(mContext.getString(resId));
    }

    /**
     * Switches between the normal and highlight colours and shows the left button.
     */
    public SweetDialog setLeftButtonTextHightlight(boolean isHighlight) {
        mIsShowLeftButton = true;
        mLeftButtonColor = (isHighlight ? mHighlightBtnColor : mNormalBtnColor);

        return setLeftColor();
    }

    public SweetDialog setRightButtonTextHightlight(boolean isHighlight) {
        mIsShowRightButton = true;
        mRightButtonColor = (isHighlight ? mHighlightBtnColor : mNormalBtnColor);

        return setRightColor();
    }

    /**
     * Takes a colour resource id and resolves it immediately through the context.
     */
    public SweetDialog setLeftButtonTextColor(@ColorRes int resId) {
        mIsShowLeftButton = true;
        mLeftButtonColor = ContextCompat.getColor(mContext, resId);

        return setLeftColor();
    }

    public SweetDialog setRightButtonTextColor(@ColorRes int resId) {
        mIsShowRightButton = true;
        mRightButtonColor = ContextCompat.getColor(mContext, resId);

        return setRightColor();
    }

    /**
     * Pushes the stored colour to the view if it exists; before onCreate, change() applies it
     * later.
     */
    private SweetDialog setLeftColor() {
        if (mLeftButton != null) {
            mLeftButton.setTextColor(mLeftButtonColor);
        }
        return this;
    }

    private SweetDialog setRightColor() {
        if (mRightButton != null) {
            mRightButton.setTextColor(mRightButtonColor);
        }
        return this;
    }

    /**
     * Chooses backgrounds: with both buttons each gets its own left or right shape; with one, that
     * button gets the single shape. With none, only the layout and divider are hidden.
     */
    private SweetDialog showButtons() {
        showButtonLayout(mIsShowLeftButton || mIsShowRightButton);
        showLeftButton(mIsShowLeftButton);
        showRightButton(mIsShowRightButton);

        if (mIsShowLeftButton && mIsShowRightButton) {
            mLeftButton.setBackgroundResource(R.drawable.sd_button_bg_left);
            mRightButton.setBackgroundResource(R.drawable.sd_button_bg_right);
        } else {
            if (mIsShowLeftButton) {
                mLeftButton.setBackgroundResource(R.drawable.sd_button_bg_single);
            } else if (mIsShowRightButton) {
                mRightButton.setBackgroundResource(R.drawable.sd_button_bg_single);
            }
        }
        return this;
    }

    private void showButtonTopDivider(boolean showDivider) {
        if (mButtonTopDivider != null) {
            mButtonTopDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The divider above the buttons follows the button row, so it disappears when no button is
     * shown.
     */
    private void showButtonLayout(boolean showButton) {
        if (this.mButtonLayout != null) {
            this.mButtonLayout.setVisibility(showButton ? View.VISIBLE : View.GONE);
        }
        showButtonTopDivider(showButton);
    }

    private SweetDialog showLeftButton(boolean show) {
        if (mLeftButton != null) {
            mLeftButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    private SweetDialog showRightButton(boolean show) {
        if (mRightButton != null) {
            mRightButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    private SweetDialog showTitle(boolean show) {
        if (mTitleTextView != null) {
            mTitleTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    private SweetDialog showDetails(boolean show) {
        if (mDetailsTextView != null) {
            mDetailsTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    private SweetDialog showImageView(boolean show) {
        if (mImageFrame != null) {
            mImageFrame.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public SweetDialog setLeftClickListener(OnSweetClickListener listener) {
        mLeftClickListener = listener;
        return this;
    }

    public SweetDialog setRightClickListener(OnSweetClickListener listener) {
        mRightClickListener = listener;
        return this;
    }

    /**
     * Stores a colour resource id, which is resolved and applied only in initViews.
     */
    public SweetDialog setBgColor(@ColorRes int bgColor) {
        mBgColorRes = bgColor;
        return this;
    }

    public SweetDialog setCornerRadiusDp(float radius) {
        mCornerRadiusDp = radius;
        return this;
    }

    /**
     * Applied to the window in onCreate; the default is 0.5.
     */
    public SweetDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public SweetDialog setCancelWithAnimation(boolean isAnimation) {
        mIsCancelWithAnimation = isAnimation;
        return this;
    }

    /**
     * Replaces the entry animation with the alpha-only resource. It takes effect the next time
     * onStart runs.
     */
    public SweetDialog setDialogAnimOnlyAlpha() {
        mDialogInAnimRes = R.anim.sd_dialog_in_alpha;
        mDialogInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), mDialogInAnimRes);
        return this;
    }

    /**
     * A previous exit leaves the content GONE and the window alpha at 0, so both are restored
     * before the entry animation starts.
     */
    @Override
    protected void onStart() {
        mDialogView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = 1;
        getWindow().setAttributes(wlp);
        mDialogView.startAnimation(mDialogInAnim);
    }

    /**
     * Back presses and outside touches reach the dialog through cancel(), so with animation
     * enabled they also play the exit animation.
     */
    @Override
    public void cancel() {
        if (mIsCancelWithAnimation) {
            dismissWithAnimation(true);
        } else {
            super.cancel();
        }
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * The window fade is started on the left button only so that its applyTransformation is called
     * each frame; it changes the window alpha, not the button. The actual dismissal waits for
     * mDialogOutAnim to end.
     */
    public void dismissWithAnimation(boolean isCancel) {
        mIsDismissByCancel = isCancel;
        mLeftButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mDialogOutAnim);
    }

    /**
     * When a listener is set, it handles the click and the dialog stays open unless the listener
     * closes it. With no listener, the click dismisses with animation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(SweetDialog.this);
            } else {
                dismissWithAnimation();
            }

        } else if (v.getId() == R.id.right_button) {
            if (mRightClickListener != null) {
                mRightClickListener.onClick(SweetDialog.this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Callback for button clicks; it receives the dialog so it can close or change it.
     */
    public interface OnSweetClickListener {
        void onClick(SweetDialog sweetDialog);
    }
}
