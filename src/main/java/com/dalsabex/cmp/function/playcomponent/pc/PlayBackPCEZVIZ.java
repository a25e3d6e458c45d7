/*
 * Plays back recorded video by pulling a stream through a StreamLoader and passing every received
 * data chunk to disposeStreamData. The loader is built once in initCP from the device, channel and
 * server parameters. start, stop, pause and resume all run under mStartStopPlayLock and move
 * mPlayStatus between STOP, PLAY and PAUSE; pause stops the loader and resume restarts it from the
 * last OSD time. A stalled OSD time, a stream error message or too many transpond timer ticks all
 * lead to doException, which stops playback on a new thread and then notifies the exception
 * listener.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import com.oblatix.stream.InitParam;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.ezsdk.stream.StreamConstant;
import com.dalsabex.cmp.function.ezsdk.stream.StreamLoadException;
import com.dalsabex.cmp.function.ezsdk.stream.StreamLoader;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.param.PlayBackPCParamOBLATIX;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCServer;
import com.dalsabex.cmp.function.playcomponent.util.CTimer;
import com.dalsabex.cmp.function.playcomponent.util.PCConstant;
import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;
import com.dalsabex.cmp.function.utils.LogUtil;
import com.videogo.util.LocalInfo;

import java.util.Calendar;

import org.MediaPlayer.PlayM4.Player;

/**
 * 萤石回放
 */
public class PlayBackPCEZVIZ extends BasePlayBackPC implements StreamLoader.IStreamLoaderCallback {

    private static final String TAG = "PlayBackPCEZVIZ";

    /**
     * Created in initCP, which the constructor calls, so it is set before any other method runs.
     */
    private StreamLoader mStreamLoader = null;

    /**
     * Last OSD time in milliseconds seen by the timer callback; 0 means none yet, and resume uses
     * it as the restart point.
     */
    private long mLastOSDTime = 0;

    /**
     * Consecutive timer ticks on which the OSD time did not change; reset whenever it moves and on
     * each start.
     */
    private int mSameOSDCount = 0;

    private static final int EXCEPTION_TIME = 30 * 1000;// 异常时间(毫秒)

    /**
     * Created in initCP only when PCConstant.isOblatixTranspondLimit is set; otherwise it stays
     * null.
     */
    private OblatixTranspondTimer.ITranspondTimerCallback mITranspondTimerCallback = null;

    /**
     * Transpond timer ticks counted since the last statistics type 5 event. It is reset on pause
     * and stop, and reaching OblatixTranspondTimer.RECONNECT_SLEEP_LOOP reports OBLATIX 70001.
     */
    private volatile int mTranspondTimerCallbackCount = 0;

    public PlayBackPCEZVIZ(BasePCParam mgContext) {
        super(mgContext);
        // initCP builds the stream loader and the OSD timer callback from the parameters, so later
        // calls can rely on both.
        initCP();
    }

    @Override
    public boolean start() {
        boolean isSuccess = false;
        synchronized (mStartStopPlayLock) {
            // The loader is started only if the base start succeeds; otherwise false is returned
            // and the status is left alone.
            if (super.start()) {
                boolean startStreamRet;
                try {
                    // 首先加载码流，才能对码流进行解析
                    startStreamRet = mStreamLoader.start();
                } catch (StreamLoadException e) {
                    // A loader exception is recorded with setLastError and then handled the same
                    // way as a false return.
                    ErrorType errorType = e.getErrorType();
                    int errorCode = e.getErrorCode();
                    PCCustomLog.e(TAG, "stream loader start failed : " + "errorType = " + errorType + ", errorCode = " + errorCode);
                    setLastError(errorType, errorCode);
                    startStreamRet = false;
                }

                if (!startStreamRet) {
                    mPlayStatus = PlayStatus.STOP;
                } else {
                    if (!isDisplayRemote()) {
                        // 后端解码模式  1. 停止加载码流 2. 关闭Player 3.调用hardToSoftRemote
                        try {
                            // Stop errors are ignored here, so success depends only on
                            // hardToSoftRemote.
                            mStreamLoader.stop();
                        } catch (StreamLoadException ignored) {
                        }

                        closePlayer();
                        PlayBackPCParamOBLATIX playParam = getParam();
                        if (hardToSoftRemote(playParam)) {
                            isSuccess = true;
                        }
                    } else {
                        // The flags are cleared for the new session; a leftover mPlaybackEnd or
                        // mIsException would make the timer callback return early and disable
                        // stall detection.
                        mPlaybackNetFinish = false;
                        mPlaybackEnd = false;
                        mIsException = false;
                        mSameOSDCount = 0;
                        mLastOSDTime = 0;
                        // Starts OSD watching; stop unregisters the callback again.
                        CTimer.getInstance().registerCallback(mTimerCallback);
                        mPlayStatus = PlayStatus.PLAY;
                        isSuccess = true;
                    }
                }
            }
            return isSuccess;
        }
    }

