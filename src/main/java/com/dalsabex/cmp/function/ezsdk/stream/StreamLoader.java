/*
 * Opens one live-view, playback or intercom stream on a stream client and blocks the calling
 * thread until the outcome is known. start() creates the client and calls loadStream(), which
 * issues the start request and waits on a latch. Client callbacks release it on the first data or
 * on a failure message, and stop() also releases it. When the start request returns a
 * token-related code, restart() asks the shared StreamTokenHandler for fresh tokens, waits for
 * onFinishStreamToken and retries loadStream(). Failures surface as StreamLoadException; data,
 * messages and statistics go on to the IStreamLoaderCallback.
 */
package com.dalsabex.cmp.function.ezsdk.stream;

import com.oblatix.stream.EZStreamCallback;
import com.oblatix.stream.EZStreamClient;
import com.oblatix.stream.EZStreamClientManager;
import com.oblatix.stream.InitParam;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Description:视频取流
 */
public class StreamLoader implements StreamTokenHandler.OnFinishStreamTokenListener {
    private static final String TAG = "StreamLoader";

    /**
     * Only the data types treated as stream data reach onDataCallback, while every message and
     * statistics report is passed on.
     */
    public interface IStreamLoaderCallback {
        void onDataCallback(int dataType, byte[] data, int len);

        void onMessageCallback(int message, int param1);

        void onStatisticsCallback(int statisticsType, String statisticsData);
    }

    private EZStreamClient mStreamClient;
    private boolean mLoadStreamSuccess;
    /**
     * Released once, by onFinishStreamToken or stop(); each restart() makes a new one.
     */
    private CountDownLatch mHandleStreamTokenCountDownLatch;
    private CountDownLatch mHandleStreamCallbackCountDownLatch;
    private boolean mHandleStreamTokenSuccess;
    /**
     * A failure reported by a callback or the token fetch. loadStream() clears it first, and if it
     * is still null after a failed wait, a timeout error is created instead.
     */
    private StreamLoadException mException;
    private EZStreamCallback mStreamCallback;
    private StreamConstant.StreamType mStreamType;
    private InitParam mInitParam;
    private IStreamLoaderCallback mListener;
    private Calendar mStartTime;
    private Calendar mStopTime;
    /**
     * Raw return of startVoiceTalk(), -1 until intercom starts; a negative return stays here after
     * the failure path runs.
     */
    private int mVoiceTalkHandle;

    public StreamLoader(IStreamLoaderCallback listener, StreamConstant.StreamType streamType, InitParam initParam) {
        mListener = listener;
        mStreamType = streamType;
        mInitParam = initParam;
        mVoiceTalkHandle = -1;
        mHandleStreamTokenSuccess = false;
        mStreamCallback = new StreamLoaderStreamCallback(this);
    }

    /**
     * Required before start() for PLAYBACK, since loadStream() formats both values; other types
     * ignore them.
     */
    public void setPlaybackTime(Calendar startTime, Calendar stopTime) {
        mStartTime = startTime;
        mStopTime = stopTime;
    }

    /**
     * Each call creates a new client from mInitParam and attaches the shared callback. It then
     * blocks until data, failure, timeout or stop(), returning true on success and otherwise
     * throwing.
     */
    public boolean start() throws StreamLoadException {
        mStreamClient = EZStreamClientManager.create().createClient(mInitParam);
        mStreamClient.setCallback(mStreamCallback);
        return loadStream();
    }

