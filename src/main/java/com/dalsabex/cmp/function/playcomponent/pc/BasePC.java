/*
 * Holds the shared playback machinery for the player library's port-based API; subclasses supply
 * the stream and call into it. start moves the status from STOP to START and arms a latch,
 * openPlayerRemote opens a port from the stream header and installs the callbacks, and the first
 * displayed frame releases the latch that waitDisplay blocks on. Display, capture, recording,
 * fish-eye, audio and speed calls go to the open port; most of them first check mPlayPort or
 * isPlaying. Each failure records an error type and code, and getLastError turns that pair into an
 * ErrorPair. start and stop serialize on one lock and reset the per-session state.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import android.view.SurfaceHolder;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.playcomponent.fisheye.FishEyeComponent;
import com.dalsabex.cmp.function.playcomponent.fisheye.IFishEyeComponent;
import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.param.p.BasePCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.PCFishEyeParam;
import com.dalsabex.cmp.function.playcomponent.param.p.PCRect;
import com.dalsabex.cmp.function.playcomponent.record.IRecordComponent;
import com.dalsabex.cmp.function.playcomponent.record.RecordComponent;
import com.dalsabex.cmp.function.playcomponent.util.PCConstant;
import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 播放组件基类：打开播放库、送入码流、显示、抓图、录像、音频、错误码
 */
public abstract class BasePC implements IPlayComponent, SurfaceHolder.Callback {
    private static final String TAG = "BasePC";

    // 播放库的码流缓冲区大小
    private static final int PLAYSDK_STREAM_BUFFER_SIZE = 2 * 1024 * 1024;

    /**
     * STOP: 未播放, START: 正在开启, PLAY: 播放中, PAUSE: 暂停
     */
    public enum PlayStatus {
        /**
         * start accepts only STOP and stop returns any status to STOP; isPlaying treats both PLAY
         * and PAUSE as playing, while changeSpeed accepts only PLAY.
         */
        STOP, START, PLAY, PAUSE
    }

    // 所有播放组件占用的播放端口数
    protected static int mAllPortCount = 0;

    // 播放端口, -1表示没有
    protected int mPlayPort = -1;
    // 网络播放句柄(HCNetSDK), -1表示没有
    protected int mNetHandle = -1;
    /**
     * Volatile because library callbacks and waiting threads read it, while start, stop and
     * hardToSoftRemote write it.
     */
    protected volatile PlayStatus mPlayStatus = PlayStatus.STOP;
    // 当前系统头
    protected byte[] mDataHeader = null;
    // 等待播放库第一帧显示
    protected volatile CountDownLatch mCountDownLatch = new CountDownLatch(1);
    protected int mCurrentFrameRate = 0;
    /**
     * Keeps the check-and-set of mPlayStatus and the replacement of the latch in start and stop
     * from interleaving.
     */
    protected final Object mStartStopPlayLock = new Object();
    /**
     * When this flag is set, openPlayerRemote turns sound on for the new port. It is set by
     * openAudio, cleared by closeAudio and stop, and left untouched by start.
     */
    protected boolean mIsAudioOpen = false;
    /**
     * Set by the end-of-play callback and cleared again by start.
     */
    protected volatile boolean mPlaybackEnd = false;
    protected IRecordComponent mRecordComponent = new RecordComponent();

    protected IPlayComponent.PlayBackExceptionPCListener mExceptionListener = null;
    protected IPlayComponent.LiveViewExceptionPCListener mLiveViewExceptionPCListener = null;
    protected IPlayComponent.OnEndPlayPCListener mEndPlayListener = null;
    protected IPlayComponent.OnHeatDataPCListener mHeatDataListener = null;

    // 播放库显示回调：第一帧显示后释放等待
    protected PlayerCallBack.PlayerDisplayCB mPlayDisplayCB = new PlayerCallBack.PlayerDisplayCB() {
        @Override
        public void onDisplay(int port, byte[] data, int size, int width, int height, int frameTime, int frameType, int reserved) {
            // Only the first frame does any work, because the count is then zero. mIsDisplay is
            // set before countDown, so a thread woken in waitDisplay reads true.
            if (0 < mCountDownLatch.getCount()) {
                setIsDisplay(true);
                mCountDownLatch.countDown();
            }
        }
    };

