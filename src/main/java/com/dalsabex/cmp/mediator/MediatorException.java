package com.dalsabex.cmp.mediator;

/**
 * 仲裁器异常
 * 
 * 
 */
public class MediatorException extends Exception
{
    // 各种类型
    public static final int OTHER_EXCEPTION           = 0;  // 其它异常
    /**
     * These are the codes returned by getErrorCode. 0 is also the default used by the one-argument
     * constructor.
     */
    public static final int NO_SUCH_COMPONENT_EXCEPTION = 1;  // 组件不存在
    public static final int NO_SUCH_METHOD_EXCEPTION    = 2;  // 组件中对应的方法不存在
    public static final int METHOD_ARGS_WRONG_EXCEPTION = 3;  // 参数错误
    public static final int NO_SUCH_ACTIVITY_EXCEPTION  = 4;  // 找不到对应Activity
    public static final int INVOKE_FAILED_EXCEPTION     = 5;  // 调用失败
    public static final int NOT_INIT_EXCEPTION          = 6;  // 未初始化

    private int              mErrorCode = 0;      // 错误码

    /**
     * @param message
     *            异常信息
     * @param errorCode
     *            错误码
     */
    public MediatorException(String message, int errorCode)
    {
        super(message);
        mErrorCode = errorCode;
    }

    /**
     * @param message
     *            异常信息
     */
    public MediatorException(String message)
    {
        // Uses 0, the same value as OTHER_EXCEPTION.
        this(message, 0);
    }

    /**
     * 
     * 返回并获取错误码
     * 
     * @return the mErrorCode
     */
    public int getErrorCode()
    {
        return mErrorCode;
    }
}
