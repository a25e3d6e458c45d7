/*
 * Plays a live stream for one device channel: the constructor builds the stream loader's
 * connection settings, and start() runs the base start, then the loader, and then either hands off
 * to a software remote path or marks the view as playing. Each chunk of stream data resets a tick
 * counter that the shared ReconnectTimer increments, so a long gap with no data restarts the
 * loader on a worker thread. A loader message can trigger the same restart. When the transpond
 * limit flag is set, a statistics callback starts a second tick counter that, at its limit,
 * detaches the video window and stops playback. Start, stop and reconnect all lock
 * mStartStopPlayLock, and mIsConnecting lets only one reconnect run at a time.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import android.view.SurfaceHolder;

import com.oblatix.stream.InitParam;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.ezsdk.stream.StreamConstant;
import com.dalsabex.cmp.function.ezsdk.stream.StreamLoadException;
import com.dalsabex.cmp.function.ezsdk.stream.StreamLoader;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.param.LiveViewPCParamOBLATIX;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCServer;
import com.dalsabex.cmp.function.playcomponent.record.StreamSaver;
import com.dalsabex.cmp.function.playcomponent.util.CustomLog;
import com.dalsabex.cmp.function.playcomponent.util.PCConstant;
import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.MediaPlayer.PlayM4.Player;

/**
 * Live view that pulls an OBLATIX real-play stream through StreamLoader. A ReconnectTimer watchdog
 * restarts the stream when no data arrives. An optional transpond timer stops playback after a set
 * number of ticks.
 */
