/*
 * Abstract header view for PullToRefreshBase: a FrameLayout whose subclasses add their own content
 * and switch it in the four state methods.
 */
package com.dalsabex.visualintercom.ui.component.pulltorefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 下拉刷新头部。PullToRefreshBase 在拉动过程中按状态调用下面的方法。
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    /** 拉动中，未达到刷新距离 */
    public abstract void pullToRefresh();

    /** 已达到刷新距离，松开即刷新 */
    public abstract void releaseToRefresh();

    /** 刷新中 */
    public abstract void refreshing();

    /** 回到初始状态 */
    public abstract void reset();
}
