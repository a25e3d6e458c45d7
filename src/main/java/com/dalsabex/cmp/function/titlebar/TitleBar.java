/*
 * A title bar with a clickable group on each side holding an icon, text or both, plus a title and
 * a background, inflated from a layout in the constructor. init looks up each child view once and
 * installs placeholder click handlers that show a toast. The setters then replace text, icons,
 * visibility and listeners, each returning this so calls can be chained. setBGColor also drives
 * the hosting activity's status bar on API 21 and later, switching between a coloured and a
 * translucent bar and sizing a placeholder view to the status bar height read by reflection.
 */
package com.dalsabex.cmp.function.titlebar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class TitleBar extends LinearLayout {

    /**************** 内部定义 ****************/

    /**
     *  左右侧图标或文字
     */
    public static final int TYPE_ICON = 0;
    /**
     * Values for setLeftType and setRightType; any other value leaves both views as they are.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ICON_TEXT = 2;

    /**************** 视图定义 ****************/

    /**
     *  标题栏对象
     */
    private TextView mTitle;

    /**
     * 左侧图标
     */
    private ImageView mLeftImage;
    /**
     * 右侧侧图标
     */
    private ImageView mRightImage;

    /**
     * 左侧文字
     */
    private TextView mLeftText;
    /**
     * 右侧文字
     */
    private TextView mRightText;

    /**
     * Clickable containers for each side; listeners and visibility are set on these, not on the
     * icon or text views inside them.
     */
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;

    /**
     * 背景
     */
    private RelativeLayout mBackground;

    /**
     * Placeholder view that setBGColor shows at the status bar height for a transparent background
     * and hides otherwise.
     */
    private View mStatusBar;
    /**************** 构造函数 ****************/
    
    public TitleBar(Context context) {
		// Passes a null attribute set so both constructors go through the same init.
		this(context, null);
	}
    
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**************** logic code ****************/
    /**
     * 加载布局
     */
    private void init() {
        // Inflates with this as the parent, so the layout's views become children of the bar and
        // the findViewById lookups below search them.
        inflate(getContext(), R.layout.tb_title_bar, this);

        mStatusBar = findViewById(R.id.status_bar_over);

        mBackground = (RelativeLayout) findViewById(R.id.tb_background_layout);

        mLeftImage = (ImageView) findViewById(R.id.tb_title_bar_left_iv);
        mRightImage = (ImageView) findViewById(R.id.tb_title_bar_right_iv);

        mLeftLayout = (LinearLayout) findViewById(R.id.tb_title_bar_left);
        mRightLayout = (LinearLayout) findViewById(R.id.tb_title_bar_right);

        mTitle = (TextView) findViewById(R.id.tb_title_bar_title_tv);

        mLeftText = (TextView) findViewById(R.id.tb_title_bar_left_tv);
        mRightText = (TextView) findViewById(R.id.tb_title_bar_right_tv);

        // Default handlers only show a toast; setLeftClickListener and setRightClickListener
        // overwrite them, while passing null keeps them.
        mLeftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "点击了左侧按钮", Toast.LENGTH_SHORT).show();
            }
        });
        
        mRightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "点击了右侧按钮", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置左侧的图标
     */
    public TitleBar setLeftIcon(@DrawableRes int iconId) {
        // Each setter skips the call when the view was not found in the layout, and returns this
        // for chaining.
        if (mLeftImage != null) {
            mLeftImage.setImageResource(iconId);
        }

        return this;
    }

    /**
     * 设置右侧的图标
     */
    public TitleBar setRightIcon(@DrawableRes int iconId) {
        if (mRightImage != null) {
            mRightImage.setImageResource(iconId);
        }

        return this;
    }

    /**
     * 设置左侧的名称
     */
    public TitleBar setLeftName(@StringRes int nameId) {
        if (mLeftText != null) {
            mLeftText.setText(nameId);
        }

        return this;
    }
    
    /**
     * 获取左边文字的值
     * @return 如果不是文字组件返回空字符串，否则返回有值的字符串。
     */
    public String getLeftName() {
        // Returns an empty string, never null, when the left text view is absent.
        String leftName = "";
        if (mLeftText != null) {
            leftName = mLeftText.getText().toString();
        }

        return leftName;
    }
    
    /**
     * 设置右侧的名称
     */
    public TitleBar setRightName(@StringRes int nameId) {
        if (mRightText != null) {
            mRightText.setText(nameId);
        }

        return this;
    }
    
    /**
     * 设置左侧的名称
     */
    public TitleBar setLeftName(String name) {
        if (mLeftText != null) {
            mLeftText.setText(name);
        }

        return this;
    }
    
    /**
     * 设置右侧的名称
     */
    public TitleBar setRightName(String name) {
        if (mRightText != null) {
            mRightText.setText(name);
        }

        return this;
    }

    /**
     * 设置左侧按钮为图标还是名称
     */
    public TitleBar setLeftType(int type) {
        // Both views must exist; TYPE_ICON_TEXT shows both, and an unknown type changes nothing.
        if (mLeftText != null && mLeftImage != null) {
            switch (type) {
                case TYPE_ICON:
                    mLeftImage.setVisibility(View.VISIBLE);
                    mLeftText.setVisibility(View.GONE);
                    break;
                case TYPE_TEXT:
                    mLeftImage.setVisibility(View.GONE);
                    mLeftText.setVisibility(View.VISIBLE);
                    break;
                case TYPE_ICON_TEXT:
                    mLeftImage.setVisibility(View.VISIBLE);
                    mLeftText.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return this;
    }

    /**
     * 设置右侧按钮为图标还是名称
     */
    public TitleBar setRightType(int type) {
        if (mRightText != null && mRightImage != null) {
            switch (type) {
                case TYPE_ICON:
                    mRightImage.setVisibility(View.VISIBLE);
                    mRightText.setVisibility(View.GONE);
                    break;
                case TYPE_TEXT:
                    mRightImage.setVisibility(View.GONE);
                    mRightText.setVisibility(View.VISIBLE);
                    break;
                case TYPE_ICON_TEXT:
                    mRightImage.setVisibility(View.VISIBLE);
                    mRightText.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return this;
    }

    /**
     * 设置左侧是否显示
     */
    public TitleBar setLeftVisibility(boolean isShow) {
        if (mLeftLayout != null) {
            // INVISIBLE, not GONE, so the hidden side still takes its space in the layout.
            mLeftLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }

        return this;
    }

    /**
     * 设置右侧是否显示
     */
    public TitleBar setRightVisibility(boolean isShow) {
        if (mRightLayout != null) {
            mRightLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }

        return this;
    }

    /**
     * 设置左侧点击事件
     */
    public TitleBar setLeftClickListener(OnClickListener listener) {
        // A null listener is ignored, so the toast handler or a previous listener stays in place;
        // this method cannot clear a listener.
        if (mLeftLayout!= null && listener != null) {
            mLeftLayout.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置右侧点击事件
     */
    public TitleBar setRightClickListener(OnClickListener listener) {
        if (mRightLayout != null && listener != null) {
            mRightLayout.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置左侧长按监听事件
     */
    public TitleBar setLeftLongClickListener(OnLongClickListener listener) {
        if (mLeftLayout != null && listener != null) {
            mLeftLayout.setOnLongClickListener(listener);
        }

        return this;
    }

    /**
     * 设置右侧长按监听事件
     */
    public TitleBar setRightLongClickListener(OnLongClickListener listener) {
        if (mRightLayout != null && listener != null) {
            mRightLayout.setOnLongClickListener(listener);
        }

        return this;
    }

    /**
     * 设置标题
     */
    public TitleBar setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }

        return this;
    }

    /**
     * 设置标题
     */
    public TitleBar setTitle(@StringRes int titleId) {
        if (mTitle != null) {
            // Resolves the string resource through the context before setting it.
            mTitle.setText(getContext().getText(titleId));
        }

        return this;
    }

    /**
     * 设置背景色
     */
    public TitleBar setBGColor(@ColorRes int resid) {
        if (mBackground != null) {
            // The argument is a color resource id, resolved here to a color int.
            int color = ContextCompat.getColor(getContext(), resid);
            mBackground.setBackgroundColor(color);
            // Status bar handling runs only on API 21 and above and only when the placeholder
            // exists; otherwise just the background changes.
            if (android.os.Build.VERSION.SDK_INT >= 21 && mStatusBar != null) {
                // Any color other than fully transparent (value 0) is also given to the window's
                // status bar and the placeholder is hidden; only a transparent color makes the
                // status bar translucent.
                if (color != Color.TRANSPARENT) {
                    setUnTransparentStatusBar(color);
                    mStatusBar.setVisibility(GONE);
                } else {
                    setTransparentStatusBar();
                    mStatusBar.setVisibility(VISIBLE);
                    // The placeholder takes the status bar's height; if the height lookup fails,
                    // the height is 0.
                    int statusHeight = getStatusBarHeight(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
                    mStatusBar.setLayoutParams(params);
                }
            }
        }

        return this;
    }

    /**
     * 设置标题颜色
     */
    public TitleBar setTitleColor(@ColorRes int res) {
        if (mTitle != null) {
            mTitle.setTextColor(ContextCompat.getColor(getContext(), res));
        }

        return this;
    }
    
    /**
     * Exposes the side container so callers can change it or add views directly.
     */
    public LinearLayout getLeftLayout() {
        return mLeftLayout;
    }
    
    public LinearLayout getRightLayout() {
        return mRightLayout;
    }

    /**************** private attr ****************/
    /**
     * dp转成px
     */
    private int convertDpToPx(float dp) {
        // Converts using the display density and truncates; at density 1.5, 10 dp gives 15 px and
        // 9.9 dp gives 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 设置为不透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setUnTransparentStatusBar(int color) {
        // Nothing happens when no activity is found for this view.
        Activity activity = ActivityUtil.getActivity(this);
        if (activity != null) {
            Window window = activity.getWindow();
            // Clearing the translucent flag and adding the draw-backgrounds flag lets
            // setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // Makes the first child of the activity's content view fit system windows, so it is
            // laid out below the status bar instead of under it.
            View mChildView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, true);
            }
        }
    }

    /**
     * 设置为透明状态栏
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTransparentStatusBar() {
        Activity activity = ActivityUtil.getActivity(this);
        if (activity != null) {
            Window window = activity.getWindow();
            // A translucent status bar lets the window content extend under it; fitsSystemWindows
            // false on the content child stops it from adding a top inset.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        }
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the status bar height resource id from the platform's internal R.dimen class
            // by reflection, then resolves it to pixels.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
