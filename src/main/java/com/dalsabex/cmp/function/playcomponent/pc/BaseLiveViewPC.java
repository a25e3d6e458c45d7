/*
 * Base class for live viewing. It creates a PTZ component for each instance and answers the
 * playback-only calls with false, 0 or no action. disposeStreamData sends each header to the
 * player, opening a new player when the header bytes change. It feeds other chunks into the open
 * player port and records the frame rate after every input. If opening fails, it turns display off
 * and releases the count-down latch so that a thread waiting for the first frame is not left
 * waiting.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.ptz.IPTZComponent;
import com.dalsabex.cmp.function.playcomponent.ptz.PTZComponent;
import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;

import org.MediaPlayer.PlayM4.Player;

/**
 *
 * @desc   : 直播观看的实现
 */
public abstract class BaseLiveViewPC extends BasePC {
    private final static String TAG = "BaseLiveViewPC";

    // 云台组件
    protected IPTZComponent mPTZCompoent = null;

    /**
     * BaseLiveViewPC的构造函数
     * @param param PC参数
     */
    public BaseLiveViewPC(BasePCParam param) {
        // The base constructor runs first, then this instance gets its own PTZComponent.
        super(param);

        // 创建云台组件对象
        mPTZCompoent = new PTZComponent();
    }

    /**
     * 暂停操作, 不实现
     */
    @Override
    public synchronized boolean pause() {
        // pause, resume, fastForward, slowForward and setPlayTime all return false here, while
        // getTotalTime and getPlayTime return 0, so callers see these as unavailable during live
        // view.
        return false;
    }

    /**
     * 继续操作, 不实现
     */
    @Override
    public synchronized boolean resume() {
        return false;
    }

    /**
     * 快进操作, 不实现
     */
    @Override
    public synchronized boolean fastForward() {
        return false;
    }

    /**
     * 慢进操作, 不实现
     */
    @Override
    public synchronized boolean slowForward() {
        return false;
    }

    /**
     * 获取总时长, 不实现
     */
    @Override
    public synchronized long getTotalTime() {
        return 0;
    }

    /**
     * 设置当前位置, 不实现
     */
    @Override
    public synchronized boolean setPlayTime(long lSecond) {
        return false;
    }

    /**
     * 获取当前位置, 不实现
     */
    @Override
    public synchronized int getPlayTime() {
        return 0;
    }

    /**
     * 设置播放结束的回调, 不实现
     */
    @Override
    public synchronized void setOnEndPlayListener(IPlayComponent.OnEndPlayPCListener onEndPlayPCListener) {
        // 实时流没有结束的说法
    }

    /**
     * 设置OSD时间的回调, 不实现
     */
    @Override
    public synchronized void setOnOSDTimeListener(IPlayComponent.OnOSDTimePCListener onOSDTimePCListener) {

    }

    /**
     * 设置播放异常的回调, 不实现
     */
    @Override
    public void setOnPlayBackExceptionListener(IPlayComponent.PlayBackExceptionPCListener onPlayBackExceptionPCListener) {

    }

    /**
     * 码流数据回调处理
     * @param iDataType 数据类型
     * @param pDataBuffer 数据缓冲区
     * @param iDataSize 数据大小
     */
    @Override
    protected void disposeStreamData(int iDataType, byte[] pDataBuffer, int iDataSize) {
        // 停止状态下不处理码流数据
        if (PlayStatus.STOP == mPlayStatus) {
            // The check comes before the super call, so a stopped component skips the base
            // handling too.
            return;
        }
        super.disposeStreamData(iDataType, pDataBuffer, iDataSize);

        if (1 == iDataType) {
            // 系统头数据, 与当前头相同时不处理
            if (compareBytes(mDataHeader, pDataBuffer)) {
                // A header resent with identical bytes keeps the current player and port;
                // compareBytes compares contents, not references.
                return;
            } else {
                // 系统头不同 关闭播放通道
                if (-1 != mPlayPort) {
                    // A port of -1 means no player is open. The new header is saved before the
                    // open attempt so the next header is compared with it even if opening fails.
                    closePlayer();
                }
                // 更新系统头
                mDataHeader = pDataBuffer;
            }
            // 用系统头打开播放器
            if (!openPlayerRemote(pDataBuffer, iDataSize)) {
                // 解码库打开失败处理
                setIsDisplay(false);
                // 释放计数器，避免无谓的等待
                if (0 < mCountDownLatch.getCount()) {
                    // The latch is counted down only while its count is positive, so repeated
                    // failures do not push it further.
                    mCountDownLatch.countDown();
                }
            }
        } else {
            // Data chunks that arrive before a header has opened a port are dropped.
            if (-1 != mPlayPort) {
                // The frame rate is refreshed after every input, including failed ones.
                boolean inputResult = Player.getInstance().inputData(mPlayPort, pDataBuffer, iDataSize);
                // 拿到回调的帧率信息
                mCurrentFrameRate = Player.getInstance().getCurrentFrameRate(mPlayPort);
                if (!inputResult) {
                    PCCustomLog.i(TAG, "iDataType = " + iDataType + ", iDataSize = " + iDataSize + ", mPlayPort = " + mPlayPort
                        + ", inputResult = " + inputResult);
                    // A failed input is only logged; unlike playback, the chunk is not retried.
                    int errorCode = Player.getInstance().getLastError(mPlayPort);
                    PCCustomLog.e(TAG, "player input data failed : " + errorCode + "PlayPort= " + mPlayPort);
                }
            }
        }
    }

    /**
     * 获取回调的帧率信息
     * @return 回调的帧率信息 int
     */
    @Override
    public int getCurrentFrameRate() {
        // Returns the value last refreshed in disposeStreamData; it keeps its initial value until
        // a chunk reaches an open port.
        return mCurrentFrameRate;
    }

    /**
     * 比较数组的内容是否相同
     * @param bt1  数组1
     * @param bt2  数组2
     * @return 是否相同 boolean
     */
    private boolean compareBytes(byte[] bt1, byte[] bt2) {
        // Two nulls count as equal and one null as different. Then come the length check, the
        // same-reference check and the byte loop, so {1,2} against {1,3} returns false at index 1.
        if (bt1 == null && bt2 == null) {
            return true;
        }

        if (bt1 == null || bt2 == null) {
            return false;
        }

        if (bt1.length != bt2.length) {
            return false;
        }

        if (bt1 == bt2) {
            return true;
        }

        for (int i = 0; i < bt1.length; i++) {
            if (bt1[i] != bt2[i]) {
                return false;
            }
        }
        return true;
    }
}
