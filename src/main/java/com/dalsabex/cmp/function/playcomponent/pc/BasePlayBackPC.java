/*
 * Base class for playback. Seeking and PTZ calls are stubs, while the OSD time listener is stored
 * for subclasses. disposeStreamData opens the player only on a header that arrives while no port
 * is open. It writes other chunks with retries, pausing 10 ms between attempts, and stops on STOP
 * status or interrupt. getOSDTime reads the player's system time into a reused structure and turns
 * it into epoch milliseconds through a reused Calendar, returning -1 and setting the last error on
 * any failure.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.util.CTimer;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.MediaPlayer.PlayM4.Player;

/**
 *
 * @desc   : 回放操作的实现
 */
public abstract class BasePlayBackPC extends BasePC {
    private final static String TAG = "BasePlayBackPC";
    // 计时器的callback
    protected CTimer.ITimerCallback mTimerCallback      = null;

    // 播放OSD时间的回调接口
    protected IPlayComponent.OnOSDTimePCListener   mOSDTimeListener    = null;

    // 播放拉流结束
    protected boolean               mPlaybackNetFinish  = false;

    // 回放过程中是否有异常发生
    protected boolean               mIsException        = false;

    // PlayBackOSD时间的对象
    private Calendar                mOSDTime            = new GregorianCalendar();

    // 回放时间的SystemTime
    private Player.MPSystemTime     mPlayBackSystemTime = new Player.MPSystemTime();

    /**
     * BasePlayBackPC的构造函数
     * @param param PC参数
     */
    public BasePlayBackPC(BasePCParam param) {
        super(param);
    }

    /**
     * 获取总时长, 不实现
     */
    @Override
    public long getTotalTime() {
        // getTotalTime and getPlayTime return 0 and setPlayTime returns false in this base class.
        return 0;
    }

    /**
     * 设置当前位置, 不实现
     */
    @Override
    public boolean setPlayTime(long lSecond) {
        return false;
    }

    /**
     * 获取当前位置, 不实现
     */
    @Override
    public int getPlayTime() {
        return 0;
    }

    /**
     * PTZ控制, 不实现
     */
    @Override
    public boolean ptzCtrl(boolean isStop, int type, int action) {
        // Both PTZ calls return false during playback.
        return false;
    }

    /**
     * PTZ预置点, 不实现
     */
    @Override
    public boolean ptzPresetCtrl(int type, int index) {
        return false;
    }

    /**
     * 设置OSD时间的回调
     * @param onOSDTimePCListener 回调接口
     */
    @Override
    public void setOnOSDTimeListener(IPlayComponent.OnOSDTimePCListener onOSDTimePCListener) {
        // The listener is stored as given, with no null check, for subclasses to invoke.
        mOSDTimeListener = onOSDTimePCListener;
    }

    /**
     * 回放码流数据回调处理
     * @param iDataType 数据类型
     * @param pDataBuffer 数据缓冲区
     * @param iDataSize 数据大小
     */
    @Override
    protected void disposeStreamData(int iDataType, byte[] pDataBuffer, int iDataSize) {
        // 停止状态下不处理码流数据
        if (PlayStatus.STOP == mPlayStatus) {
            // The check comes before the super call, so a stopped component skips the base
            // handling as well.
            return;
        }
        super.disposeStreamData(iDataType, pDataBuffer, iDataSize);

        // 系统头数据且播放器未打开
        if ((1 == iDataType) && (-1 == mPlayPort)) {
            // 用系统头打开播放器
            if (!openPlayerRemote(pDataBuffer, iDataSize)) {
                // 解码库打开失败处理
                setIsDisplay(false);
                // 释放计数器，避免无谓的等待
                if (0 < mCountDownLatch.getCount()) {
                    // The latch is released only while its count is positive, so a thread waiting
                    // for playback to start is freed when the decoder fails to open.
                    mCountDownLatch.countDown();
                }
            }
        } else {
            // Reached for data chunks and for a header that arrives while a port is already open;
            // such a header is written with inputData like any other chunk. Chunks that arrive
            // before any port is open are dropped.
            if (-1 != mPlayPort) {
                // 写入当前码流数据, 失败时每10ms重试, 最多2000次
                for (int i = 0; i < 2000; i++) {
                    // Checking the status on each attempt lets a stop end the waiting within about
                    // 10 ms.
                    if (PlayStatus.STOP == mPlayStatus) {
                        break;
                    }
                    // A false result usually means the player buffer is full. The worst case is
                    // 2000 attempts at 10 ms each, about 20 seconds of blocking on the delivering
                    // thread, after which the chunk is dropped.
                    if (Player.getInstance().inputData(mPlayPort, pDataBuffer, iDataSize)) {
                        break;
                    } else {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Restores the interrupt flag and leaves the loop, so the current
                            // chunk is dropped.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定PlayCtrl时获取OSD时间戳
     * @return 当前OSD时间戳 (单位ms), 失败时返回-1 long
     */
    protected long getOSDTime() {
        // 返回初始值
        long iOSDTime = -1 ;

        // No open port, STOP status or START status all give -1 with an invoke-sequence error.
        if ((-1 == mPlayPort) || (PlayStatus.STOP == mPlayStatus) || (PlayStatus.START == mPlayStatus)) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return iOSDTime;
        }

        // Zeroing the reused structure first means a year left over from an earlier call cannot
        // pass the year check below.
        mPlayBackSystemTime.year = 0;
        mPlayBackSystemTime.month = 0;
        mPlayBackSystemTime.day = 0;
        mPlayBackSystemTime.hour = 0;
        mPlayBackSystemTime.min = 0;
        mPlayBackSystemTime.sec = 0;

        if (!Player.getInstance().getSystemTime(mPlayPort, mPlayBackSystemTime)) {
            int errorCode = Player.getInstance().getLastError(mPlayPort);
            setLastError(ErrorType.PLAYER, errorCode);
            return iOSDTime;
        }

        int year = mPlayBackSystemTime.year;
        int month = mPlayBackSystemTime.month;
        int day = mPlayBackSystemTime.day;
        int hour = mPlayBackSystemTime.hour;
        int minute = mPlayBackSystemTime.min;
        int second = mPlayBackSystemTime.sec;

        // A call that succeeds but leaves year at 0 is treated as a failure, using the player's
        // last error.
        if (0 == year) {
            int errorCode = Player.getInstance().getLastError(mPlayPort);
            setLastError(ErrorType.PLAYER, errorCode);
            return iOSDTime;
        }

        // Calendar months are zero-based, so the player's month 1 becomes Calendar.JANUARY, which
        // is 0.
        mOSDTime.set(year,  month - 1, day, hour, minute, second);
        // set(...) does not touch milliseconds on the reused Calendar, so this clear keeps the
        // result a whole number of seconds in the default time zone.
        mOSDTime.set(Calendar.MILLISECOND, 0);
        iOSDTime = mOSDTime.getTimeInMillis();
        return iOSDTime;
    }

    /**
     * 获取回调的帧率信息
     * @return 回调的帧率信息 int
     */
    @Override
    public int getCurrentFrameRate() {
        // Returns the frame rate cached in mCurrentFrameRate; nothing in this class updates it.
        return mCurrentFrameRate;
    }
}
