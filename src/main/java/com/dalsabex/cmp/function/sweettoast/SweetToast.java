/*
 * A Dialog used as a centred toast with a rounded background, an optional custom view, title and
 * details text, and animated entry and exit. Setters store values in fields; the view, text and
 * size setters also update widgets that already exist, while color, radius, dim and dismiss flags
 * are read only in onCreate, so they must be set before creation. show() can post a timeout that
 * calls a listener, which in auto-dismiss mode plays the exit animation. The exit animation's end
 * callback hides the content and then calls Dialog's own cancel or dismiss.
 */
package com.dalsabex.cmp.function.sweettoast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * description:自定义万能 Toast
 * 支持图标View和 标题文字，详情文字
 */

public class SweetToast extends Dialog{

    //弹出时间控制
    public static final long DEFAULT_SHOW_TIME = 2000; // 默认显示2秒
    /**
     * Set true by both timeout setters; startTiming posts nothing while it is false.
     */
    protected boolean mIsTimeEnable = false; // 是否使用时间控制
    protected boolean mIsAutoDismiss = false; // 是否根据时间自动关闭
    protected Context mContext;

    protected int mBgColorRes;
    protected float mCornerRadiusDp;
    private View mView;
    private String mTitle;
    private String mDetails;

    //控件
    protected View mDialogView; // 对话框总布局
    private float mDimAmount; // 遮罩暗度
    private boolean mDismissOnTouchOutside; // 点击范围外部是否可以关闭
    private boolean mDismissOnPressBack; // 回退键是否可以取消
    private SweetToastBgLayout mBackgroundLayout; // 整个背景总布局
    private FrameLayout mCustomViewContainer; // 自定义布局
    private TextView mTitleView;
    private TextView mDetailsView;
    private int mWidthDp;
    private int mHeightDp;

    //动画
    private AnimationSet mDialogInAnim; // 对话框进入的总动画集
    private AnimationSet mDialogOutAnim; // 对话框退出的总动画集
    private Animation mOverlayOutAnim; // 背景遮罩退出动画

    //倒计时监听
    private Handler mTimeHandler;
    private OnShowTimeOutListener mOnShowTimeOutListener; // 显示时间显示完毕监听
    private long mShowTime = DEFAULT_SHOW_TIME;

    /**
     * Acts only in auto-dismiss mode; setShowTimeOut clears mIsAutoDismiss and installs its own
     * listener in place of this one.
     */
    private final OnShowTimeOutListener mAutoDismissListener = new OnShowTimeOutListener() {
        @Override
        public void onShowTimeOut(SweetToast toast) {
            if (mIsTimeEnable && mIsAutoDismiss) {
                dismissWithAnimation();
            }
        }
    };


    /**
     * Written by dismissWithAnimation and read when the exit animation ends, to pick between
     * Dialog's cancel and dismiss.
     */
    private boolean mIsDismissByCancel;

    /**
     * 显示时间监听器
     */
    public interface OnShowTimeOutListener {
        /**
         * 显示时间到了时调用
         */
        void onShowTimeOut(SweetToast dialog);
    }

