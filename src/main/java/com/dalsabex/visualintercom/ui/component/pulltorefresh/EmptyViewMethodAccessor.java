/*
 * Contract for list components that accept a view to show when their list has no content, with a
 * separate internal setter.
 */
package com.dalsabex.visualintercom.ui.component.pulltorefresh;

import android.view.View;

/**
 * 当listview没有内容时定义emptyView显示view
 */
public interface EmptyViewMethodAccessor {
    /**
     * 当listview没有内容时设置emptyView显示view
     * @param emptyView 需要显示的view
     */
    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);
}
