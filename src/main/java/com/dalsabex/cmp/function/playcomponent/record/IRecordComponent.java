package com.dalsabex.cmp.function.playcomponent.record;

import com.dalsabex.cmp.function.error.common.ErrorPair;

import java.io.File;

/**
 * In RecordComponent, startRecord fails while a recording is active, and stopRecord and inputData
 * fail when none is. getLastError then describes that failure.
 */
public interface IRecordComponent {

    /**
     * 当前是否在录制VOD文件
     *
     * @return boolean
     */
    boolean isRecording();

    /**
     * 获取当前录像文件的大小
     *
     * @return 文件的大小
     */
    long getRecordFileSize();

    /**
     * 停止录像
     *
     * @return true:停止录像成功 false:停止录像失败
     */
    boolean stopRecord();

    /**
     * 输入原始视频流
     *
     * @param dataBuf  原始视频流的 buffer
     * @param dataSize buffer 的大小
     * @return true:输入视频流成功 false:输入视频流失败
     */
    boolean inputData(byte[] dataBuf, int dataSize);

    /**
     * 设置 录像状态 回调 监听器
     *
     * @param listener 回调 监听器
     */
    void setRecordExceptionListener(IRecordStatusListener listener);

    /**
     * 设置 录像文件过小 回调 监听器
     *
     * @param listener 回调 监听器
     */
    void setRecordFileTooSmallListener(IRecordFileTooSmallListener listener);

    /**
     * 开始录像
     *
     * @param recordFilePath 录像后的文件名字
     * @param playPort       通道号
     * @return true:录像成功 false:录像失败
     */
    boolean startRecord(int playPort, String recordFilePath, byte[] mFileHead, int mFileHeadLength, String cryptKey);

    /**
     * 获取最后一次发生的错误码
     *
     * @return ErrorPair
     */
    ErrorPair getLastError();

    /**
     * Called from the once-a-second timer thread. onNoSapce fires at most once per recording.
     * Returning null from the path method skips the file switch.
     */
    interface IRecordStatusListener {
        /**
         * SD卡空间不足
         */
        void onNoSapce();

        /**
         * 返回切换文件时应该命名的文件名
         *
         * @return 切换文件时应该命名的文件名
         */
        String filePathOfSwitchingRecordForPlayComponent();
    }

    /**
     * Called with the closed file when its length is 40 bytes or less.
     */
    interface IRecordFileTooSmallListener {
        /**
         * 录像结束后，文件过小
         *
         * @param file 文件
         */
        void notifyRecordFileTooSmall(File file);
    }
}
