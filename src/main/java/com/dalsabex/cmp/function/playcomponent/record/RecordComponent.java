/*
 * Writes a live video stream to files, moving to a new file as each grows large. startRecord
 * checks the SD card, enables the player's pre-record callback for the play port, opens the file
 * through StreamSaver and registers a timer callback; each pre-record buffer then reaches the file
 * through inputData. About once a second the timer callback checks free space and file size,
 * asking the status listener for a new path at the size limit. stopRecord closes the file, reports
 * one of at most MIN_SIZE bytes and unregisters the timer. StreamSaver calls synchronize on it
 * because the timer thread uses it too.
 */
package com.dalsabex.cmp.function.playcomponent.record;

import android.content.Context;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.utils.SDCardUtil;

import java.io.File;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 本地录像
 */
public class RecordComponent implements IRecordComponent {

    // 类名称
    private static final String TAG = "RecordComponent";

    // SD卡最小空闲的保留空间(128M)
    public static final long MIN_FREE_SPACE_SIZE = 128 * 1024 * 1024;
    // 录像文件的最大大小，超过该值，则切换到新的录像文件(512M)
    private static final long MAX_RECORD_FILE_SIZE = 512 * 1024 * 1024;
    /**
     * Compared with <=, so a closed file of 40 bytes counts as too small and one of 41 does not;
     * like the two sizes above, the value is in bytes.
     */
    private static final long MIN_SIZE = 40; // 录像文件的最小大小，不大于该值则通知文件过小
    private ErrorType mErrorType;
    // 码流保存
    private StreamSaver mStreamSaver = new StreamSaver();

    // 当前是否在录制VOD文件
    private boolean mIsRecording = false;

    // 当前文件
    private File mCurrentFile = null;

    // 录像状态 回调 监听器
    private IRecordStatusListener mListener = null;
    // 录像文件过小 回调 监听器
    private IRecordFileTooSmallListener mIRecordFileTooSmallListener = null;

    // 录像定时器回调
    private RecordTimer.IRecordTimerCallback mRecordTimerCallback = null;

    // 当前录像文件的大小
    private long mRecordFileSize = 0;
    private Context mContext = null;
    private int mErrorCode = 0;

    // SD卡是否处于空间不足
    private boolean mIsSpaceFull = false;

    public RecordComponent() {
        init();
    }

    public RecordComponent(Context strContext) {
        init();
        mContext = strContext;
    }

