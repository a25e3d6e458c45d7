/*
 * Adds a pull-down header to an expandable list and shows it by shrinking the header's negative
 * top padding as the finger drags. onScroll records the first visible position, and
 * dispatchTouchEvent only tracks a drag while that position is 0. The drag moves a four-state
 * status, and changeHeaderViewByStatus turns the current status into padding, visibility and
 * animations. Releasing past the threshold with a callback set and a network connection enters
 * REFRESHING and calls onRefreshAction. The header then stays open until the caller calls
 * resetHeaderStatus.
 */
package com.dalsabex.visualintercom.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.utils.NetStatusUtil;

/**
 * 可伸缩刷新列表 支持下拉刷新 (展开/收缩) 的控件
 */
public class PullRefreshExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /** 箭头翻转动画执行的时间 */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Half a turn, which flips the arrow between pointing down and pointing up.
     */
    private static final float ANIMATION_REVERSE_DEGREES = 180.0f;

    /** HeaderView当前的状态 */
    private HEADER_VIEW_STATUS mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;

    /** HeaderView上次的状态 */
    private HEADER_VIEW_STATUS mHeaderViewLastStatus = HEADER_VIEW_STATUS.DONE;

    /** 当前位于第一个可见的item的下标 */
    private int mFirstVisibleItemIndex = 0;

    /** Header布局视图的高度 */
    private int mHeaderViewHeight;

    /** 刷新动画 */
    private RotateAnimation mRotateAnimation;

    /** 箭头由下向上翻转动画 */
    private RotateAnimation mDownToUpAnimation;

    /** 箭头由上向下翻转动画 */
    private RotateAnimation mUpToDownAnimation;

    /** HeaderView上的图标 */
    private ImageView mHeaderArrowImage;

    /** HeaderView上加载中的图片 */
    private ImageView mHeaderLoadingImg;

    /** HeaderView上的提示字符串 */
    private TextView mHeaderTip1TextView;

    /**
     * True once a start Y has been recorded for the current gesture while the list is at its top;
     * ACTION_UP and ACTION_CANCEL clear it.
     */
    private boolean mIsRecord = false;

    /**
     * Y where the current drag was recorded; the drag distance is measured from here.
     */
    private int mLastY;

    /** 手指滑动距离与Header偏移量的比例 */
    private static final float RATIO = 3.0f;

    /** 刷新列表Header View */
    private LinearLayout mHeaderView;

    /**
     * When this is null, releasing in RELEASE_REFRESH collapses the header and throws inside
     * dispatchTouchEvent, where the exception is caught.
     */
    private ChannelListViewCallback mCallback;

    /** 刷新Header View状态 */
    private enum HEADER_VIEW_STATUS {
        /** 下拉刷新 */
        PULL_REFRESH,
        /** 释放刷新 */
        RELEASE_REFRESH,
        /** 正在刷新 */
        REFRESHING,
        /** 刷新完成 */
        DONE
    };

    /** 可伸缩刷新列表回调接口 */
    public interface ChannelListViewCallback {

        /** 刷新事件 */
        void onRefreshAction();
    }

    /**
     * Every constructor calls init, so the header and animations exist however the view is
     * created.
     */
    public PullRefreshExpandableListView(Context context) {
        super(context);
        init();
    }

    public PullRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnRefreshCallback(ChannelListViewCallback callback) {
        mCallback = callback;
    }

    /** 外部进行刷新 */
    public void setRefreshStatus() {
        // The offset is ignored for REFRESHING: padding goes to 0, the header shows fully, and the
        // spinner starts unless the status was already REFRESHING.
        mHeaderViewStatus = HEADER_VIEW_STATUS.REFRESHING;
        changeHeaderViewByStatus(6);
    }

    /** 外部刷新结束的调用 */
    public void resetHeaderStatus() {
        mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
        // DONE ignores the offset and hides the header again with a padding of minus its height.
        changeHeaderViewByStatus(0);
    }

    /** 初始化 */
    private void init() {
        // 创建动画
        createAnimation();

        // 滑动监听器
        setScrollListener();
        // 设置下拉头组件
        setUpHeaderView();
    }

    /** 动画定义 */
    private void createAnimation() {
        // The arrow rotates about its own centre, and fillAfter keeps it at its end angle after
        // the 300 ms flip.
        mDownToUpAnimation = new RotateAnimation(0, ANIMATION_REVERSE_DEGREES,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mDownToUpAnimation.setDuration(ANIMATION_DURATION);
        mDownToUpAnimation.setFillAfter(true);

        mUpToDownAnimation = new RotateAnimation(ANIMATION_REVERSE_DEGREES, 0,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mUpToDownAnimation.setDuration(ANIMATION_DURATION);
        mUpToDownAnimation.setFillAfter(true);

        // Spinner for the loading image: one turn per second at even speed, repeated until
        // clearAnimation is called.
        mRotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setFillBefore(true);
    }

    /** 设置滑动监听器 */
    private void setScrollListener() {
        setOnScrollListener(this);
    }

    /** 设置Header布局视图 */
    private void setUpHeaderView() {
        // The header is inflated without a parent, so its layout params may be null; measureView
        // supplies defaults.
        mHeaderView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
            R.layout.list_header, null);

        mHeaderArrowImage = (ImageView) mHeaderView
            .findViewById(R.id.channel_header_arrow_imageview);

        mHeaderLoadingImg = (ImageView) mHeaderView.findViewById(R.id.channel_header_progressbar);

        mHeaderTip1TextView = (TextView) mHeaderView.findViewById(R.id.channel_header_info1_textview);

        // Measured before it is attached, so its height is known here. For example, a height of 60
        // gives a top padding of -60, which pushes the header fully out of sight.
        measureView(mHeaderView);

        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        mHeaderView.setPadding(0, mHeaderViewHeight * -1, 0, 0);

        // The header becomes list position 0, so a first visible index of 0 means the header is at
        // the top.
        addHeaderView(mHeaderView);
    }

    /**
     * 适配器中获得第一个可见的position
     *
     * @param view
     *            视图
     * @param firstVisibleItem
     *            第一个可见的item
     * @param visibleItemCount
     *            可见项的总数
     * @param totalItemCount
     *            所有项的总数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Read by dispatchTouchEvent to decide whether a drag may start recording.
        mFirstVisibleItemIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** 分发触摸事件，根据手指滑动切换下拉刷新状态 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                // 手指按下
                case MotionEvent.ACTION_DOWN:
                    // A start point is only recorded when the list is scrolled to its top, and
                    // only once per gesture.
                    if (mFirstVisibleItemIndex == 0) {
                        if (!mIsRecord) {
                            mIsRecord = true;
                            mLastY = y; // ListView位于顶部时记录起始位置
                        }
                    }
                    break;
                // 手指滑动
                case MotionEvent.ACTION_MOVE:
                    // Recording here as well lets a gesture that scrolls the list up to its top
                    // start pulling partway through, from the point where the top was reached.
                    if (mFirstVisibleItemIndex == 0) {
                        if (!mIsRecord) {
                            mIsRecord = true;
                            mLastY = y; // ListView位于顶部时记录起始位置
                        }
                    }
                    int deltaY = y - mLastY;

                    // While refreshing, drags leave the status alone; only resetHeaderStatus ends
                    // REFRESHING.
                    if (mHeaderViewStatus != HEADER_VIEW_STATUS.REFRESHING) {
                        if (mIsRecord) {
                            switch (mHeaderViewStatus) {
                                case DONE:
                                    if (deltaY > 0) {
                                        mHeaderViewStatus = HEADER_VIEW_STATUS.PULL_REFRESH;
                                    }
                                    break;

                                case PULL_REFRESH:
                                    // 下拉过程中向上滑动，进入DONE状态
                                    if (deltaY < 0) {
                                        mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
                                    }
                                    else {
                                        // 滑动过程中拖动大于Header，进入RELEASE状态
                                        if ((deltaY / RATIO) >= mHeaderViewHeight) {
                                            mHeaderViewStatus = HEADER_VIEW_STATUS.RELEASE_REFRESH;
                                        }
                                    }
                                    break;

                                case RELEASE_REFRESH:
                                    // 释放过程中向上滑动，进入DONE状态
                                    if (deltaY < 0) {
                                        mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
                                    }
                                    else {
                                        // 拖动距离小于Header，回到PULL状态
                                        if ((deltaY / RATIO) < mHeaderViewHeight) {
                                            mHeaderViewStatus = HEADER_VIEW_STATUS.PULL_REFRESH;
                                        }
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                    break;
                // 手指抬起
                case MotionEvent.ACTION_UP:{
                    // Releasing before the threshold collapses the header; releasing past it
                    // starts a refresh.
                    if (mHeaderViewStatus != HEADER_VIEW_STATUS.REFRESHING) {
                        switch (mHeaderViewStatus) {
                            case PULL_REFRESH:
                                mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
                                break;

                            case RELEASE_REFRESH:
                                if (null != mCallback) {
                                    // Without a network connection, the header collapses and the
                                    // callback is not called.
                                    if (NetStatusUtil.isNetConnectivity()) {
                                        mHeaderViewStatus = HEADER_VIEW_STATUS.REFRESHING;
                                        mCallback.onRefreshAction();
                                    }
                                    else {
                                        mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
                                    }
                                }
                                else {
                                    // Resets the header before throwing. The catch below prints
                                    // the trace and skips the trailing changeHeaderViewByStatus
                                    // call, but the event still reaches super.
                                    mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
                                    mIsRecord = false;
                                    changeHeaderViewByStatus(0);
                                    throw new Exception("没有设置回调  (ChannelListViewCallback is NULL)");
                                }

                                break;

                            default:
                                break;
                        }
                    }
                    // Cleared so the next gesture records a new start point.
                    mIsRecord = false;

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture collapses the header, unless a refresh is already
                    // running.
                    if (mHeaderViewStatus != HEADER_VIEW_STATUS.REFRESHING) {
                        mHeaderViewStatus = HEADER_VIEW_STATUS.DONE;
                    }
                    mIsRecord = false;
                    break;
                default:
                    break;
            }

            // The drag distance sets the padding for PULL_REFRESH and RELEASE_REFRESH; DONE and
            // REFRESHING ignore it.
            changeHeaderViewByStatus(y - mLastY);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always forwarded, so normal list scrolling and clicks keep working during a pull.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 通过当前状态变换Header
     *
     * @param offset
     *            偏移量
     */
    private synchronized void changeHeaderViewByStatus(int offset) {
        switch (mHeaderViewStatus) {
            case DONE:
                mHeaderArrowImage.setVisibility(View.VISIBLE);
                mHeaderLoadingImg.setVisibility(View.INVISIBLE);
                mHeaderLoadingImg.clearAnimation();
                mHeaderArrowImage.clearAnimation();
                mHeaderView.setPadding(0, mHeaderViewHeight * -1, 0, 0);
                break;

            case PULL_REFRESH:
                mHeaderArrowImage.setVisibility(View.VISIBLE);
                mHeaderLoadingImg.setVisibility(View.INVISIBLE);
                mHeaderTip1TextView.setText(R.string.kPullDownRefresh);
                // The header follows the finger at one third speed. For example, with a height of
                // 60 and an offset of 90, the padding is -60 + 30 = -30, so half of the header
                // shows.
                mHeaderView.setPadding(0, (int) ((mHeaderViewHeight * -1) + offset / RATIO), 0, 0);
                // 由释放刷新状态转变来
                if (HEADER_VIEW_STATUS.RELEASE_REFRESH == mHeaderViewLastStatus) {
                    mHeaderArrowImage.clearAnimation();
                    mHeaderArrowImage.startAnimation(mUpToDownAnimation);
                }
                break;

            case RELEASE_REFRESH:
                mHeaderArrowImage.setVisibility(View.VISIBLE);
                mHeaderLoadingImg.setVisibility(View.INVISIBLE);
                mHeaderTip1TextView.setText(R.string.kReleaseRefresh);
                mHeaderView.setPadding(0, (int) ((mHeaderViewHeight * -1) + offset / RATIO), 0, 0);
                // 由下拉刷新状态转变来
                if (HEADER_VIEW_STATUS.PULL_REFRESH == mHeaderViewLastStatus) {
                    mHeaderArrowImage.clearAnimation();
                    mHeaderArrowImage.startAnimation(mDownToUpAnimation);
                }
                break;

            case REFRESHING:
                mHeaderArrowImage.setVisibility(View.INVISIBLE);
                mHeaderLoadingImg.setVisibility(View.VISIBLE);
                mHeaderTip1TextView.setText(R.string.kRefreshing);
                mHeaderArrowImage.clearAnimation();
                mHeaderView.setPadding(0, 0, 0, 0);
                // Starting only on entry into REFRESHING keeps repeated calls from restarting the
                // spinner.
                if (HEADER_VIEW_STATUS.REFRESHING != mHeaderViewLastStatus) {
                    mHeaderLoadingImg.clearAnimation();
                    mHeaderLoadingImg.startAnimation(mRotateAnimation);
                }
                break;
        }
        // Saved so the next call can tell transitions apart from repeats of the same status.
        mHeaderViewLastStatus = mHeaderViewStatus;
    }

    /**
     * 测量视图
     *
     * @param child
     *            测量子View
     */
    private void measureView(View child) {
        // Fills in match_parent width and wrap_content height when the view has no params yet,
        // because it has no parent at this point.
        ViewGroup.LayoutParams childViewLP = child.getLayoutParams();
        if (null == childViewLP) {
            childViewLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // widthSpec
        int width = ViewGroup.getChildMeasureSpec(0, 0, childViewLP.width);
        int heightSpec;
        int lpHeight = childViewLP.height;
        // A fixed positive height is measured exactly; otherwise an unspecified spec lets the
        // header report its natural content height.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                View.MeasureSpec.EXACTLY);
        }
        else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(width, heightSpec);
    }

}