    @Override
    public boolean stop() {
        synchronized (mStartStopPlayLock) {
            // 首先将PlayStatus置为STOP
            mPlayStatus = PlayStatus.STOP;
            // Setting STOP first makes the timer and message callbacks return early, so teardown
            // cannot raise a new exception.
            if (mTimerCallback != null) {
                CTimer.getInstance().unregisterCallback(mTimerCallback);
                PCCustomLog.i(TAG, "注销timerCallback");
            }
            if(mRecordComponent.isRecording()){
                mRecordComponent.stopRecord();
            }
            closePlayer();
            boolean stopStreamRet = false;
            // Transpond tick counting ends with the session and restarts only after a later
            // statistics type 5 event.
            if(PCConstant.isOblatixTranspondLimit){
                OblatixTranspondTimer.getInstance().unregisterTranspondCallback(mITranspondTimerCallback);
                mTranspondTimerCallbackCount = 0;
            }
            try {
                // The loader stop result becomes the return value; a failure is logged only when
                // it carries an error type and yields false.
                stopStreamRet = mStreamLoader.stop();
            } catch (StreamLoadException e) {
                ErrorType errorType = e.getErrorType();
                int errorCode = e.getErrorCode();
                if (errorType != null) {
                    PCCustomLog.e(TAG, "stream loader stop failed :  " + "errorType = " + errorType + ", errorCode = " + errorCode);
                }
            }

            // The base stop runs after the loader is stopped, and its result is not used.
            super.stop();

            return stopStreamRet;
        }
    }