    private void init() {

        // This callback runs on RecordTimer's thread, not the caller's; startRecord registers it
        // and stopRecord removes it.
        mRecordTimerCallback = new RecordTimer.IRecordTimerCallback() {

            @Override
            public void OnRecordTimerCallback() {

                // 先判断SD卡剩余空间是否不足，不足时只通知一次
                if (SDCardUtil.getFreeSpace() < MIN_FREE_SPACE_SIZE) {
                    // Once a low-space notice has gone out, later ticks return here before the
                    // size check; mIsSpaceFull is reset only by startRecord. This check uses <
                    // while startRecord uses <=, so exactly 128 MiB free blocks a new recording
                    // but does not notify a running one.
                    if (mIsSpaceFull) {
                        return;
                    }
                    mIsSpaceFull = true;

                    if (mListener != null)
                        mListener.onNoSapce();
                }

                // 统计录像文件的当前大小
                if (mCurrentFile != null) {
                    mRecordFileSize = mCurrentFile.length();

                    if (mRecordFileSize >= MAX_RECORD_FILE_SIZE) {
                        // Reached once the file length hits 536870912 bytes (512 MiB). Clearing
                        // mCurrentFile first stops further size checks. If there is no listener,
                        // the listener returns null, or recording has stopped, no new file is
                        // opened and the stream keeps writing to the current file.
                        mCurrentFile = null;
                        if (mListener != null) {
                            String filePath = mListener.filePathOfSwitchingRecordForPlayComponent();
                            if (filePath != null) {
                                // Locking mStreamSaver and rechecking mIsRecording keeps the
                                // switch from running after stopRecord, which clears the flag
                                // under the same lock, has closed the stream.
                                synchronized (mStreamSaver) {
                                    if (mIsRecording) {
                                        switchRecordFile(filePath);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * 当前是否在录制VOD文件
     *
     * @return boolean
     */
    @Override
    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * 获取当前录像文件的大小
     *
     * @return long
     */
    @Override
    public long getRecordFileSize() {
        return mRecordFileSize;
    }

    /**
     * 停止录像
     *
     * @return boolean true 录像停止成功
     */
    @Override
    public synchronized boolean stopRecord() {
        // 如果不在录像，则返回
        if (!mIsRecording) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }

        // 停止录制
        boolean stopped;
        // OnClosing runs inside StopSave after the stream is closed, with the file that was open;
        // mRecordFileSize is reset only when a too-small listener is set.
        synchronized (mStreamSaver) {
            stopped = mStreamSaver.StopSave(new StreamSaver.OnClosingListener() {

                @Override
                public void OnClosing(File curFile) {

                    if (curFile.exists() && curFile.length() <= MIN_SIZE) {
                        if (mIRecordFileTooSmallListener != null) {
                            // 文件过小时，通知监听器
                            mRecordFileSize = 0;
                            mIRecordFileTooSmallListener.notifyRecordFileTooSmall(curFile);
                        }
                    }

                }
            });
            if (stopped) {
                mIsRecording = false;
            }
        }
        if (!stopped) {
            setLastError(mStreamSaver.getLastError().mErrorType, mStreamSaver.getLastError().mErrorCode);
            return false;
        } else {
            // 取消注册录像定时器回调
            RecordTimer.getInstance().unregisterRecordTimerCallback(mRecordTimerCallback);
            mIsRecording = false;
            mCurrentFile = null;

            return true;
        }

    }

    /**
     * 输入帧数据
     *
     * @param dataBuf  The output raw data buffer
     * @param dataSize The readable data buffer length.
     * @return boolean 执行是否成功。
     */
    @Override
    public synchronized boolean inputData(byte[] dataBuf, int dataSize) {
        // 如果不在录像，则返回
        if (!mIsRecording) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }

        // 将录像内容写到文件里
        boolean saved;
        // Writing under the StreamSaver lock keeps a timer-driven file switch from swapping the
        // stream mid-write.
        synchronized (mStreamSaver) {
            saved = mStreamSaver.InputData(dataBuf, dataSize);
        }
        if (!saved) {
            setLastError(mStreamSaver.getLastError().mErrorType, mStreamSaver.getLastError().mErrorCode);
            return false;
        } else {
            return true;
        }

    }

    /**
     * 注册回调 监听器
     *
     * @param listener 回调 监听器
     */
    @Override
    public void setRecordExceptionListener(IRecordStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void setRecordFileTooSmallListener(IRecordFileTooSmallListener listener) {
        mIRecordFileTooSmallListener = listener;
    }

    /**
     * 启动文件录像
     *
     * @param recordFilePath 录像后保存的文件名
     * @param playPort       通道号
     * @return boolean true 录像开始成功
     */
    @Override
    public boolean startRecord(int playPort, String recordFilePath, byte[] mFileHead, int mFileHeadLength, String cryptKey) {
        // A start must follow a stop; a second start while recording fails with an invoke-sequence
        // error and leaves the running recording untouched.
        if (mIsRecording) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }

        // 为了安全，get sdcard
        if (!SDCardUtil.isCanUseSdCard()) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_SDCARD_DISABLE);
            return false;
        }

        // SD卡剩余空间不足
        if (SDCardUtil.getFreeSpace() <= MIN_FREE_SPACE_SIZE) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_RECORD_SPACE_FULL);
            return false;
        }

        // 启用预录并设置预录回调
        Player.getInstance().setPreRecordFlag(playPort, true);
        Player.getInstance().setPreRecordCallBack(playPort, new PlayerPreRecordCallback());

        // 获取文件名
        mIsSpaceFull = false;
        mCurrentFile = new File(recordFilePath);

        //真正执行录像的地方
        if (!mStreamSaver.StartSave(recordFilePath)) {
            setLastError(mStreamSaver.getLastError().mErrorType, mStreamSaver.getLastError().mErrorCode);
            return false;
        } else {
            // 注册录像定时器回调
            RecordTimer.getInstance().registerRecordTimerCallback(mRecordTimerCallback);

            mIsRecording = true;

            return true;
        }

    }

    @Override
    public ErrorPair getLastError() {
        return ErrorManager.getInstance().getErrorPair(mErrorType, mErrorCode);
    }

    /**
     * 切换到新的录像文件继续输出。每次录像文件的大小达到MAX_RECORD_FILE_SIZE时触发，一个录像可以分为多个录像文件
     *
     * @return boolean true 录像文件切换成功
     */
    private boolean switchRecordFile(String newFilePath) {

        // 将流数据写入新的文件
        if (!mStreamSaver.SwitchFile(newFilePath)) {
            setLastError(mStreamSaver.getLastError().mErrorType, mStreamSaver.getLastError().mErrorCode);
            return false;
        } else {
            // Resetting the size lets getRecordFileSize report the new file until the next tick
            // measures it.
            mRecordFileSize = 0;
            mCurrentFile = new File(newFilePath);
            return true;
        }

    }

    private void setLastError(ErrorType errorType, int errorCode) {
        mErrorType = errorType;
        mErrorCode = errorCode;
    }

    public class PlayerPreRecordCallback implements PlayerCallBack.PlayerPreRecordCB {

        @Override
        public void onPreRecord(int nPort, byte[] pDataBuffer, int iDataSize) {
            // The player calls this with each pre-record buffer; buffers are written only while
            // recording, and inputData's result is ignored here.
            if (isRecording()) {
                inputData(pDataBuffer, iDataSize);
            }
        }
    }
}