    // 播放库播放结束回调
    protected PlayerCallBack.PlayerPlayEndCB mPlaybackEndCB = new PlayerCallBack.PlayerPlayEndCB() {
        @Override
        public void onPlayEnd(int port) {
            // The flag is set before the listener runs, so the listener can already see that
            // playback has ended.
            mPlaybackEnd = true;
            if (mEndPlayListener != null) {
                mEndPlayListener.onPlayEndBG();
            }
        }
    };

    // 播放库私有数据回调（智能信息），本组件只记录日志
    protected PlayerCallBack.PlayerIVSDrawFunCB mPlayerIVSDrawFunCB = new PlayerCallBack.PlayerIVSDrawFunCB() {
        @Override
        public void onIVSDrawFun(int port, byte[] data, int size) {
            PCCustomLog.i(TAG, "private data, port = " + port + ", size = " + size);
        }
    };

    private final BasePCParam mParam;
    private final IFishEyeComponent mFishEyeComponent = new FishEyeComponent();
    private volatile boolean mIsDisplay = false;
    private volatile boolean mIsSurfaceDestroyed = false;
    /**
     * Bytes that passed through disposeStreamData since the last start; getTraffic returns this
     * value.
     */
    private volatile long mTraffic = 0;
    /**
     * Stays UNKNOWN with code 0 until some call records an error.
     */
    private ErrorType mErrorType = ErrorType.UNKNOWN;
    private int mErrorCode = 0;

    public BasePC(BasePCParam param) {
        mParam = param;
    }

    protected BasePCParam getParam() {
        return mParam;
    }

    /**
     * 初始化各组件的取流参数
     */
    protected abstract void initCP();

    /**
     * 开始播放：进入START状态，准备等待第一帧显示
     */
    @Override
    public boolean start() {
        synchronized (mStartStopPlayLock) {
            // Calling start twice without stop fails here with an invoke-sequence error, and no
            // state is changed.
            if (PlayStatus.STOP != mPlayStatus) {
                setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
                return false;
            }
            mPlayStatus = PlayStatus.START;
            mDataHeader = null;
            mIsDisplay = false;
            mPlaybackEnd = false;
            mTraffic = 0;
            // A CountDownLatch cannot be re-armed, so every session needs a new one for the
            // first-frame wait.
            mCountDownLatch = new CountDownLatch(1);
            return true;
        }
    }

    /**
     * 停止播放：子类先关闭取流和播放器
     */
    @Override
    public boolean stop() {
        synchronized (mStartStopPlayLock) {
            mPlayStatus = PlayStatus.STOP;
            // Counting down wakes any thread blocked in waitDisplay at once instead of leaving it
            // until the timeout; the new latch then serves the next start.
            if (0 < mCountDownLatch.getCount()) {
                mCountDownLatch.countDown();
            }
            mCountDownLatch = new CountDownLatch(1);
            mDataHeader = null;
            mIsDisplay = false;
            mIsAudioOpen = false;
            mCurrentFrameRate = 0;
            return true;
        }
    }

    /**
     * 码流数据公共处理：统计流量，按参数保存码流
     */
    protected void disposeStreamData(int dataType, byte[] buf, int size) {
        // Null or empty chunks are neither counted in the traffic nor written to the file.
        if (buf == null || size <= 0) {
            return;
        }
        mTraffic += size;
        if (PCCustomLog.isPrintDataBuf()) {
            PCCustomLog.d(TAG, "dataType = " + dataType + ", size = " + size);
        }
        String path = mParam.getWriteStreamPath();
        if (path != null) {
            // The file is opened in append mode for each chunk, so the chunks pile up in order. A
            // write failure is only logged, and playback goes on.
            try (FileOutputStream out = new FileOutputStream(path, true)) {
                out.write(buf, 0, size);
            } catch (IOException e) {
                PCCustomLog.w(TAG, "write stream failed", e);
            }
        }
    }