    /**
     * First wakes any thread blocked in loadStream() or restart(), then issues the stop matching
     * the type, detaches the callback and drops the client. A non-zero stop result is thrown as
     * EZSTREAM after the client is already gone; with no client it returns true.
     */
    public boolean stop() throws StreamLoadException {
        if (mStreamClient != null) {
            resetCountDownLatch();
            int retValue = -1;
            if (mStreamClient != null) {
                if (mStreamType == StreamConstant.StreamType.REALPLAY) {
                    retValue = mStreamClient.stopPreview();
                    StreamLoadLog.i(TAG, "mStreamClient关闭预览结果=" + retValue);
                } else if (mStreamType == StreamConstant.StreamType.PLAYBACK) {
                    retValue = mStreamClient.stopPlayback();
                    StreamLoadLog.i(TAG, "mStreamClient关闭回放结果=" + retValue);
                } else if (mStreamType == StreamConstant.StreamType.INTERCOM) {
                    retValue = mStreamClient.stopVoiceTalk();
                    StreamLoadLog.i(TAG, "mStreamClient关闭对讲结果=" + retValue);
                }
                mStreamClient.setCallback(null);
                mStreamClient = null;
            }
            if (0 != retValue) {
                StreamLoadLog.i(TAG, "stop load stream failed : " + retValue);
                throw new StreamLoadException(ErrorType.EZSTREAM, retValue, this);
            }
        }

        return true;
    }