    @Override
    public boolean pause() {
        boolean pauseSuccess = false;
        synchronized (mStartStopPlayLock) {
            // Pausing needs an open play port (-1 means none) and PLAY status; otherwise an invoke
            // sequence error is recorded and false is returned.
            if (-1 == mPlayPort || PlayStatus.PLAY != mPlayStatus) {
                setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            } else {
                // 暂停拉流
                if (!mPlaybackNetFinish) {
                    // The loader is skipped when the network part has already finished, because
                    // onDataCallback stopped it at the end marker; stop failures are logged but do
                    // not fail the pause.
                    try {
                        mStreamLoader.stop();
                    } catch (StreamLoadException e) {
                        ErrorType errorType = e.getErrorType();
                        int errorCode = e.getErrorCode();
                        if (errorType != null) {
                            PCCustomLog.e(TAG, "pause stop load stream failed , errorType = " + errorType + ", errorCode = " + errorCode);
                        }
                    }
                }
                // 暂停解码
                if (!Player.getInstance().pause(mPlayPort, 1)) {
                    // If the decoder cannot pause, the player's error is recorded, the status
                    // stays PLAY and false is returned.
                    int errorCode = Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);
                } else {
                    if(PCConstant.isOblatixTranspondLimit){
                        // No transpond ticks are counted while paused.
                        OblatixTranspondTimer.getInstance().unregisterTranspondCallback(mITranspondTimerCallback);
                        mTranspondTimerCallbackCount = 0;
                    }
                    mPlayStatus = PlayStatus.PAUSE;
                    pauseSuccess = true;
                }
            }
            return pauseSuccess;
        }
    }

    @Override
    public boolean resume() {
        boolean resumeSuccess = false;
        synchronized (mStartStopPlayLock) {
            // Resuming is only valid from PAUSE with an open port, mirroring pause.
            if (-1 == mPlayPort || PlayStatus.PAUSE != mPlayStatus) {
                setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            } else {
                // 继续拉流
                if (!mPlaybackNetFinish) {
                    try {
                        // Loading restarts at the last OSD time and keeps the original end time.
                        // For example, with the last OSD at 10:05:30 and an end of 11:00, the
                        // window 10:05:30–11:00 is loaded. If no OSD time was recorded yet,
                        // mLastOSDTime is 0 and loading restarts at the original start time.
                        Calendar startTime = getParam().getStartCalendar();
                        if (0 != mLastOSDTime) {
                            startTime = Calendar.getInstance();
                            startTime.setTimeInMillis(mLastOSDTime);
                        }
                        mStreamLoader.setPlaybackTime(startTime, getParam().getEndCalendar());
                        mStreamLoader.start();
                    } catch (StreamLoadException e) {
                        // A failed restart returns false at once, so the status stays PAUSE and
                        // the decoder is still paused.
                        ErrorType errorType = e.getErrorType();
                        int errorCode = e.getErrorCode();
                        setLastError(errorType, errorCode);
                        return resumeSuccess;
                    }
                }
                // 继续解码
                if (!Player.getInstance().pause(mPlayPort, 0)) {
                    // Flag 0 undoes the flag 1 given in pause; on failure the player's error is
                    // recorded and the status stays PAUSE.
                    int errorCode = Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);
                } else {
                    mPlayStatus = PlayStatus.PLAY;
                    resumeSuccess = true;
                }
            }
            return resumeSuccess;
        }
    }

    @Override
    protected void initCP() {
        // 设备连接参数配置
        EZVIZPCDevice device = getParam().getPCDevice();
        EZVIZPCChannel channel = getParam().getPCChannel();
        EZVIZPCServer server = getParam().getPCEZVIZServer();
        // All connection settings are gathered into one InitParam, which is handed to the
        // StreamLoader below.
        InitParam initParam = new InitParam();
        // 取流源类型
        initParam.iStreamSource = 2;

        // 是否限制p2p
        if (!getParam().isEnableP2P()) {
            initParam.iStreamInhibit = 4;
        } else {
            initParam.iStreamInhibit = 0;
        }

        initParam.szDevIP = device.getDeviceIp();// 设备公网IP地址
        initParam.szDevLocalIP = device.getLocalDeviceIp();// 设备局域网IP地址
        initParam.iDevCmdPort = device.getCmdPort();// 设备公网命令端口
        initParam.iDevCmdLocalPort = device.getCmdLocalPort();// 设备局域网命令端口
        initParam.iDevStreamPort = device.getStreamPort();// 设备公网流端口
        initParam.iDevStreamLocalPort = device.getStreamLocalPort();// 设备局域网流端口
        // Any channel stream type other than 1, including 0, becomes 2.
        initParam.iStreamType = (channel.getStreamType() == 1) ? 1 : 2;// 需要码流类型，1-主码流，2-辅码流
        initParam.iChannelNumber = channel.getChannelNo();// 通道号
        initParam.szDevSerial = device.getDeviceId();// 设备序列号
        initParam.szChnlSerial = channel.getDeviceId();// 通道序列号
        // 设备对讲通道号
        initParam.iVoiceChannelNumber = 1;
        initParam.szHardwareCode = LocalInfo.getInstance().getHardwareCode();// 手机的物理唯一编码
        initParam.szTtsIP = device.getTtsIp();// 设备支持语音对讲的IP地址
        initParam.iTtsPort = device.getTtsPort();// 设备支持语音对讲的端口
        initParam.szClientSession = EZSDK.getCurrentSDK().getEZAccessToken().getAccessToken();// 鉴权sessionid
        initParam.szPermanetkey = device.getStreamEncryptPwd();// 设备的流加密密码
        initParam.szCasServerIP = device.getCasIp();// CAS服务器IP
        initParam.iCasServerPort = device.getCasPort();// CAS服务器端口
        initParam.szStunIP = server.getStun1Addr();// stun服务器地址
        initParam.iStunPort = server.getStun1Port();// stun服务器端口
        initParam.iClnType = 13;// 客户端类型
        initParam.iClnIspType = 0;// 客户网络接入类型

        initParam.szVtmIP = device.getVtmIp();
        initParam.iVtmPort = device.getVtmPort();

        // 取流超时
        initParam.iStreamTimeOut = 15 * 1000;
        // Runs on each CTimer tick but does nothing unless playing with no exception and no
        // playback end.
        mTimerCallback = new CTimer.ITimerCallback() {
            @Override
            public void onTimerCallback() {
                if (PlayStatus.PLAY != mPlayStatus || mIsException || mPlaybackEnd) {
                    return;
                }

                long time = getOSDTime();

                // A value of -1 means no OSD time is available; that tick is ignored and the
                // counters are untouched.
                if (-1 != time) {
                    if (mLastOSDTime == time) {
                        ++mSameOSDCount;
                        int maxTimeCount = 100;
                        // For example, if 100 ticks in a row report the same time, the 100th calls
                        // doException, and mIsException then makes later ticks return early.
                        if (mSameOSDCount >= maxTimeCount) {
                            doException();
                        }
                    } else {
                        mSameOSDCount = 0;
                    }

                    // Updated on every valid tick so resume can restart loading from here.
                    mLastOSDTime = time;
                    if(mOSDTimeListener != null){
                        mOSDTimeListener.onOSDTimeBG(time);
                    }
                }
            }
        };

        if(PCConstant.isOblatixTranspondLimit){
            // The transpond callback only counts ticks; addTranspondCallbackCount decides when to
            // raise the error.
            mITranspondTimerCallback = new OblatixTranspondTimer.ITranspondTimerCallback() {
                @Override
                public void onTimerCallback() {
                    addTranspondCallbackCount();
                }
            };
        }

        // This object receives the loader's data, message and statistics callbacks, and the
        // initial load window spans the parameters' start to end times.
        mStreamLoader = new StreamLoader(this, StreamConstant.StreamType.PLAYBACK, initParam);
        mStreamLoader.setPlaybackTime(getParam().getStartCalendar(), getParam().getEndCalendar());
    }

    @Override
    public void onDataCallback(int datatype, byte[] data, int len) {
        // Every chunk, including the type 100 end marker, is passed to disposeStreamData before
        // the end check.
        disposeStreamData(datatype, data, len);
        if (100 == datatype) {// 录像播放完结...
            LogUtil.i(TAG, "playback load stream end, stop load stream");
            // Stopping is done on a separate thread rather than inside the loader's callback;
            // setting mPlaybackNetFinish makes pause and resume skip the loader, and the player
            // then gets a null buffer with length -1.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mPlaybackNetFinish = true;
                    try {
                        mStreamLoader.stop();
                    } catch (StreamLoadException ignored) {
                    }
                    Player.getInstance().inputData(mPlayPort, null, -1);
                }
            }).start();
        }
    }

    @Override
    public void onMessageCallback(int msg, int err) {
        PCCustomLog.i(TAG, "onMessageCallBack message : " + msg + ", result : " + err);
        // Only message 1 with a nonzero result is handled; it is ignored after an exception, after
        // the network finished or when not playing, so one failure raises one exception.
        if (msg == 1 && err != 0) {
            if (!mIsException && !mPlaybackNetFinish && mPlayStatus == PlayStatus.PLAY) {
                setLastError(ErrorType.EZSTREAM, err);
                doException();
            }
        }
    }

    @Override
    public void onStatisticsCallback(int type, String result) {
        PCCustomLog.i(TAG, "PlayBack:onStatisticsCallback : " + type + ", result : " + result);
        if (PCConstant.isOblatixTranspondLimit && type == 5) {
            // A type 5 event restarts the count from 0 and begins receiving transpond ticks.
            mTranspondTimerCallbackCount = 0;
            OblatixTranspondTimer.getInstance().registerTranspondCallback(mITranspondTimerCallback);
        }
    }

    @Override
    protected PlayBackPCParamOBLATIX getParam() {
        // The parameter passed at construction must be a PlayBackPCParamOBLATIX, otherwise this
        // cast throws ClassCastException.
        return (PlayBackPCParamOBLATIX) super.getParam();
    }

    private void doException() {
        // The flag is set at once on the calling thread so repeat triggers stop; stop takes
        // mStartStopPlayLock, so it and the listener call run on a new thread in that order.
        mIsException = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                stop();

                if (mExceptionListener != null) {
                    mExceptionListener.onPlayBackExceptionBG();
                }
            }
        }).start();
    }

    private void netPlaybackEnd() {
        mPlaybackNetFinish = true;
        Player.getInstance().inputData(mPlayPort, null, -1);
    }

    private void addTranspondCallbackCount() {
        // Runs on the transpond timer thread for each tick after a type 5 statistics event.
        mTranspondTimerCallbackCount++;
        PCCustomLog.i(TAG,"mTranspondTimerCallbackCount:"+mTranspondTimerCallbackCount);
        if(mTranspondTimerCallbackCount >= OblatixTranspondTimer.RECONNECT_SLEEP_LOOP) {
            // The error is set before doException so the listener sees OBLATIX 70001.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setLastError(ErrorType.OBLATIX, 70001);
                    doException();
                    // Resetting and unregistering stop counting until the next type 5 statistics
                    // event registers the callback again.
                    mTranspondTimerCallbackCount = 0;
                    OblatixTranspondTimer.getInstance().unregisterTranspondCallback(mITranspondTimerCallback);
                }
            }).start();
        }
    }
}