public class LiveViewPCEZVIZ extends BaseLiveViewPC
        implements StreamLoader.IStreamLoaderCallback {
    private static final String TAG = "LiveViewPCEZVIZ";
    private StreamLoader mStreamLoader = null;

    /**
     * Created in initCP and registered with ReconnectTimer only after a successful start; each
     * tick bumps mCallbackCount.
     */
    private ReconnectTimer.IReconnectTimerCallback mCallback = null;
    /**
     * Set by tryBeginConnecting and cleared only inside reconnect(), so it stays true while a
     * reconnect thread is pending or running.
     */
    private volatile boolean mIsConnecting = false;
    private boolean mIsStopping = false;
    private volatile int mCallbackCount = 0;
    /**
     * Stays null unless PCConstant.isOblatixTranspondLimit was true when initCP ran.
     */
    private OblatixTranspondTimer.ITranspondTimerCallback mITranspondTimerCallback = null;
    private volatile int mTranspondTimerCallbackCount = 0;

    private StreamSaver mStreamSaver = new StreamSaver();

    public LiveViewPCEZVIZ(BasePCParam param) {
        super(param);
        initCP();
    }

    @Override
    public boolean start() {
        // The base start and the loader start share the lock with stop() and reconnect(), so a
        // reconnect thread cannot restart the loader partway through this method.
        synchronized (mStartStopPlayLock) {
            boolean startSucc = super.start();
            boolean playSucc = false;
            if (startSucc) {
                try {
                    CustomLog.init();
                    CustomLog.i(1, "start");
                    // A loader failure sets the status to STOP and returns false, so the reconnect
                    // callback is never registered for a start that failed.
                    mStreamLoader.start();
                } catch (StreamLoadException e) {
                    CustomLog.i(2, "streamLoader fail");
                    ErrorType errorType = e.getErrorType();
                    int errorCode = e.getErrorCode();
                    if (errorType != null) {
                        PCCustomLog.e(TAG,
                                "stream loader start failed : errorType = "
                                        + errorType + ", errorCode = "
                                        + errorCode);
                        // The last error is only overwritten when the exception carries a type;
                        // otherwise the caller sees whatever error was recorded before.
                        setLastError(errorType, errorCode);
                    }
                    mPlayStatus = PlayStatus.STOP;
                    return false;
                }
                CustomLog.i(2, " streamLoader succ");
                // When the display is not remote, the loader that just started is stopped and the
                // player is closed before switching to hardToSoftRemote; the result of that switch
                // becomes the return value.
                if (!isDisplayRemote()) {
                    try {
                        PCCustomLog.e(TAG, "取流成功后15s播放库没有触发回调，主动关闭取流");
                        mStreamLoader.stop();
                    } catch (StreamLoadException e) {
                    }
                    closePlayer();
                    LiveViewPCParamOBLATIX param = getParam();
                    playSucc = hardToSoftRemote(param);
                } else {
                    CustomLog.i(2, " play succ");
                    // The watchdog is registered only in this branch, so data gaps trigger
                    // reconnects only after playback reaches PLAY.
                    ReconnectTimer.getInstance()
                            .registerReconnectCallback(mCallback);
                    mPlayStatus = PlayStatus.PLAY;
                    playSucc = true;
                }
            }
            return playSucc;
        }
    }

    @Override
    public boolean stop() {
        synchronized (mStartStopPlayLock) {
            PCCustomLog.i(TAG, "EzivzLiveViewStop");
            boolean result = false;
            // The status is set to STOP first, so a reconnect thread that later acquires the lock
            // sees STOP and returns without restarting the loader.
            mPlayStatus = PlayStatus.STOP;
            if (mRecordComponent.isRecording()) {
                mRecordComponent.stopRecord();
            }
            closePlayer();
            ReconnectTimer.getInstance().unregisterReconnectCallback(mCallback);
            if(PCConstant.isOblatixTranspondLimit){
                OblatixTranspondTimer.getInstance().unregisterTranspondCallback(mITranspondTimerCallback);
            }
            try {
                // Returns the loader's stop result, or false if it throws; the base stop still
                // runs in either case.
                result = mStreamLoader.stop();
            } catch (StreamLoadException e) {
                ErrorType errorType = e.getErrorType();
                int errorCode = e.getErrorCode();
                PCCustomLog.e(TAG,
                        "stream loader stop failed : errorType = "
                                + errorType + ", errorCode = "
                                + errorCode);
            }
            super.stop();
            return result;
        }
    }

    @Override
    public boolean ptzCtrl(boolean bStop, int iCommand, int iSpeed) {
        // PTZ commands are refused with an invoke-sequence error unless a play port exists and the
        // status is neither STOP nor START.
        if (-1 == mPlayPort || PlayStatus.STOP == mPlayStatus
                || PlayStatus.START == mPlayStatus) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        EZVIZPCDevice device = getParam().getPCDevice();
        EZVIZPCChannel channel = getParam().getPCChannel();
        if (!bStop) {
            // For a move request (bStop false), the same command is first sent with the stop flag
            // set and then sent again as requested; for a stop request only the second call runs.
            if (!mPTZCompoent.ptzCtrlOBLATIX(device, channel, true, iCommand,
                    iSpeed)) {
                setLastError(mPTZCompoent.getLastError().mErrorType,
                        mPTZCompoent.getLastError().mErrorCode);
                return false;
            }
        }
        if (!mPTZCompoent.ptzCtrlOBLATIX(device, channel, bStop, iCommand,
                iSpeed)) {
            setLastError(mPTZCompoent.getLastError().mErrorType,
                    mPTZCompoent.getLastError().mErrorCode);
            return false;
        }
        return true;
    }

    @Override
    public boolean ptzPresetCtrl(int iCommand, int iPresetIndex) {
        if (-1 == mPlayPort || PlayStatus.STOP == mPlayStatus
                || PlayStatus.START == mPlayStatus) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            return false;
        }
        EZVIZPCDevice device = getParam().getPCDevice();
        EZVIZPCChannel channel = getParam().getPCChannel();
        if (!mPTZCompoent.ptzPresetCtrlOBLATIX(device, channel, iCommand,
                iPresetIndex)) {
            setLastError(mPTZCompoent.getLastError().mErrorType,
                    mPTZCompoent.getLastError().mErrorCode);
            return false;
        }
        return true;
    }

    @Override
    protected void initCP() {
        EZVIZPCDevice device = getParam().getPCDevice();
        EZVIZPCChannel channel = getParam().getPCChannel();
        EZVIZPCServer server = getParam().getPCEZVIZServer();
        // Fills the loader's InitParam from the device, channel and server parameters plus the
        // current access token. Because the constructor calls this method, mStreamLoader exists
        // before start() is called.
        InitParam param = new InitParam();
        param.iStreamSource = 0;
        // With P2P disabled iStreamInhibit is 4; with P2P enabled it is 0.
        if (!getParam().isEnableP2P()) {
            param.iStreamInhibit = 4;
        } else {
            param.iStreamInhibit = 0;
        }
        param.szDevIP = device.getDeviceIp();
        param.szDevLocalIP = device.getLocalDeviceIp();
        param.iDevCmdPort = device.getCmdPort();
        param.iDevCmdLocalPort = device.getCmdLocalPort();
        param.iDevStreamPort = device.getStreamPort();
        param.iDevStreamLocalPort = device.getStreamLocalPort();
        // Only channel stream type 1 maps to 1; any other value, such as 0 or 3, maps to 2.
        param.iStreamType = channel.getStreamType() == 1 ? 1 : 2;
        param.iChannelNumber = channel.getChannelNo();
        param.szDevSerial = device.getDeviceId();
        param.szChnlSerial = channel.getDeviceId();
        param.iVoiceChannelNumber = 1;
        param.szHardwareCode = LocalInfo.getInstance().getHardwareCode();
        param.szTtsIP = device.getTtsIp();
        param.iTtsPort = device.getTtsPort();
        param.szClientSession = EZSDK.getCurrentSDK().getEZAccessToken()
                .getAccessToken();
        param.szPermanetkey = device.getStreamEncryptPwd();
        param.szCasServerIP = device.getCasIp();
        param.iCasServerPort = device.getCasPort();
        param.szStunIP = server.getStun1Addr();
        param.iStunPort = server.getStun1Port();
        param.iClnType = 13;
        param.iClnIspType = 0;
        param.szVtmIP = device.getVtmIp();
        param.iVtmPort = device.getVtmPort();
        param.iStreamTimeOut = 15000;
        mCallback = new ReconnectTimer.IReconnectTimerCallback() {
            @Override
            public void onTimerCallback() {
                addCallbackCount();
            }
        };
        if(PCConstant.isOblatixTranspondLimit){
            mITranspondTimerCallback = new OblatixTranspondTimer.ITranspondTimerCallback() {
                @Override
                public void onTimerCallback() {
                    addTranspondCallbackCount();
                }
            };
        }
        // The loader reports data, messages and statistics back to this object through the
        // IStreamLoaderCallback methods below.
        mStreamLoader = new StreamLoader(this, StreamConstant.StreamType.REALPLAY, param);
    }

    @Override
    public void onDataCallback(int datatype, byte[] data, int len) {
        // Goes through this class's disposeStreamData, so every data chunk also resets the no-data
        // counter.
        disposeStreamData(datatype, data, len);
    }

    public boolean writeStreamData(byte[] data, File file) {
        boolean succ = true;
        FileOutputStream fOut = null;
        try {
            // Opens the file in append mode, so repeated calls add to the end of the file.
            fOut = new FileOutputStream(file, true);
            fOut.write(data);
            fOut.flush();
            // The stream is closed here and again in finally; the second close is wrapped and
            // ignored, so it cannot change the result.
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open, write, flush or close makes the method return false.
            succ = false;
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                }
            }
        }
        return succ;
    }

    @Override
    public void onMessageCallback(int message, int param) {
        PCCustomLog
                .i(TAG,
                        "onMessageCallBack message : " + message + ", result : "
                                + param);
        // Only message 1 with a positive param while the status is PLAY starts a reconnect. It
        // runs on a new thread because reconnect() blocks on the start/stop lock.
        if (message == 1) {
            if (param > 0) {
                if (mPlayStatus == PlayStatus.PLAY) {
                    if (tryBeginConnecting()) {
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                reconnect();
                            }
                        });
                        t.start();
                    }
                }
            }
        }
    }

    @Override
    public void onStatisticsCallback(int type, String result) {
        PCCustomLog
                .i(TAG,
                        "LiveView:onStatisticsCallback : " + type + ", result : "
                                + result);
        if (PCConstant.isOblatixTranspondLimit) {
            // Statistics type 1 is what starts the transpond countdown, so the limit counts ticks
            // from that report onward.
            if (type == 1) {
                OblatixTranspondTimer.getInstance().registerTranspondCallback(mITranspondTimerCallback);
            }
        }
    }

    @Override
    protected LiveViewPCParamOBLATIX getParam() {
        return (LiveViewPCParamOBLATIX) super.getParam();
    }

    @Override
    protected void disposeStreamData(int iDataType, byte[] pDataBuffer,
                                     int iDataSize) {
        // Clears the watchdog counter before the data is passed to the base class.
        resetCallbackCount();
        super.disposeStreamData(iDataType, pDataBuffer, iDataSize);
    }

    private void addCallbackCount() {
        // For example, if RECONNECT_SLEEP_LOOP were 3, three timer ticks with no data in between
        // would reach the threshold. Any data arriving in between sets the count back to 0.
        mCallbackCount++;
        if (mCallbackCount >= ReconnectTimer.RECONNECT_SLEEP_LOOP) {
            // Ticks that arrive while a reconnect is already in progress fail the test-and-set, so
            // only one reconnect thread runs at a time. The count keeps rising until reconnect()
            // clears it.
            if (tryBeginConnecting()) {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PCCustomLog.e(TAG, "receive no stream data");
                        reconnect();
                    }
                });
                t.start();
            }
        }
    }

    private boolean reconnect() {
        boolean result = false;
        LogUtil.i(TAG, "reconnect");
        synchronized (mStartStopPlayLock) {
            // If stop() ran after the reconnect was scheduled, the method only clears the counter
            // and the connecting flag, so later ticks or messages can schedule a new reconnect.
            if (mPlayStatus == PlayStatus.STOP) {
                mCallbackCount = 0;
                mIsConnecting = false;
                return false;
            }
            try {
                // A failure to stop the old session is ignored so that the restart is still
                // attempted.
                mStreamLoader.stop();
            } catch (StreamLoadException e1) {
            }
            try {
                result = mStreamLoader.start();
            } catch (StreamLoadException e) {
                int errorCode = e.getErrorCode();
                // Restart failures are recorded with the OBLATIX error type, whatever type the
                // exception carries.
                setLastError(ErrorType.OBLATIX, errorCode);
                PCCustomLog.e(TAG, e.getMessage());
                result = false;
            }
            // Clearing both values here, after either outcome, lets the watchdog count from zero
            // and allows the next reconnect.
            mCallbackCount = 0;
            mIsConnecting = false;
        }
        return result;
    }

    private void resetCallbackCount() {
        mCallbackCount = 0;
    }

    /**
     * The method synchronizes on this object rather than the start/stop lock, so the check-and-set
     * is atomic even while reconnect() holds that lock.
     */
    private synchronized boolean tryBeginConnecting() {
        if (mIsConnecting) {
            return false;
        }
        mIsConnecting = true;
        return true;
    }

    private void addTranspondCallbackCount() {
        mTranspondTimerCallbackCount = mTranspondTimerCallbackCount + 1;
        PCCustomLog.i(TAG, "mTranspondTimerCallbackCount:" + mTranspondTimerCallbackCount);
        // At the limit, the counter resets and the shutdown runs only when no reconnect is in
        // progress. During a reconnect the count stays at or above the limit, so the next tick
        // tries again.
        if (mTranspondTimerCallbackCount >= OblatixTranspondTimer.RECONNECT_SLEEP_LOOP) {
            if (!mIsConnecting) {
                mTranspondTimerCallbackCount = 0;
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The video window is detached from the play port before stop() closes the
                        // player; a failed detach is only logged as a warning.
                        if (!Player.getInstance()
                                .setVideoWindow(mPlayPort, 0, (SurfaceHolder) null)) {
                            PCCustomLog
                                    .w(TAG, TAG,
                                            new Throwable(
                                                    "player release video window "
                                                            + "failed!"));
                        }
                        // stop() already unregisters this callback when the limit flag is set. The
                        // listener is notified only if stop() reports success.
                        if (stop()) {
                            stopOblatixUpdateUI();
                            OblatixTranspondTimer.getInstance().unregisterTranspondCallback(mITranspondTimerCallback);
                        } else {
                            PCCustomLog.i(TAG, "Stop 失败");
                        }
                    }
                });
                t.start();
            }
        }
    }

    /**
     * The method calls the exception listener's background hook when a listener is set, and it
     * always returns true.
     */
    private boolean stopOblatixUpdateUI() {
        PCCustomLog.i(TAG, "Stop Oblatix Play Auto");
        if(mLiveViewExceptionPCListener!=null){
            mLiveViewExceptionPCListener.onLiveViewExceptionBG();
        }
        return true;
    }
}
