/*
 * Plugs a plain ScrollView into the pull-to-refresh base. The base builds it through
 * createRefreshableView and lets a pull begin only when isReadyForPullStart reports the inner view
 * at its top.
 */
package com.dalsabex.visualintercom.ui.component.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新的 ScrollView。布局中写在本控件内的子视图放入内部的 ScrollView。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout attributes (id, background, ...) stay on this control only.
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A scroll offset of 0 means the top is showing. Any scrolled-down position lets the
        // ScrollView scroll instead.
        return getRefreshableView().getScrollY() == 0;
    }
}