    public SweetToast(Context context) {
        super(context);
        mContext = context;

        // 获取动画
        mDialogInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.st_toast_in);
        mDialogOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(),
                R.anim.st_toast_out);

        // 绑定退出完成动画
        mDialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            // Content is hidden first so nothing is drawn between the animation ending and the
            // window closing.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 隐藏掉
                mDialogView.setVisibility(View.GONE);

                // 等待至view的post执行后，执行下关闭操作
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsDismissByCancel) {
                            // Calling super skips this class's cancel, which would otherwise start
                            // the exit animation again and never close.
                            SweetToast.super.cancel();
                        } else {
                            SweetToast.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        // 背景退出动画
        mOverlayOutAnim = new Animation() {
            // Sets window alpha to one minus progress over 120 ms; at interpolatedTime 0.25 alpha
            // is 0.75.
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);

        // Defaults read by initViews: a color resource id and a 6 dp radius.
        mBgColorRes = R.color.st_default_bg_color;
        mCornerRadiusDp = 6; // 默认圆角6dp
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置界面
        setContentView(R.layout.st_toast_layout);

        // 获取窗口
        Window window = getWindow();
        // The content view is the target of the entry and exit animations, so onStart and
        // dismissWithAnimation need onCreate to have set it.
        mDialogView = window.getDecorView().findViewById(android.R.id.content);

        // 设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 居中
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // mDimAmount stays 0 unless setDimAmount was called, so FLAG_DIM_BEHIND then darkens
        // nothing.
        layoutParams.dimAmount = mDimAmount;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // 设置触到外部可取消
        setCanceledOnTouchOutside(mDismissOnTouchOutside);

        // 设置回退可取消
        setCancelable(mDismissOnPressBack);

        // 获取控件
        initViews();

        // 回调的提示初始化
        onSubCreate();
    }

    /**
     * 提供子类对其进行初始化
     */
    protected void onSubCreate() { }

    /**
     * 初始化元素
     */
    private void initViews() {
        // step 1:获取控件
        // 无需获取动画图片，已经在构造函数中获取到
        mBackgroundLayout = (SweetToastBgLayout) findViewById(R.id.st_background);
        // step 2:初始化控件颜色、大小等
        mBackgroundLayout.setBackgroundColorRes(mBgColorRes);
        mBackgroundLayout.setCornerRadiusDp(mCornerRadiusDp);
        // Size is applied only if a dimension was set; with setSizeDp(200, 0) both width and
        // height are still written.
        if(mWidthDp != 0 || mHeightDp != 0){
            updateBackgroundSize();
        }

        mCustomViewContainer = (FrameLayout) findViewById(R.id.st_container);
        // Does nothing when no custom view was set before creation.
        addViewToFrame(mView);
        mTitleView = (TextView) findViewById(R.id.st_title);
        mTitleView.setText(mTitle);
        // Only null hides the text; an empty string keeps the view visible.
        mTitleView.setVisibility(mTitle != null ? View.VISIBLE : View.GONE);
        mDetailsView = (TextView) findViewById(R.id.st_details);
        mDetailsView.setText(mDetails);
        mDetailsView.setVisibility(mDetails != null ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新背景的尺寸
     */
    private void updateBackgroundSize() {
        // Before onCreate the layout is null, so only the fields are kept and initViews applies
        // them later.
        if (mBackgroundLayout != null) {
            ViewGroup.LayoutParams params = mBackgroundLayout.getLayoutParams();
            params.width = DensityUtil.convertDpToPx(getContext(), mWidthDp);
            params.height = DensityUtil.convertDpToPx(getContext(), mHeightDp);
            mBackgroundLayout.setLayoutParams(params);
        }
    }

    private void addViewToFrame(View customView) {
        if (customView != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mCustomViewContainer.addView(customView, params);
        }
    }

    /**
     * Rejects null; once the dialog exists the container's old content is replaced straight away.
     */
    public SweetToast setView(View view) {
        if (view == null) {
            throw new RuntimeException("Custom view must not be null!");
        }

        mView = view;
        if (mCustomViewContainer != null) {
            mCustomViewContainer.removeAllViews();
            addViewToFrame(mView);
        }
        return this;
    }

    /**
     * 设置自定义界面
     */
    public SweetToast setView(@DrawableRes int drawableRes) {
        // The drawable becomes the ImageView's background, not its image source.
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(drawableRes);
        return setView(imageView);
    }

    public SweetToast setTitleText(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
            mTitleView.setVisibility(mTitle != null ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置标题文本
     */
    public SweetToast setTitleText(@StringRes int strRes) {
        return setTitleText(mContext.getString(strRes));
    }

    public SweetToast setDetailsText(String details) {
        mDetails = details;
        if (mDetailsView != null) {
            mDetailsView.setText(mDetails);
            mDetailsView.setVisibility(mDetails != null ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置详情文本
     */
    public SweetToast setDetailsText(@StringRes int strRes) {
        return setDetailsText(mContext.getString(strRes));
    }

    /**
     * 设置背景控件的大小
     * 尺寸以dp为单位
     */
    public SweetToast setSizeDp(int widthDp, int heightDP) {
        mWidthDp = widthDp;
        mHeightDp = heightDP;
        updateBackgroundSize();
        return this;
    }

    public SweetToast setDismissOnTouchOutside(boolean bl) {
        mDismissOnTouchOutside = bl;
        // Turning outside-touch dismissal on also turns on back dismissal; turning it off leaves
        // the back flag as it was.
        if (bl) {
            mDismissOnPressBack = true;
        }
        return this;
    }

    /**
     * A later call can undo the back flag set by setDismissOnTouchOutside, so call order matters.
     */
    public SweetToast setDismissOnPressBack(boolean bl) {
        mDismissOnPressBack = bl;
        return this;
    }

    public SweetToast setDimAmount(float amount) {
        mDimAmount = amount;
        return this;
    }

    /**
     * Stored only; the background reads it in initViews at creation.
     */
    public SweetToast setBgColorRes(int bgColorRes) {
        mBgColorRes = bgColorRes;
        return this;
    }

    public SweetToast setCornerRadiusDp(float cornerRadiusDp) {
        mCornerRadiusDp = cornerRadiusDp;
        return this;
    }

    @Override
    public void dismiss() {
        // Removes any pending timeout and drops the handler, so the next startTiming creates a new
        // one.
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }
        super.dismiss();
    }

    /**
     * The content is made visible again because the exit animation leaves it GONE.
     */
    @Override
    protected void onStart() {
        // 进入动画
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mDialogInAnim);
    }

    @Override
    public void cancel() {
        // Routes every cancel request, such as a back press or outside touch, through the exit
        // animation; the end callback later calls Dialog's cancel.
        dismissWithAnimation(true);
    }

    /**
     * 播放退出动画，动画结束后会自动关闭
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * @param fromCancel 是否是cancel导致的dismiss动画
     *
     * 退出提示框，带动画
     */
    public void dismissWithAnimation(boolean fromCancel) {
        // Stops a pending timeout from firing during the exit; the handler is kept, unlike in
        // dismiss.
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
        }
        mIsDismissByCancel = fromCancel;
        mDialogView.startAnimation(mDialogOutAnim);
    }

    @Override
    public void show() {
        // The timer starts only after the dialog is shown, and each show posts one timeout.
        super.show();
        // 启动时间监听
        startTiming();
    }

    /**
     * 开启时间监听
     * 当到达时间调用时，执行监听器
     */
    protected void startTiming() {
        // The listener field is read when the runnable runs, so changing it after show still takes
        // effect.
        if (mIsTimeEnable) {
            if (mTimeHandler == null){
                mTimeHandler = new Handler();
            }
            // Each show posts a new timeout. Pending ones are removed in dismiss() and dismissWithAnimation().
            mTimeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnShowTimeOutListener != null) {
                        mOnShowTimeOutListener.onShowTimeOut(SweetToast.this);
                    }
                }
            }, mShowTime);
        }
    }

    /**
     * 设置自动取消
     * 默认时间{@link #DEFAULT_SHOW_TIME} 毫秒
     * @return 对象自身
     */
    public SweetToast setAutoDismiss(){
        return setAutoDismiss(DEFAULT_SHOW_TIME);
    }

    /**
     * 设置自动取消
     * 当时间不大于0，则采用{@link #DEFAULT_SHOW_TIME}作为时间
     * @param sTime 多少时间后取消，以毫秒为单位
     * @return 对象自身
     */
    public SweetToast setAutoDismiss(long sTime){
        mIsTimeEnable = true;
        mIsAutoDismiss = true;
        mOnShowTimeOutListener = mAutoDismissListener;
        // Non-positive times fall back to the default: 0 or -5 give 2000 ms, while 1500 stays
        // 1500.
        mShowTime = sTime <= 0 ? DEFAULT_SHOW_TIME : sTime ;

        return this;
    }

    /**
     * 设置时间显示到后的监听器
     * 时间采用默认时间{@link #DEFAULT_SHOW_TIME} 毫秒
     * @return 对象自身
     */
    public SweetToast setShowTimeOut(OnShowTimeOutListener listener){
        return setShowTimeOut(DEFAULT_SHOW_TIME, listener);
    }

    /**
     * 设置时间显示到后的监听器
     * 当时间不大于0，则采用{@link #DEFAULT_SHOW_TIME}作为时间
     * @param sTime 多少时间后执行监听器，以毫秒为单位
     * @return 对象自身
     */
    public SweetToast setShowTimeOut(long sTime, OnShowTimeOutListener listener){
        mIsTimeEnable = true;
        // The timeout only calls the given listener and does not close the toast; with a null
        // listener nothing happens.
        mIsAutoDismiss = false;
        mOnShowTimeOutListener = listener;
        mShowTime = sTime <= 0 ? DEFAULT_SHOW_TIME : sTime ;

        return this;
    }

}
