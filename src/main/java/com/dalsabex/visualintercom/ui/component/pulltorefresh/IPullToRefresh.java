package com.dalsabex.visualintercom.ui.component.pulltorefresh;

import android.view.View;

/**
 * 下拉刷新控件接口
 *
 * @param <T> 可刷新的内容视图类型
 */
public interface IPullToRefresh<T extends View> {

    /**
     * 刷新模式
     */
    enum Mode {
        /** 不可拉动 */
        DISABLED,
        /** 只支持下拉（从顶部拉出头部）刷新 */
        PULL_FROM_START
    }

    /**
     * 刷新监听
     */
    interface OnRefreshListener<V extends View> {
        /**
         * @param refreshView    发起刷新的控件
         * @param headerOrFooter true为头部（下拉）刷新，false为尾部
         */
        void onRefresh(PullToRefreshBase<V> refreshView, boolean headerOrFooter);
    }

    void setMode(Mode mode);

    void setOnRefreshListener(OnRefreshListener<T> listener);

    /**
     * 显示刷新中的头部
     *
     * @param notifyListener true时同时通知刷新监听
     */
    void setRefreshing(boolean notifyListener);

    /**
     * 刷新完成，收起头部
     */
    void onRefreshComplete();
}
