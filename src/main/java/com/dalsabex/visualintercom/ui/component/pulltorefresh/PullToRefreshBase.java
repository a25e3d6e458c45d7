/*
 * Drives the pull gesture with the two touch callbacks and a four-value State.
 * onInterceptTouchEvent takes the gesture from the children once a downward drag past the touch
 * slop begins while the content is at its start, and onTouchEvent then scrolls the layout and
 * picks the state from the pull distance against the header height. Each state change goes to the
 * header's matching LoadingLayout method, and showRefreshingHeader and resetHeader pair that call
 * with the scroll that shows or hides the header. No pull is possible until
 * setLoadingLayoutCreator installs a header, nor while a refresh is running.
 */
package com.dalsabex.visualintercom.ui.component.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新基类
 * <p>
 * A vertical layout holding the header (from the LoadingLayoutCreator) above the refreshable view.
 * The header sits above the top edge (negative top padding). Pulling down while the refreshable
 * view is at its start scrolls this layout down by a third of the drag; releasing once the header
 * is fully out starts a refresh (header stays, OnRefreshListener.onRefresh(this, true)), otherwise
 * the header goes back. onRefreshComplete hides it again. Children declared in a layout go into
 * the refreshable view.
 *
 * @param <T> 可刷新的内容视图类型
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    /**
     * A 300 px drag moves the header 100 px.
     */
    private static final float FRICTION = 3.0f; // 实际拉动和头部移动距离的比例

    /**
     * 头部的方向
     */
    public enum Orientation {
        VERTICAL
    }

    /**
     * 头部（尾部）的创建者
     */
    public interface LoadingLayoutCreator {
        /**
         * @param headerOrFooter true创建头部，false创建尾部
         * @return 头部（尾部），null为不需要
         */
        LoadingLayout create(Context context, boolean headerOrFooter, Orientation orientation);
    }

    /**
     * RELEASE_TO_REFRESH means the pull has reached the header height; REFRESHING keeps the header
     * fully shown and blocks further pulls.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    private final T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    /**
     * Measured header height, 0 without a header; both the negative top padding and the refresh
     * threshold use it.
     */
    private int mHeaderHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;

    private final int mTouchSlop;
    /**
     * Y of the down event the drag is measured from; both touch callbacks set it because either
     * one may see the down.
     */
    private float mInitialY;
    private boolean mIsBeingDragged = false;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        // super.addView skips the override below, so the content becomes this layout's own child;
        // height 0 with weight 1 gives it all the space left.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * 可刷新的内容视图
     */
    protected T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * 创建可刷新的内容视图
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容视图是否在起始位置（可以开始下拉）
     */
    protected abstract boolean isReadyForPullStart();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Views declared inside this control in a layout belong to the refreshable view.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // Content that is not a ViewGroup cannot hold children, so they are added beside it in
            // this layout.
            super.addView(child, index, params);
        }
    }

    public void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        // A previous header is removed first, so calling this again swaps headers; a null creator,
        // or one returning null, leaves no header and so no pulling.
        if (mHeaderLayout != null) {
            removeViewInLayout(mHeaderLayout);
            mHeaderLayout = null;
        }
        mHeaderHeight = 0;
        if (creator != null) {
            mHeaderLayout = creator.create(getContext(), true, Orientation.VERTICAL);
        }
        if (mHeaderLayout != null) {
            super.addView(mHeaderLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Measured now, as it has not been laid out yet; its height is the hidden padding.
            mHeaderLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeaderHeight = mHeaderLayout.getMeasuredHeight();
        }
        // A top padding of minus the header height puts the header above the top edge: a 60 px
        // header gets -60 and is shown by scrolling to y -60.
        setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), getPaddingBottom());
        // The new header is put in the current state, so swapping headers during a refresh keeps
        // it shown.
        if (mState == State.REFRESHING) {
            showRefreshingHeader();
        } else {
            resetHeader();
        }
    }

    @Override
    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void setRefreshing(boolean notifyListener) {
        // Repeated calls do not redraw the header, but with notifyListener true each call reaches
        // the listener again.
        if (mState != State.REFRESHING) {
            mState = State.REFRESHING;
            showRefreshingHeader();
        }
        if (notifyListener && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this, true);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Scrolling back to 0 lets the negative padding hide the header again.
        mState = State.RESET;
        resetHeader();
    }

    private boolean canPull() {
        // Pulling needs the start mode, a header, and no refresh running.
        return mMode == Mode.PULL_FROM_START && mHeaderLayout != null && mState != State.REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no pull allowed, touches pass to the children unchanged.
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move from the down point counts, and only while the content is
                // at its start; other moves stay with the children.
                if (!mIsBeingDragged && isReadyForPullStart() && ev.getY() - mInitialY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture, so later moves arrive at onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                if (!isReadyForPullStart()) {
                    // Declining the down means this view gets no later events of the gesture.
                    return false;
                }
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop check is repeated for a gesture that began here rather than through
                // onInterceptTouchEvent.
                if (!mIsBeingDragged && ev.getY() - mInitialY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // With a 60 px header, a 150 px drag gives pull 50 and PULL_TO_REFRESH, a 180
                    // px drag gives 60 and RELEASE_TO_REFRESH; upward drags stop at 0, and the
                    // negative scroll moves the content down.
                    int pull = Math.max(0, Math.round((ev.getY() - mInitialY) / FRICTION));
                    scrollTo(0, -pull);
                    State state = pull >= mHeaderHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    // The header is told only when the state changes, not on every move.
                    if (state != mState) {
                        mState = state;
                        if (state == State.RELEASE_TO_REFRESH) {
                            mHeaderLayout.releaseToRefresh();
                        } else {
                            mHeaderLayout.pullToRefresh();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Lifting past the threshold starts a refresh and notifies the listener;
                    // lifting short of it hides the header again.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setRefreshing(true);
                    } else {
                        mState = State.RESET;
                        resetHeader();
                    }
                    return true;
                }
                // A lift without a drag is left unconsumed.
                return false;
        }
        return false;
    }

    private void showRefreshingHeader() {
        if (mHeaderLayout != null) {
            mHeaderLayout.refreshing();
        }
        // Scrolling to minus the header height brings the whole header into view.
        scrollTo(0, -mHeaderHeight);
    }

    private void resetHeader() {
        if (mHeaderLayout != null) {
            mHeaderLayout.reset();
        }
        scrollTo(0, 0);
    }
}
