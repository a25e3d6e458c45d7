/*
 * Central registry that turns an error type and a numeric code into a description, and passes
 * matched errors on to listeners. init must run exactly once with a non-null Context. It keeps the
 * application context and registers one table per component in a fixed order. setErrorWithType
 * takes its text from the first table whose type matches, saves the pair as the calling thread's
 * last error, then calls each listener that registered that exact type and code. getLastError and
 * getLastErrorDescription read back only what the same thread stored, and the synchronized methods
 * guard the listener map with the instance lock.
 */
package com.dalsabex.cmp.function.error;

import android.content.Context;
import android.util.Log;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.error.common.OnCaredErrorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class ErrorManager {
    private static final String TAG = "ErrorManager";
    /**
     * Volatile so that the double-checked lazy creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile ErrorManager mInstance = null;

    private Context mContext = null;
    /**
     * Filled only by init, in registration order; lookups take the first entry whose type matches,
     * so if two tables shared a type, the earlier one would win.
     */
    private final List<BaseError> mErrors = new ArrayList<>(); // 各组件错误管理类的集合
    /**
     * Each list starts empty when its listener is registered, and it may hold the same pair more
     * than once.
     */
    private final Map<OnCaredErrorListener, List<ErrorPair>> mCaredMap = new HashMap<>(); // < Listener, 对应的错误List>
    @SuppressWarnings("all")
    private boolean mIsShowLog = true;
    /**
     * When false, adding a listener clears the map first, so only the newest listener stays
     * registered.
     */
    private boolean mMultiListenerEnable = true;
    /**
     * Holds the last pair set by each thread; an error reported on another thread is never visible
     * here.
     */
    private final ThreadLocal<ErrorPair> mThreadLocal = new ThreadLocal<>();


    private ErrorManager() {
    }

    public static ErrorManager getInstance() {
        if (null == mInstance) {
            synchronized (ErrorManager.class) {
                if (null == mInstance) {
                    mInstance = new ErrorManager();
                }
            }
        }
        return mInstance;
    }

    public void showLog(boolean isShow) {
        mIsShowLog = isShow;
    }

    public void multiListener(boolean isMultiListener) {
        mMultiListenerEnable = isMultiListener;
    }

    /**
     * Throws on a null context and on a second call, because mContext is set only here and never
     * reset. It then clears both collections and initializes and registers the eight component
     * tables in this order.
     */
    public void init(Context context) {
        if (null == context) {
            throw new RuntimeException("上下文不能为空！");
        } else if (null != mContext) {
            throw new UnsupportedOperationException("不能重复初始化！");
        }

        mErrors.clear();
        mCaredMap.clear();

        mContext = context.getApplicationContext();

        HCNetSDKError.getInstance().init(mContext);
        mErrors.add(HCNetSDKError.getInstance());

        PlayerError.getInstance().init(mContext);
        mErrors.add(PlayerError.getInstance());

        SadpError.getInstance().init(mContext);
        mErrors.add(SadpError.getInstance());

        AppError.getInstance().init(mContext);
        mErrors.add(AppError.getInstance());

        OblatixError.getInstance().init(mContext);
        mErrors.add(OblatixError.getInstance());

        EzStreamError.getInstance().init(mContext);
        mErrors.add(EzStreamError.getInstance());

        LaputaError.getInstance().init(mContext);
        mErrors.add(LaputaError.getInstance());

        LaputaOBLATIXError.getInstance().init(mContext);
        mErrors.add(LaputaOBLATIXError.getInstance());
    }

    /**
     * Example: (EZSTREAM, 25404) finds EzStreamError, builds a pair with its description for
     * 25404, stores the pair for this thread and triggers any listener that cared about exactly
     * that pair.
     */
    public ErrorPair setErrorWithType(ErrorType errorType, int errorCode) {
        ErrorPair errorPair = getErrorPair(errorType, errorCode);
        setErrorToThreadLocal(errorPair);
        return errorPair;
    }

    /**
     * Does not check init; before init the list is empty, so every call returns a pair with the
     * "Unknown Error" text. It builds a new pair each time and does not touch the thread-local.
     */
    public ErrorPair getErrorPair(ErrorType errorType, int errorCode) {
        for (final BaseError baseError : mErrors) {
            if (errorType == baseError.getErrorType()) {
                return new ErrorPair(errorType, errorCode, baseError.getDescription(errorCode));
            }
        }
        return new ErrorPair(errorType, errorCode, "Unknown Error");
    }

    private void setErrorToThreadLocal(ErrorPair errorPair) {
        if (null != errorPair) {
            mThreadLocal.set(errorPair);
            // notifyCared holds the instance lock, so listeners run on the thread that reported
            // the error, while that lock is held.
            notifyCared(errorPair.mErrorType, errorPair.mErrorCode);
        }
    }

    /**
     * When this thread never set an error, returns a fresh UNKNOWN pair with code -1 and the
     * resource text, and leaves the thread-local unset.
     */
    public ErrorPair getLastError() {
        checkInitiated();
        ErrorPair errorPair = mThreadLocal.get();
        if (null == errorPair) {
            errorPair = new ErrorPair(ErrorType.UNKNOWN, -1, mContext.getString(R.string.kErrorUnknownError));
        }
        return errorPair;
    }

    /**
     * Same per-thread read as getLastError, but returns only the text.
     */
    public String getLastErrorDescription() {
        checkInitiated();

        ErrorPair errorPair = mThreadLocal.get();
        return null == errorPair ? mContext.getString(R.string.kErrorUnknownError) : errorPair.mDescription;
    }

    /**
     * Falls back to the resource label followed by the code; for example, code 42 with no matching
     * table gives the label, a colon, a space and 42.
     */
    public String getErrorString(ErrorType errorType, int errorCode) {
        checkInitiated();

        for (final BaseError baseError : mErrors) {
            if (errorType == baseError.getErrorType()) {
                return baseError.getDescription(errorCode);
            }
        }

        return mContext.getString(R.string.kErrorCode) + ": " + errorCode;
    }

    /**
     * Only logs: the exception is thrown and caught at once so that a stack trace is printed, and
     * the caller carries on either way.
     */
    private void checkInitiated() {
        if (null == mContext) {
            try {
                throw new Exception("error component has not initiated!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener must already be registered, or this throws. Adding the same pair twice stores a
     * duplicate, but notifyCared still fires at most once per reported error.
     */
    public synchronized void addCaredError(OnCaredErrorListener listener, ErrorType errorType, int errorCode) {
        if (!mCaredMap.containsKey(listener)) {
            throw new RuntimeException("未找到对应的Listener，请先调用addCaredErrorListener设置Listener");
        }

        List<ErrorPair> caredErrors = mCaredMap.get(listener);
        caredErrors.add(new ErrorPair(errorType, errorCode));
    }

    /**
     * A null listener throws. In multi mode a listener that is already present is ignored with a
     * warning, so its cared list is kept; in single mode the map is cleared first, which drops
     * every earlier listener and its pairs.
     */
    public synchronized void addCaredErrorListener(OnCaredErrorListener listener) {
        if (null == listener) {
            throw new RuntimeException("OnCaredErrorListener cannot be null!");
        }

        if (mMultiListenerEnable) {
            if (mCaredMap.containsKey(listener)) { // 若设定为多监听，则不可重复设定监听接口
                if (mIsShowLog) {
                    Log.w(TAG, "已存在该监听对象 " + listener);
                }
                return;
            }
        } else {
            mCaredMap.clear();
        }

        mCaredMap.put(listener, new ArrayList<ErrorPair>());
        if (mIsShowLog) {
            Log.d(TAG, "new Listener = " + listener);
            Log.d(TAG, "addCaredErrorListener: mCaredMap.size = " + mCaredMap.size());
        }
    }

    /**
     * Null is ignored; removing a listener also drops its cared list.
     */
    public synchronized void removeCaredErrorListener(OnCaredErrorListener listener) {
        if (null != listener) {
            mCaredMap.remove(listener);
        }
    }

    private synchronized boolean notifyCared(ErrorType errorType, int errorCode) {
        boolean isNotify = false;
        // Iterates over a copy of the keys, so a listener that adds or removes listeners from its
        // callback on this thread does not disturb the loop; the lock is reentrant.
        List<OnCaredErrorListener> listeners = new ArrayList<>(mCaredMap.keySet());
        for (final OnCaredErrorListener listener : listeners) {
            List<ErrorPair> caredErrorList = mCaredMap.get(listener);
            // A listener removed by an earlier callback in this loop no longer has a list and is
            // skipped.
            if (null == caredErrorList) {
                continue;
            }
            for (final ErrorPair caredError : caredErrorList) {
                if (caredError.mErrorType == errorType
                        && caredError.mErrorCode == errorCode) {
                    listener.onErrorTrigger(errorType, errorCode);
                    isNotify = true;
                    // Stops at the first match, so each listener fires at most once per reported
                    // error.
                    break;
                }
            }
        }

        if (mIsShowLog) {
            Log.d(TAG, "notifyCared: mCaredMap.size = " + mCaredMap.size());
            Log.d(TAG, "isNotify：" + isNotify);
        }
        // setErrorToThreadLocal ignores this result; otherwise it only shows up in the log.
        return isNotify;
    }

}
