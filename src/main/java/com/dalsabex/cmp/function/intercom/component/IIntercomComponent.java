package com.dalsabex.cmp.function.intercom.component;

import com.dalsabex.cmp.function.error.common.ErrorPair;

/**
 * @ClassName: IIntercomComponent.java
 * @Package com.dalsabex.cmp.function.intercom.component
 * @Description: 对讲组件接口。
 */
public interface IIntercomComponent
{
    /**
     * 异常监听
     */
    interface IntercomExceptionListener {
        void onIntercomException();
    }


    /**
     * 接口定义，启动对讲功能。
     *
     * @return 是否成功。
     */
    boolean start();


    /**
     * 接口定义，停止对讲功能。
     *
     * @return 成功返回true，失败返回false并设置错误信息。
     */
    boolean stop();


    /**
     * 接口定义，设置异常监听
     * @param exceptionListener 异常监听。
     */
    void setOnIntercomExceptionListener(IntercomExceptionListener exceptionListener);


    /**
     * 接口定义，对讲是否打开。
     *
     * @return 是否打开。
     */
    boolean isTalking();


    /**
     * 接口定义，获取错误信息。
     *
     * @return 错误信息。
     */
    ErrorPair getLastError();
}