    /**
     * 用系统头打开播放器并开始播放
     */
    protected boolean openPlayerRemote(byte[] header, int size) {
        Player player = Player.getInstance();
        int port = player.getPort();
        // A result of -1 means the library gave no port; its error is recorded, and the port count
        // is not touched.
        if (-1 == port) {
            setLastError(ErrorType.PLAYER, player.getLastError(port));
            return false;
        }
        // The count goes up as soon as a port is held; the failure path below and closePlayer each
        // take it back down.
        mAllPortCount++;

        SurfaceHolder holder = mParam.getSurfaceHolder();
        int decodeType = mParam.isHardDecodeFirst() ? PCConstant.DECODE_TYPE.HARD.getIndex()
                : PCConstant.DECODE_TYPE.SOFT.getIndex();
        // The chain stops at the first false. The private-data callback is installed only when
        // PCConstant.isCallbackPrivateData is set. While the surface is destroyed, play gets no
        // window, and surfaceCreated attaches one later.
        boolean ok = player.openStream(port, header, size, PLAYSDK_STREAM_BUFFER_SIZE)
                && player.setHardDecode(port, decodeType)
                && player.setDisplayCB(port, mPlayDisplayCB)
                && player.setFileEndCB(port, mPlaybackEndCB)
                && (!PCConstant.isCallbackPrivateData || player.setIVSDrawFunCallback(port, mPlayerIVSDrawFunCB))
                && player.play(port, mIsSurfaceDestroyed ? null : holder);
        if (!ok) {
            setLastError(ErrorType.PLAYER, player.getLastError(port));
            // On failure, the steps that may already have run are undone and the port is freed, so
            // nothing is left open.
            player.stop(port);
            player.closeStream(port);
            player.freePort(port);
            mAllPortCount--;
            return false;
        }
        if (holder != null) {
            // Registers for surface events so the video window follows the surface; closePlayer
            // removes the registration.
            holder.addCallback(this);
        }
        // A sound failure is recorded but does not fail the open, because the video is already
        // playing.
        if (mIsAudioOpen && !player.playSound(port)) {
            setLastError(ErrorType.PLAYER, player.getLastError(port));
        }
        // mPlayPort is set only once opening succeeds, so every port check elsewhere sees -1 until
        // then.
        mPlayPort = port;
        return true;
    }

    /**
     * 关闭播放器并释放端口（网络码流或本地文件）
     */
    protected void closePlayer() {
        if (-1 == mPlayPort) {
            return;
        }
        Player player = Player.getInstance();
        // Recording runs on this port, so it is stopped before the port is closed.
        if (mRecordComponent.isRecording()) {
            mRecordComponent.stopRecord();
        }
        player.stop(mPlayPort);
        // The port may hold a stream or a file; when closeStream returns false, closeFile is tried
        // instead.
        if (!player.closeStream(mPlayPort)) {
            player.closeFile(mPlayPort);
        }
        player.freePort(mPlayPort);
        mPlayPort = -1;
        mAllPortCount--;
        if (mParam.getSurfaceHolder() != null) {
            mParam.getSurfaceHolder().removeCallback(this);
        }
    }

    protected void setIsDisplay(boolean isDisplay) {
        mIsDisplay = isDisplay;
    }

    /**
     * 等待网络码流第一帧显示
     */
    protected boolean isDisplayRemote() {
        return waitDisplay(PCConstant.PLAYSDK_TIMEOUT_REMOTE);
    }

    /**
     * 等待本地文件第一帧显示
     */
    protected boolean isDisplayLocalFile() {
        return waitDisplay(PCConstant.PLAYSDK_TIMEOUT_LOCALFILE);
    }