    /**
     * Registers with the token handler, which serves all waiting loaders with one fetch, and
     * blocks until the result or stop(). On success it calls loadStream() again, so repeated token
     * codes repeat the cycle.
     */
    private boolean restart() throws StreamLoadException {
        // The latch and flag are reset before registering, so a result that arrives before await()
        // starts is not lost.
        mHandleStreamTokenCountDownLatch = new CountDownLatch(1);
        mHandleStreamTokenSuccess = false;
        StreamTokenHandler.getInstance().handleStreamTokenInvalid(this);
        try {
            // There is no timeout here. Only onFinishStreamToken or stop() releases the wait. An
            // interrupt restores the thread's interrupt status and falls through to the success check.
            mHandleStreamTokenCountDownLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // A stop() wake-up leaves the flag false; then the fetch's exception is thrown, or a
        // timeout error if none was reported.
        if (!mHandleStreamTokenSuccess) {
            if (mException == null) {
                StreamLoadLog.i(TAG, "handle stream token time out");
                mException = new StreamLoadException(ErrorType.APP, AppError.ERROR_APP_GET_STREAM_TIMEOUT, this);
            }
            throw mException;
        }

        return loadStream();
    }

    /**
     * Issues the type's start request and maps its return. For intercom a negative return is a
     * failure, negated to a positive code; for the other types any non-zero return is the failure
     * code. A token-related code leads to restart(), any other failure is thrown as EZSTREAM, and
     * a clean start waits up to 15 seconds for callbacks.
     */
    private boolean loadStream() throws StreamLoadException {
        StreamLoadLog.i(TAG, "start load stream");

        int retValue = 0;
        // Flag, exception and latch are reset before the start request, so a callback from this
        // request is caught and results of an earlier attempt do not count.
        mLoadStreamSuccess = false;
        mException = null;
        mHandleStreamCallbackCountDownLatch = new CountDownLatch(1);
        if (mStreamType == StreamConstant.StreamType.REALPLAY) {
            retValue = mStreamClient.startPreview();
            StreamLoadLog.i(TAG, "mStreamClient开始预览结果=" + retValue);
        } else if (mStreamType == StreamConstant.StreamType.PLAYBACK) {
            // Both times become yyyyMMddTHHmmssZ: the formatted space is replaced by a literal T
            // and a literal Z is appended.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HHmmss");
            String body = format.format(mStartTime.getTime());
            body = body.replace(" ", "T");
            body = body + "Z";
            String stopBody = format.format(mStopTime.getTime());
            stopBody = stopBody.replace(" ", "T");
            stopBody = stopBody + "Z";
            retValue = mStreamClient.startPlayback(body, stopBody, null);
        } else if (mStreamType == StreamConstant.StreamType.INTERCOM) {
            retValue = mStreamClient.startVoiceTalk();
        } else {
            // Reached when mStreamType is none of the three kinds, such as null.
            throw new StreamLoadException(ErrorType.APP, AppError.ERROR_APP_INVALID_PARAMS, this);
        }
        if (mStreamType == StreamConstant.StreamType.INTERCOM) {
            mVoiceTalkHandle = retValue;
            if (retValue < 0) {
                // The intercom is stopped before retrying or throwing; a return of -8 becomes code
                // 8, which goes to restart().
                mStreamClient.stopVoiceTalk();
                retValue = -retValue;

                // these codes mean the stream token must be refreshed
                if (retValue == 8 || retValue == 7
                        || retValue == 25411
                        || retValue == 25406
                        || retValue == 25413) {
                    StreamLoadLog.i(TAG, "need stream token");
                    return restart();
                } else {
                    StreamLoadLog.i(TAG, "load stream failed : " + retValue);
                    throw new StreamLoadException(ErrorType.EZSTREAM, retValue, this);
                }
            } else {
                try {
                    /* 取流结果超时15s */
                    mHandleStreamCallbackCountDownLatch.await(15, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
            /* no op */
                }
                if (!mLoadStreamSuccess) {
                    EZStreamClient client = mStreamClient;
                    if (client != null) {
                        client.stopVoiceTalk();
                    }
                    if (mException == null) {
                        StreamLoadLog.i(TAG, "load stream time out");
                        mException = new StreamLoadException(ErrorType.APP,
                                AppError.ERROR_APP_GET_STREAM_TIMEOUT, this);
                    }
                    throw mException;
                } else {
                    StreamLoadLog.i(TAG, "load stream success");
                    return true;
                }
            }
        }
        else if (0 != retValue) {
            // Only 0 means started here. A return of 25406, for example, stops the stream and goes
            // to restart(), while a code outside the list is thrown as EZSTREAM.
            if (mStreamType == StreamConstant.StreamType.REALPLAY) {
                mStreamClient.stopPreview();
            } else if (mStreamType == StreamConstant.StreamType.PLAYBACK) {
                mStreamClient.stopPlayback();
            }
            // these codes mean the stream token must be refreshed
            if (retValue == 8 || retValue == 7
                    || retValue == 25411
                    || retValue == 25406
                    || retValue == 25413) {
                StreamLoadLog.i(TAG, "need stream token");
                return restart();
            } else {
                StreamLoadLog.i(TAG, "load stream failed : " + retValue);
                throw new StreamLoadException(ErrorType.EZSTREAM, retValue, this);
            }
        } else {
            // Ends at the first data callback, a non-zero load-result message, stop() or 15
            // seconds; an interrupt just ends the wait.
            try {
                /* 取流结果超时15s */
                mHandleStreamCallbackCountDownLatch.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            /* no op */
            }

            if (!mLoadStreamSuccess) {
                // stop() may already have released the client.
                EZStreamClient client = mStreamClient;
                if (client != null) {
                    if (mStreamType == StreamConstant.StreamType.REALPLAY) {
                        client.stopPreview();
                    } else if (mStreamType == StreamConstant.StreamType.PLAYBACK) {
                        client.stopPlayback();
                    }
                }
                // A failure message leaves its EZSTREAM exception here to be rethrown; a timeout
                // or a stop() wake-up reports the timeout error.
                if (mException == null) {
                    StreamLoadLog.i(TAG, "load stream time out");
                    mException = new StreamLoadException(ErrorType.APP,
                            AppError.ERROR_APP_GET_STREAM_TIMEOUT, this);
                }
                throw mException;
            } else {
                StreamLoadLog.i(TAG, "load stream success");
            }
        }

        return true;
    }

    public int getVoiceTalkHandle() {
        return mVoiceTalkHandle;
    }

    /**
     * Passes intercom audio to the client; returns -1 when there is no client.
     */
    public int inputVoiceTalkData(byte[] pDataBuffer, int iDataSize, int cmdType) {
        int iRet = -1;
        if (null != mStreamClient) {
            iRet = mStreamClient.inputVoiceTalkData(pDataBuffer, iDataSize, cmdType);
        }
        return iRet;
    }

    /**
     * Counts down any still-pending latch so a waiter in restart() or loadStream() wakes and finds
     * its success flag false.
     */
    private void resetCountDownLatch() {
        if (mHandleStreamTokenCountDownLatch != null && mHandleStreamTokenCountDownLatch.getCount() > 0) {
            mHandleStreamTokenCountDownLatch.countDown();
        }

        if (mHandleStreamCallbackCountDownLatch != null && mHandleStreamCallbackCountDownLatch.getCount() > 0) {
            mHandleStreamCallbackCountDownLatch.countDown();
        }
    }

    /**
     * Only types 1, 2, 3 and 100 are handled. The first of them after loadStream() made its latch
     * marks success and ends the wait, each of them is forwarded, and all other types are dropped.
     */
    private void handleDataCallBack(int dataType, byte[] data, int len) {
        switch (dataType) {
            case 1:
            case 2:
            case 3:
            case 100:
                if (mHandleStreamCallbackCountDownLatch != null && mHandleStreamCallbackCountDownLatch.getCount() > 0) {
                    // The flag is set before countDown(), so the thread returning from await() is
                    // guaranteed to see true.
                    mLoadStreamSuccess = true;
                    mHandleStreamCallbackCountDownLatch.countDown();
                    StreamLoadLog.i(TAG, "取流成功并解锁");
                }
                if (mListener != null) {
                    mListener.onDataCallback(dataType, data, len);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Message 1 carries the load result: a non-zero result during the wait is recorded as an
     * EZSTREAM exception and ends the wait early instead of at the timeout. Every message, 1
     * included, then goes to the listener.
     */
    private void handleMessageCallBack(int message, int result) {
        StreamLoadLog.i(TAG, "message = " + message + ", result = " + result);
        switch (message) {
            // load stream result
            case 1:
                if (result != 0) {
                    if (mHandleStreamCallbackCountDownLatch != null && mHandleStreamCallbackCountDownLatch.getCount() > 0) {
                        mLoadStreamSuccess = false;
                        mException = new StreamLoadException(ErrorType.EZSTREAM, result, this);
                        mHandleStreamCallbackCountDownLatch.countDown();
                        StreamLoadLog.i(TAG, "取流失败并解锁");
                    }
                }
                break;
            default:
                break;
        }

        if (mListener != null) {
            mListener.onMessageCallback(message, result);
        }
    }

    private void handleStatisticsCallBack(int statisticsType, String statisticsData) {
        if (mListener != null) {
            mListener.onStatisticsCallback(statisticsType, statisticsData);
        }
    }

    @Override
    public void onFinishStreamToken(boolean success, StreamLoadException exception) {
        mHandleStreamTokenSuccess = success;
        mException = exception;
        if (mHandleStreamTokenCountDownLatch != null && mHandleStreamTokenCountDownLatch.getCount() > 0) {
            mHandleStreamTokenCountDownLatch.countDown();
        }
    }

    /**
     * Holds the loader only weakly, so the client's reference to this callback does not keep the
     * loader alive; once it is collected, callbacks are dropped.
     */
    private static class StreamLoaderStreamCallback implements EZStreamCallback {
        private final WeakReference<StreamLoader> mStreamLoader;

        public StreamLoaderStreamCallback(StreamLoader streamLoader) {
            mStreamLoader = new WeakReference<>(streamLoader);
        }

        @Override
        public void onDataCallBack(int dataType, byte[] data, int len) {
            if (mStreamLoader.get() != null) {
                mStreamLoader.get().handleDataCallBack(dataType, data, len);
            }
        }

        @Override
        public void onMessageCallBack(int msgType, int errorCode) {
            if (mStreamLoader.get() != null) {
                mStreamLoader.get().handleMessageCallBack(msgType, errorCode);
            }
        }

        @Override
        public void onStatisticsCallBack(int reportType, String data) {
            if (mStreamLoader.get() != null) {
                mStreamLoader.get().handleStatisticsCallBack(reportType, data);
            }
        }
    }
}
