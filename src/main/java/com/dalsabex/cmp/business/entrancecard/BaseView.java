package com.dalsabex.cmp.business.entrancecard;

/**
 * UI层MVP模式存在 View
 */
public interface BaseView<T extends BasePresenter> {

    /**
     * 设置Presenter
     * @param presenter T extends BasePresenter
     */
    void setPresenter(T presenter);

    /**
     * 显示等待
     * @param waitText 等待的文字
     */
    void showLoading(String waitText);

    /**
     * 关闭等待
     */
    void dismissLoading();

    /**
     * 显示错误信息
     * @param msg 错误信息
     */
    void showError(String msg);
}
