/*
 * Base intercom component holding the state that concrete components share: the parameter object,
 * the exception listener, the talking flag and the last error type and code. Its start and stop do
 * nothing and return true. Subclasses override them, guard them with mOpenCloseIntercomLock, and
 * record results through setTalkStatus and setLastError. isTalking and getLastError then report
 * those results to callers.
 */
package com.dalsabex.cmp.function.intercom.component;

import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.intercom.param.IntercomComponentParam;

/**
 * @ClassName: IntercomComponent.java
 * @Package com.dalsabex.cmp.function.intercom.component
 * @Description: 对讲组件。
 */
public class IntercomComponent implements IIntercomComponent
{
    private static final String TAG = "IntercomComponent";

    protected IntercomComponentParam mParam;
    protected IIntercomComponent.IntercomExceptionListener mExceptionListener;
    private boolean mIsTalking;
    /**
     * Lock for subclasses. The OBLATIX component holds it for the whole of start and stop, so the
     * two never overlap on one instance.
     */
    protected final Object mOpenCloseIntercomLock = new Object();
    private ErrorType mErrorType;
    private int mLastErrorCode;


    /**
     * 构造函数，初始化数据。
     *
     * @param param 参数对象。
     */
    public IntercomComponent(IntercomComponentParam param)
    {
        mParam = null;
        mExceptionListener = null;
        mIsTalking = false;
        mErrorType = ErrorType.UNKNOWN;
        // Until a subclass calls setLastError, getLastError looks up ErrorType.UNKNOWN with code
        // -1.
        mLastErrorCode = -1;

        // The caller's object is stored as given. Subclasses read it back through getParam, and
        // the OBLATIX component narrows it with a cast.
        mParam = param;
    }


    /**
     * 接口定义，启动对讲功能。
     *
     * @return 是否成功。
     */
    @Override
    public boolean start()
    {
        return true;
    }


    /**
     * 接口定义，停止对讲功能。
     *
     * @return 成功返回true，失败返回false并设置错误信息。
     */
    @Override
    public boolean stop()
    {
        // The OBLATIX component calls this first in its own stop and ignores the result, so the
        // value it returns comes only from its stream loader.
        return true;
    }


    protected IntercomComponentParam getParam()
    {
        return mParam;
    }


    /**
     * 接口定义，设置异常监听
     *
     * @param exceptionListener 异常监听。
     */
    public void setOnIntercomExceptionListener(IntercomExceptionListener exceptionListener)
    {
        mExceptionListener = exceptionListener;
    }


    /**
     * 接口定义，对讲是否打开。
     *
     * @return 是否打开。
     */
    public boolean isTalking()
    {
        return mIsTalking;
    }


    protected void setTalkStatus(boolean isTalking)
    {
        mIsTalking = isTalking;
    }


    /**
     * 接口定义，获取错误信息。
     *
     * @return 错误信息。
     */
    @Override
    public ErrorPair getLastError()
    {
        // Only the type and code are kept here; ErrorManager builds a pair from them on each call.
        return ErrorManager.getInstance().getErrorPair(mErrorType, mLastErrorCode);
    }

    protected void setLastError(ErrorType type, int errorCode)
    {
        mErrorType = type;
        mLastErrorCode = errorCode;
    }
}
