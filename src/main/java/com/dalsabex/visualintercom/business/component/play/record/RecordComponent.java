/*
 * Records a stream to a file on the SD card, guarding a StreamSaver with a recording flag and
 * free-space checks. startRecord must succeed before inputData or stopRecord do any work. On
 * success it registers a callback with the shared RecordTimer, which about once a second checks
 * free space and file size. Low space makes the listener's onNoSapce fire once per recording, and
 * once the file reaches 512 MB the listener supplies a new path that the saver switches to.
 * Failures leave a code for getLastError instead of throwing.
 */
package com.dalsabex.visualintercom.business.component.play.record;

import com.dalsabex.visualintercom.business.component.play.util.SdCardUtils;

import java.io.File;

public class RecordComponent implements IRecordComponent
{
    private static final String TAG = "RecordManager";

    // State
    public static final long MIN_FREE_SPACE_SIZE = 128 * 1024 * 1024;
    /**
     * 512 MiB is 536,870,912 bytes, which still fits in the int product before widening to long.
     */
    private static final long MAX_RECORD_FILE_SIZE = 512 * 1024 * 1024;

    /**
     * Used as a lock by stop, input and file switching, since the timer thread switches files
     * without holding this component's own lock.
     */
    private StreamSaver mStreamSaver = new StreamSaver();

    // 代理层状态
    private boolean mIsRecording = false;
    /**
     * The file whose length the timer checks; null means there is none to measure.
     */
    private File mCurrentFile = null;

    // Recored Listener
    private IRecordStatusListener mListener = null;

    // RecordTimer Listener
    private RecordTimer.IRecordTimerCallback mRecordTimerCallback = null;

    // Last Error
    private int mLastError = 0;

    // 标记 SD卡 空间是否已满（用于控制只会send一次NoSpace）
    private boolean mIsSpaceFull = false;

    public RecordComponent()
    {
        init();
    }

    private void init()
    {
        // The callback runs on RecordTimer's thread, not on the thread that started recording.
        mRecordTimerCallback = new RecordTimer.IRecordTimerCallback()
        {
            @Override
            public void OnRecordTimerCallback()
            {
                if (SdCardUtils.getFreeSpace() < MIN_FREE_SPACE_SIZE)
                {
                    // After the first low-space report this early return also skips the size check
                    // below on every later tick of this recording.
                    if(mIsSpaceFull) return;
                    mIsSpaceFull = true;
                    if(mListener != null)
                    {
                        mListener.onNoSapce();
                    }
                }

                // 录像文件到达512M时，切换文件
                if (mCurrentFile != null
                        && mCurrentFile.length() >= MAX_RECORD_FILE_SIZE) 
                {
                    // Cleared first, so that when the listener gives no path or the switch fails,
                    // later ticks stop asking for a switch.
                    mCurrentFile = null;

                    if(mListener != null)
                    {
                        String path = mListener.filePathOfSwitchingRecordForPlayComponent();
                        if(path != null)
                            switchRecordFile(path);
                    }
                }
            }
        };
    }

    @Override
    public boolean isRecording()
    {
        return mIsRecording;
    }

    @Override
    public synchronized boolean stopRecord()
    {
        if(!mIsRecording)
        {
            // Stopping when not recording fails with 5607 and changes nothing.
            setLastError(5607);
        }
        else
        {
            boolean stopped;
            // Holding the saver lock keeps a timer-thread switch from running between stopping the
            // saver and clearing the flag.
            synchronized (mStreamSaver)
            {
                stopped = mStreamSaver.StopSave();
                if (stopped) mIsRecording = false;
            }
            if (!stopped) 
            {
                setLastError(mStreamSaver.getLastError());
            } 
            else 
            {
                // When this is the last registered callback, unregistering waits for the timer
                // thread to end before returning.
                RecordTimer.getInstance().unregisterRecordTimerCallback(mRecordTimerCallback);

                mIsRecording = false;
                mCurrentFile = null;
                return true;
            }
        }

        return false;
    }

    @Override
    public synchronized boolean inputData(byte[] byData, int iDataSize)
    {
        if(!mIsRecording)
        {
            setLastError(5607);
        }
        else
        {
            boolean saved;
            synchronized (mStreamSaver)
            {
                // Data is written under the saver lock so it never interleaves with a file switch
                // from the timer thread.
                saved = mStreamSaver.InputData(byData, iDataSize);
            }
            if (!saved) 
            {
                setLastError(mStreamSaver.getLastError());
            } 
            else 
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setRecordExceptionListener(IRecordStatusListener listener)
    {
        this.mListener = listener;
    }

    @Override
    public boolean startRecord(String filePath, byte[] hikHeaderBuffer, int headerSize, String password)
    {
        if(mIsRecording)
        {
            setLastError(5607);
            return false;
        }

        // 检测是否存在可用的SD卡
        if (!SdCardUtils.isCanUseSdCard()) 
        {
            setLastError(5503);
            return false;
        }

        // 检测空余空闲空间
        if (SdCardUtils.getFreeSpace() <= MIN_FREE_SPACE_SIZE) 
        {
            setLastError(5501);
            return false;
        }
        // Reset so a new recording can report low space again after an earlier one did.
        mIsSpaceFull = false;

        // Set before the saver starts so the timer can measure the file from its first tick.
        mCurrentFile = new File(filePath);
        if (!mStreamSaver.StartSave(filePath, hikHeaderBuffer, headerSize, password)) 
        {
            setLastError(mStreamSaver.getLastError());
        } 
        else 
        {
            //启动定时器
            RecordTimer.getInstance().registerRecordTimerCallback(mRecordTimerCallback);

            mIsRecording = true;
            return true;
        }

        return false;
    }

    @Override
    public int getLastError()
    {
        return this.mLastError;
    }

    private boolean switchRecordFile(String filePath)
    {
        synchronized (mStreamSaver)
        {
            // Checked again under the saver lock, since stopRecord may have ended recording after
            // this timer tick began.
            if(!mIsRecording) return false;
            if(!mStreamSaver.SwitchFile(filePath))
            {
                setLastError(mStreamSaver.getLastError());
                return false;
            }

            mCurrentFile = new File(filePath);
            return true;
        }
    }

    private void setLastError(int iError)
    {
        this.mLastError = iError;
    }

}