    /**
     * await returns on the first frame, on stop's countDown or after the timeout in seconds. The
     * result is mIsDisplay in every case, so a timeout gives false. An interrupt ends the wait
     * early and restores the thread's interrupt flag.
     */
    private boolean waitDisplay(int seconds) {
        try {
            mCountDownLatch.await(seconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return mIsDisplay;
    }

    protected boolean isSurfaceViewValid() {
        return mParam.getSurfaceHolder() != null && !mIsSurfaceDestroyed;
    }

    /**
     * 硬解未能显示时，改为软解重新开始一次；软解也未能显示则失败
     */
    protected boolean hardToSoftRemote(BasePCParam param) {
        // With hard decoding on, this turns it off in the parameters, so later starts use soft
        // decoding too. It then forces STOP so that start passes its check, and returns start's
        // result so the caller can open again. A second failure, now with soft decoding, records
        // the no-display error.
        if (param.isHardDecodeFirst()) {
            PCCustomLog.i(TAG, "hard decode shows nothing, retry with soft decode");
            param.setHardDecodeFirst(false);
            mPlayStatus = PlayStatus.STOP;
            return start();
        }
        setLastError(ErrorType.APP, AppError.ERROR_APP_PLAYSDK_NO_DISPLAY_CALLBACK);
        mPlayStatus = PlayStatus.STOP;
        return false;
    }

    protected void setLastError(ErrorType errorType, int errorCode) {
        mErrorType = errorType;
        mErrorCode = errorCode;
    }

    private void setLastError(ErrorPair error) {
        setLastError(error.mErrorType, error.mErrorCode);
    }

    @Override
    public ErrorPair getLastError() {
        return ErrorManager.getInstance().getErrorPair(mErrorType, mErrorCode);
    }

    @Override
    public boolean isHardDecodeFirst() {
        return mParam.isHardDecodeFirst();
    }

    private boolean isPlaying() {
        // Both a port and a PLAY or PAUSE status are required; a component still in START does not
        // count as playing.
        return -1 != mPlayPort && (PlayStatus.PLAY == mPlayStatus || PlayStatus.PAUSE == mPlayStatus);
    }

    // 显示

    @Override
    public boolean setDisplayRegion(boolean isRect, PCRect srcRect, PCRect destRect) {
        if (!isPlaying()) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        // With isRect false, no rectangle is passed, the last argument is 0 and srcRect is
        // ignored. With isRect true, srcRect is required.
        Player.MPRect rect = null;
        if (isRect) {
            if (srcRect == null) {
                setLastError(ErrorType.APP, AppError.ERROR_APP_INVALID_PARAMS);
                return false;
            }
            rect = new Player.MPRect();
            rect.left = srcRect.left;
            rect.top = srcRect.top;
            rect.right = srcRect.right;
            rect.bottom = srcRect.bottom;
        }
        if (!Player.getInstance().setDisplayRegion(mPlayPort, 0, rect, mParam.getSurfaceHolder(), isRect ? 1 : 0)) {
            setLastError(ErrorType.PLAYER, Player.getInstance().getLastError(mPlayPort));
            return false;
        }
        return true;
    }

    @Override
    public void RenderPrivateExceptZoom(int flag) {
        // Does nothing without a port; a library failure is only recorded, because the method
        // returns void.
        if (-1 != mPlayPort && !Player.getInstance().renderPrivateData(mPlayPort, 0, flag)) {
            setLastError(ErrorType.PLAYER, Player.getInstance().getLastError(mPlayPort));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Re-attaches the new surface to an open port, so video resumes after the surface is
        // recreated.
        mIsSurfaceDestroyed = false;
        if (-1 != mPlayPort) {
            Player.getInstance().setVideoWindow(mPlayPort, 0, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the window from the library before the surface goes away, and makes
        // isSurfaceViewValid and openPlayerRemote treat the surface as unusable.
        mIsSurfaceDestroyed = true;
        if (-1 != mPlayPort) {
            Player.getInstance().setVideoWindow(mPlayPort, 0, null);
        }
    }

    // 抓图

    @Override
    public JpegData capture() {
        if (!isPlaying()) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return null;
        }
        Player player = Player.getInstance();
        Player.MPInteger width = new Player.MPInteger();
        Player.MPInteger height = new Player.MPInteger();
        if (!player.getPictureSize(mPlayPort, width, height)) {
            setLastError(ErrorType.PLAYER, player.getLastError(mPlayPort));
            return null;
        }
        // Sized at width x height x 3/2: a 1280x720 picture gives 1,382,400 bytes. The whole
        // buffer is returned, and only its first jpegSize bytes hold the JPEG.
        byte[] buffer = new byte[width.value * height.value * 3 / 2];
        Player.MPInteger jpegSize = new Player.MPInteger();
        if (!player.getJPEG(mPlayPort, buffer, buffer.length, jpegSize)) {
            setLastError(ErrorType.PLAYER, player.getLastError(mPlayPort));
            return null;
        }
        JpegData jpegData = new JpegData();
        jpegData.jpegBuffer = buffer;
        jpegData.jpegSize = jpegSize.value;
        jpegData.picWidth = width.value;
        jpegData.picHeight = height.value;
        return jpegData;
    }

    // 录像

    @Override
    public boolean startRecordWithFilePath(String filePath, String encryptPassword) {
        // Recording needs the stream header in mDataHeader, which start and stop both clear, as
        // well as a playing port.
        if (!isPlaying() || mDataHeader == null) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        if (!mRecordComponent.startRecord(mPlayPort, filePath, mDataHeader, mDataHeader.length, encryptPassword)) {
            setLastError(mRecordComponent.getLastError());
            return false;
        }
        return true;
    }

    @Override
    public boolean stopRecord() {
        if (!mRecordComponent.stopRecord()) {
            setLastError(mRecordComponent.getLastError());
            return false;
        }
        return true;
    }

    @Override
    public void setOnRecordExceptionListener(IRecordComponent.IRecordStatusListener listener) {
        mRecordComponent.setRecordExceptionListener(listener);
    }

    @Override
    public void setOnRecordExceptionTooSmallListener(IRecordComponent.IRecordFileTooSmallListener listener) {
        mRecordComponent.setRecordFileTooSmallListener(listener);
    }

    // 监听器

    @Override
    public void setOnLiveViewExceptionListener(LiveViewExceptionPCListener listener) {
        mLiveViewExceptionPCListener = listener;
    }

    @Override
    public void setOnPlayBackExceptionListener(PlayBackExceptionPCListener listener) {
        mExceptionListener = listener;
    }

    @Override
    public void setOnEndPlayListener(OnEndPlayPCListener listener) {
        mEndPlayListener = listener;
    }

    @Override
    public void setOnHeatDataPCListener(OnHeatDataPCListener listener) {
        mHeatDataListener = listener;
    }

    // 鱼眼

    @Override
    public boolean fisheyePTZCtrl(PCFishEyeParam pcFishEyeParam) {
        // Fish-eye control goes to the component for the current port, and that component's error
        // is copied here on failure.
        if (!isPlaying()) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        if (!mFishEyeComponent.fisheyePTZCtrl4500(mPlayPort, 0, pcFishEyeParam)) {
            setLastError(mFishEyeComponent.getLastError());
            return false;
        }
        return true;
    }

    @Override
    public boolean fisheyeAdjustCtrl(int mode) {
        if (!isPlaying()) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        if (!mFishEyeComponent.fisheyeAdjust4500(mPlayPort, 0, mode)) {
            setLastError(mFishEyeComponent.getLastError());
            return false;
        }
        return true;
    }

    // 音频

    @Override
    public boolean openAudio() {
        // Sound needs only an open port, not a particular status; mIsAudioOpen changes only when
        // the library call succeeds.
        if (-1 == mPlayPort) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        if (!Player.getInstance().playSound(mPlayPort)) {
            setLastError(ErrorType.PLAYER, Player.getInstance().getLastError(mPlayPort));
            return false;
        }
        mIsAudioOpen = true;
        return true;
    }

    @Override
    public boolean closeAudio() {
        if (-1 == mPlayPort) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        if (!Player.getInstance().stopSound(mPlayPort)) {
            setLastError(ErrorType.PLAYER, Player.getInstance().getLastError(mPlayPort));
            return false;
        }
        mIsAudioOpen = false;
        return true;
    }

    @Override
    public boolean getIsOpenAudio() {
        return mIsAudioOpen;
    }

    // 播放速度（录像回放、本地文件）

    @Override
    public boolean slowForward() {
        return slowForward(1);
    }

    @Override
    public boolean fastForward() {
        return fastForward(1);
    }

    /**
     * @param type 慢放的档数（每档速度减半）
     */
    @Override
    public boolean slowForward(int type) {
        return changeSpeed(type, false);
    }

    /**
     * @param type 快放的档数（每档速度加倍）
     */
    @Override
    public boolean fastForward(int type) {
        return changeSpeed(type, true);
    }

    private boolean changeSpeed(int steps, boolean faster) {
        // Requires the PLAY status and at least one step. Each step is one fast or slow call, so
        // fastForward(2) calls fast twice. On the first failure it returns false, and the steps
        // already made stay applied.
        if (-1 == mPlayPort || PlayStatus.PLAY != mPlayStatus || steps <= 0) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        Player player = Player.getInstance();
        for (int i = 0; i < steps; i++) {
            if (!(faster ? player.fast(mPlayPort) : player.slow(mPlayPort))) {
                setLastError(ErrorType.PLAYER, player.getLastError(mPlayPort));
                return false;
            }
        }
        return true;
    }

    @Override
    public long getTraffic() {
        return mTraffic;
    }
}
