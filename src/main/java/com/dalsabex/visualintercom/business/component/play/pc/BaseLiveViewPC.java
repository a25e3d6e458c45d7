package com.dalsabex.visualintercom.business.component.play.pc;

import com.dalsabex.cmp.function.playcomponent.util.PCConstant;
import com.dalsabex.visualintercom.base.error.LastErrorInterface;
import com.dalsabex.visualintercom.business.component.play.param.BasePCParam;
import com.dalsabex.visualintercom.business.component.play.ptz.IPTZComponent;
import com.dalsabex.visualintercom.business.component.play.ptz.PTZComponent;
import com.dalsabex.visualintercom.business.component.play.record.IRecordComponent;
import com.dalsabex.visualintercom.business.component.play.record.RecordComponent;
import com.dalsabex.visualintercom.business.component.play.util.PCErrorCode;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Live view of the older play stack: the subclass opens the network stream and hands its data to
 * disposeStreamData, which opens the player with the stream header and feeds it the data that
 * follows.
 */
public abstract class BaseLiveViewPC implements IPlayComponent, LastErrorInterface {
    // 播放器码流缓冲区大小
    private static final int PLAYSDK_STREAM_BUFFER_SIZE = 2 * 1024 * 1024;

    public enum PlayStatus {
        STOP, START, PLAY
    }

    public enum OBLATIXVideoType {
        CAS, RTSP
    }

    protected OBLATIXVideoType mVideoType = null;
    protected int mPlayPort = -1;
    protected int mNetHandle = -1;
    protected volatile PlayStatus mPlayStatus = PlayStatus.STOP;
    protected final Object mStartStopPlayLock = new Object();
    protected IRecordComponent mRecordComponent = new RecordComponent();
    protected IPTZComponent mPTZCompoent = new PTZComponent();

    private final BasePCParam mParam;
    private volatile CountDownLatch mDisplayLatch = new CountDownLatch(1);
    private volatile boolean mIsDisplay = false;
    private int mLastError = 0;

    // 第一帧显示后释放等待
    private final PlayerCallBack.PlayerDisplayCB mDisplayCB = new PlayerCallBack.PlayerDisplayCB() {
        @Override
        public void onDisplay(int port, byte[] data, int size, int width, int height, int frameTime, int frameType, int reserved) {
            mIsDisplay = true;
            mDisplayLatch.countDown();
        }
    };

    public BaseLiveViewPC(BasePCParam param) {
        mParam = param;
    }

    protected BasePCParam getParam() {
        return mParam;
    }

    protected abstract void initCP();

    /**
     * Enters START; the subclass then opens the stream and sets PLAY once the player displays.
     */
    @Override
    public boolean start() {
        synchronized (mStartStopPlayLock) {
            if (PlayStatus.STOP != mPlayStatus) {
                setLastError(PCErrorCode.ERROR_CONSECUTION_ERROR);
                return false;
            }
            mPlayStatus = PlayStatus.START;
            mIsDisplay = false;
            mDisplayLatch = new CountDownLatch(1);
            return true;
        }
    }

    @Override
    public void release() {
        if (PlayStatus.STOP != mPlayStatus) {
            stop();
        }
    }

    /**
     * Type 1 is the stream header: it (re)opens the player. Other data goes to the player.
     */
    protected void disposeStreamData(int iDataType, byte[] pDataBuffer, int iDataSize) {
        if (PlayStatus.STOP == mPlayStatus || pDataBuffer == null || iDataSize <= 0) {
            return;
        }
        if (1 == iDataType) {
            closePlayer();
            if (!openPlayer(pDataBuffer, iDataSize)) {
                mDisplayLatch.countDown();
            }
            return;
        }
        if (-1 != mPlayPort) {
            Player.getInstance().inputData(mPlayPort, pDataBuffer, iDataSize);
        }
    }

    private boolean openPlayer(byte[] header, int size) {
        Player player = Player.getInstance();
        int port = player.getPort();
        if (-1 == port) {
            setLastErrorPlaySDK(player.getLastError(port));
            return false;
        }
        if (!player.openStream(port, header, size, PLAYSDK_STREAM_BUFFER_SIZE)
                || !player.setDisplayCB(port, mDisplayCB)
                || !player.play(port, mParam.getSurfaceHolder())) {
            setLastErrorPlaySDK(player.getLastError(port));
            player.closeStream(port);
            player.freePort(port);
            return false;
        }
        mPlayPort = port;
        return true;
    }

    protected void closePlayer() {
        if (-1 == mPlayPort) {
            return;
        }
        Player player = Player.getInstance();
        player.stop(mPlayPort);
        player.closeStream(mPlayPort);
        player.freePort(mPlayPort);
        mPlayPort = -1;
    }

    /**
     * Waits for the player's first frame after the stream has started.
     */
    protected boolean isDisplay() {
        try {
            mDisplayLatch.await(PCConstant.PLAYSDK_TIMEOUT_REMOTE, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return mIsDisplay;
    }

    @Override
    public boolean openAudio() {
        return sound(true);
    }

    @Override
    public boolean closeAudio() {
        return sound(false);
    }

    private boolean sound(boolean open) {
        if (-1 == mPlayPort) {
            setLastError(PCErrorCode.ERROR_CONSECUTION_ERROR);
            return false;
        }
        Player player = Player.getInstance();
        if (!(open ? player.playSound(mPlayPort) : player.stopSound(mPlayPort))) {
            setLastErrorPlaySDK(player.getLastError(mPlayPort));
            return false;
        }
        return true;
    }

    @Override
    public void setLastError(int errCode) {
        mLastError = errCode;
    }

    @Override
    public void setLastErrorCAS(int errCode) {
        mLastError = PCErrorCode.CAS_BASE_ERROR + errCode;
    }

    @Override
    public void setLastErrorRTSP(int errCode) {
        mLastError = PCErrorCode.RTSP_BASE_ERROR + errCode;
    }

    @Override
    public void setLastErrorPlaySDK(int errCode) {
        mLastError = PCErrorCode.PLAYSDK_BASE_ERROR + errCode;
    }

    @Override
    public int getLastError() {
        return mLastError;
    }
}
