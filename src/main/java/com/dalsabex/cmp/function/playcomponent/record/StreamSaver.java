/*
 * Writes raw stream bytes into one open file at a time through a buffered output stream and moves
 * that output to a new file on request. StartSave and SwitchFile both open the file through
 * CreateNewFile, InputData appends to whatever stream is open, and StopSave flushes and closes it
 * and passes the closed file to a listener. mOutputStream and mCurFile are the only state, and
 * nothing here locks, so callers serialize calls themselves, as RecordComponent does by
 * synchronizing on the instance. Failures to open a file store an APP error type and code for
 * getLastError.
 */
package com.dalsabex.cmp.function.playcomponent.record;

import android.text.TextUtils;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StreamSaver {
    private static final String TAG = "StreamSaver";
    private BufferedOutputStream mOutputStream = null;
    private File mCurFile = null;

    private ErrorType mErrorType;
    private int mErrorCode;

    /**
     * 开始将流存为文件
     *
     * @param filePath 文件保存的完整路径名，eg. .../AK5.mp4
     * @return boolean
     */
    public boolean StartSave(String filePath) {
        PCCustomLog.i(TAG, "\u5f00\u59cb\u5b58\u50a8\u7801\u6d41...");

        // 创建文件
        if (!CreateNewFile(filePath)) {

            PCCustomLog.w(new Throwable("StreamConvert create() fail"));
            setLastError(ErrorType.APP, AppError.ERROR_APP_RECORD_SAVE_FILE_ERROR);

            return false;

        } else {
            PCCustomLog.i(TAG, "StreamSaverStreamConvert start() succ");
            return true;
        }

    }

    /**
     * 停止将流存为文件
     *
     * @return boolean
     */
    public boolean StopSave(OnClosingListener callback) {
        // The listener gets mCurFile after the stream is closed, so it can read the file's final
        // length; both fields are null afterwards, and the method returns true in every case.
        CloseFile();
        if (callback != null) {
            callback.OnClosing(mCurFile);
        }
        mCurFile = null;

        return true;

    }

    /**
     * 输入码流数据并写入文件
     *
     * @param dataBuf The output raw data buffer
     * @param dataLen The readable data buffer length
     * @return boolean
     */
    public boolean InputData(byte[] dataBuf, int dataLen) {

        boolean isSave = false;
        // With no open stream, for example before StartSave or after StopSave, the data is
        // discarded and the call still reports success.
        if (null != mOutputStream) {
            try {
                // dataLen bytes from offset 0 are written, so dataLen must not exceed
                // dataBuf.length, or BufferedOutputStream throws IndexOutOfBoundsException.
                mOutputStream.write(dataBuf, 0, dataLen);
            } catch (IOException e) {
                e.printStackTrace();
                PCCustomLog.i(TAG, "\u539f\u59cb\u6570\u636e\u5199\u5165\u5931\u8d25\uff01");
                return isSave;
            }
            isSave = true;
        } else {
            isSave = true;
        }

        return isSave;

    }

    /**
     * 切换录像文件
     *
     * @param filePath 文件保存的完整路径名，eg. android/data/media/AK5.mp4
     * @return boolean
     */
    public boolean SwitchFile(String filePath) {
        boolean isSwitch = false;

        // An empty or null path fails with an invalid-params error and leaves the current file
        // open for further writes.
        if (TextUtils.isEmpty(filePath)) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVALID_PARAMS);
            isSwitch = false;
        } else if (!CreateNewFile(filePath)) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_RECORD_SAVE_FILE_ERROR);
            isSwitch = false;
        } else {
            isSwitch = true;
        }

        return isSwitch;
    }

    public ErrorPair getLastError() {
        return ErrorManager.getInstance().getErrorPair(mErrorType, mErrorCode);
    }

    /**
     * 设置最新的操作错误码
     *
     * @param errorType 错误类型
     * @param errorCode 错误码
     */
    private void setLastError(ErrorType errorType, int errorCode) {
        mErrorType = errorType;
        mErrorCode = errorCode;
    }

    /**
     * 创建新文件，已打开的文件先关闭
     */
    private boolean CreateNewFile(String filePath) {
        boolean createResult = true;
        try {
            // FileOutputStream replaces an existing file at this path with an empty one; if the
            // file cannot be opened, the FileNotFoundException leaves mOutputStream and mCurFile
            // as they were.
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(filePath));
            if (null != mOutputStream) {
                // The previous file is flushed and closed once the new one is open, so switching
                // never leaves two files open, and a failed switch keeps writing to the previous one.
                CloseFile();
            }
            mCurFile = new File(filePath);
            mOutputStream = outputStream;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            PCCustomLog.i(TAG, "\u6587\u4ef6\u672a\u627e\u5230\uff01");
            createResult = false;
        }

        return createResult;
    }

    /**
     * 关闭文件
     */
    private void CloseFile() {
        if (null != mOutputStream) {
            try {
                mOutputStream.flush();
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Cleared even when flush or close throws, so the next InputData drops its data instead of
        // writing to the old stream.
        mOutputStream = null;
    }

    /**
     * 文件关闭回调
     */
    public interface OnClosingListener {
        public void OnClosing(File curFile);
    }
}
