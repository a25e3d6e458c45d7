/*
 * Refreshes stream tokens for any number of waiting loaders with one fetch at a time. The first
 * listener added to an empty list starts a background thread that gets tokens from EZSDK and hands
 * them to the stream client manager. Listeners arriving during that fetch are only queued. When
 * the fetch ends, every queued listener gets the same success flag and exception and the list is
 * emptied, so the next request starts a new fetch.
 */
package com.dalsabex.cmp.function.ezsdk.stream;

import com.oblatix.stream.EZStreamClientManager;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.videogo.exception.BaseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频取流token处理
 */
class StreamTokenHandler {
    private static final String TAG = "StreamTokenHandler";
    /**
     * volatile, so the double-checked locking in getInstance() never hands out a partly
     * constructed instance.
     */
    private static volatile StreamTokenHandler mSingleton = null;
    private final Object mFinishStreamTokenListenerListLock = new Object();
    /**
     * A non-empty list means a fetch has started and not yet reported; it is guarded by the lock
     * object.
     */
    private ArrayList<OnFinishStreamTokenListener> mFinishStreamTokenListenerList;

    interface OnFinishStreamTokenListener {
        void onFinishStreamToken(boolean result, StreamLoadException exception);
    }

    public static StreamTokenHandler getInstance() {
        if (mSingleton == null) {
            synchronized (StreamTokenHandler.class) {
                if (mSingleton == null) {
                    mSingleton = new StreamTokenHandler();
                }
            }
        }
        return mSingleton;
    }

    private StreamTokenHandler() {
        mFinishStreamTokenListenerList = new ArrayList<>();
    }

    public void handleStreamTokenInvalid(OnFinishStreamTokenListener listener) {
        synchronized (mFinishStreamTokenListenerListLock) {
            if (!mFinishStreamTokenListenerList.isEmpty()) {
                mFinishStreamTokenListenerList.add(listener);
            } else {
                mFinishStreamTokenListenerList.add(listener);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<String> list = EZSDK.getCurrentSDK().getStreamTokenList();
                            if (list != null && !list.isEmpty()) {
                                String tokens[] = list.toArray(new String[list.size()]);
                                EZStreamClientManager.create().setTokens(tokens);
                                notifyHandleStreamTokenResult(true, null);
                            } else {
                                StreamLoadLog.i(TAG, "get stream token failed");
                                // A null or empty list counts as failure, reported under APP with
                                // the Runnable as the object.
                                StreamLoadException exception = new StreamLoadException(ErrorType.APP, AppError.ERROR_APP_NULL_POINTER, this);
                                notifyHandleStreamTokenResult(false, exception);
                            }
                        } catch (BaseException ex) {
                            // SDK failures keep their own code and object under OBLATIX.
                            StreamLoadException exception = new StreamLoadException(ErrorType.OBLATIX, ex.getErrorCode(), ex.getObject());
                            notifyHandleStreamTokenResult(false, exception);
                        } catch (RuntimeException ex) {
                            // No tokens were returned, so the APP code 2 is used with the cause attached.
                            StreamLoadException exception = new StreamLoadException(ErrorType.APP, AppError.ERROR_APP_NULL_POINTER, ex);
                            notifyHandleStreamTokenResult(false, exception);
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Copies and clears the list before notifying, all under the lock, so a listener registering
     * afterwards starts a fresh fetch instead of joining this finished one.
     */
    private void notifyHandleStreamTokenResult(boolean success, StreamLoadException exception) {
        synchronized (mFinishStreamTokenListenerListLock) {
            ArrayList<OnFinishStreamTokenListener> listeners = new ArrayList<>(mFinishStreamTokenListenerList);
            mFinishStreamTokenListenerList.clear();
            for (OnFinishStreamTokenListener listener : listeners) {
                listener.onFinishStreamToken(success, exception);
            }
        }
    }
}
