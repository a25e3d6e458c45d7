/*
 * Plays a live camera stream over RTSP, sends pan-tilt-zoom and preset commands to the camera, and
 * reopens the stream when data stops arriving. start builds an RTSP URL from the device, channel,
 * session ID and a token, then opens an RTSP engine whose data callback feeds disposeStreamData.
 * Once the stream displays, start registers a timer callback; stop undoes these steps under the
 * same lock. Every timer tick raises a counter and every stream packet clears it, so a counter
 * that reaches the timer's loop limit means no data has come in, and this triggers reconnect.
 * mNetHandle holds the open network session, with -1 meaning none.
 */
package com.dalsabex.visualintercom.business.component.play.pc;

import android.text.TextUtils;

import com.dalsabex.CASClient.CASClient;
import com.dalsabex.CASClient.CASClientCallback;
import com.dalsabex.CASClient.ST_SERVER_INFO;
import com.dalsabex.CASClient.ST_STREAM_INFO;
import com.dalsabex.RtspClient.RtspClient;
import com.dalsabex.RtspClient.RtspClientCallback;
import com.dalsabex.visualintercom.business.component.play.param.BasePCParam;
import com.dalsabex.visualintercom.business.component.play.param.LiveViewPCParamOBLATIX;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCChannel;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCDevice;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCServer;
import com.dalsabex.visualintercom.business.component.play.pc.token.TokenBusiness;
import com.dalsabex.visualintercom.utils.AppLog;
import com.videogo.restful.VideoGoNetSDK;

public class LiveViewPCEZVIZ extends BaseLiveViewPC {
    private static final String TAG = "LiveViewPCEZVIZ";

    /**
     * RTSP流数据回调
     */
    private RtspClientCallback mRTSPDataCallback = null;

    /**
     * CAS流数据回调
     */
    private CASClientCallback mCASDataCallback = null;

    /**
     * 检测解码器是否黑屏的定时器回调
     */
    private ReconnectTimer.IReconnectTimerCallback mCallback = null;

    /**
     * 检测解码器是否黑屏的定时器回调的同步锁
     */
    private final Object mCallbackLock = new Object();

    /**
     * 检测解码器是否黑屏的定时器回调的计数
     */
    private int mCallbackCount = 0;

    /**
     * The callbacks are built right after the base constructor, so they exist before start hands
     * them to the RTSP engine or the timer.
     */
    public LiveViewPCEZVIZ(BasePCParam param) {
        super(param);
        initCP();
    }

    @Override
    public boolean start() {
        // Holding mStartStopPlayLock keeps start from overlapping stop or a timer-driven
        // reconnect, which take the same lock.
        synchronized (mStartStopPlayLock) {
            // Base setup must succeed first; if it fails, no network session is opened.
            boolean ret = super.start();
            if (!ret) {
                return false;
            }

            LiveViewPCParamOBLATIX param = getParam();
            AppLog.i(TAG, "LiveViewPCEZVIZ  videoType: " + param.getPCDevice().getVideoType());

            ret = startRTSP();
            if (ret) {
                // A stream that opened but does not display is rolled back: status goes to STOP,
                // the RTSP session and player are closed, and the play-SDK error is set to 0
                // before returning false.
                if (!isDisplay()) {
                    mPlayStatus = PlayStatus.STOP;
                    stopRTSPNET();
                    closePlayer();
                    setLastErrorPlaySDK(0);
                    return false;
                }

                // The no-data timer is registered only once playback is confirmed, so ticks are
                // not counted while the stream is still being set up.
                ReconnectTimer.getInstance().registerReconnectCallback(mCallback);
                mPlayStatus = PlayStatus.PLAY;
            }

            return ret;
        }
    }

    @Override
    public void stop() {
        synchronized (mStartStopPlayLock) {
            // Status becomes STOP first, so a reconnect waiting on this lock sees STOP and returns
            // without reopening the stream.
            mPlayStatus = PlayStatus.STOP;
            // Any recording is ended before the network session and player it reads from are
            // closed.
            if (mRecordComponent.isRecording()) {
                mRecordComponent.stopRecord();
            }
            stopRTSPNET();
            closePlayer();
            ReconnectTimer.getInstance().unregisterReconnectCallback(mCallback);
        }
    }

    @Override
    public boolean ptzCtrl(boolean isZoomIn, int nPTZCommand, int nSpeed) {
        boolean result = true;
        // transPTZCmd turns the code into a command name; unknown codes give null and error 5606.
        String ptzType = transPTZCmd(nPTZCommand);
        if (null == ptzType) {
            setLastError(5606);
            result = false;
        }
        else if (-1 == mPlayPort || PlayStatus.STOP == mPlayStatus || PlayStatus.START == mPlayStatus) {
           setLastError(5607);
           result = false;
        }
        else {
            EZVIZPCDevice device = getParam().getPCDevice();
            EZVIZPCChannel channel = getParam().getPCChannel();
            // With isZoomIn true, only a STOP command is sent. Otherwise a STOP is sent first and,
            // if it succeeds, a START follows. For code 1 with isZoomIn false, the calls are STOP
            // UP and then START UP, both at nSpeed.
            String Command = "START";
            if (isZoomIn) {
                Command = "STOP";
            }
            else if (!mPTZCompoent.ptzCtrlOBLATIX(device, channel, "STOP", ptzType, nSpeed)) {
                setLastError(mPTZCompoent.getLastError());
                // A failed STOP returns at once with the component's error, and no START is sent.
                return false;
            }

            if (!mPTZCompoent.ptzCtrlOBLATIX(device, channel, Command, ptzType, nSpeed)) {
                setLastError(mPTZCompoent.getLastError());
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean ptzPresetCtrl(int nPTZCommand, int presetIndex) {
        boolean result = true;
        String ptzType = transPTZCmd(nPTZCommand);
        if (null == ptzType) {
            setLastError(5606);
            result = false;
        }
        else if (-1 == mPlayPort || PlayStatus.STOP == mPlayStatus || PlayStatus.START == mPlayStatus) {
            setLastError(5607);
            result = false;
        }
        else {
            EZVIZPCDevice device = getParam().getPCDevice();
            EZVIZPCChannel channel = getParam().getPCChannel();
            // One START command carries the preset index; code 19 gives SET_PRESET, 20 gives
            // CLE_PRESET and 21 gives GOTO_PRESET.
            if (!mPTZCompoent.ptzPresetCtrlOBLATIX(device, channel, "START", ptzType, presetIndex)) {
                setLastError(mPTZCompoent.getLastError());
                result = false;
            }
        }

        return result;
    }

    /** 初始化与Ctrl层通道的所有数据类 **/
    @Override
    protected void initCP() {
        // Both stream callbacks route their data into disposeStreamData; their message callbacks
        // do nothing.
        mCASDataCallback = new CASClientCallback() {

            @Override
            public void onMessageCallBack(int arg0, int serverType, int serverCmd,
                    int iPlayHandle, int iMsgDataLen, int iErrorCode) {
            }

            @Override
            public void onDataCallBack(int iPlayhandle, int iUserID, int iDataType,
                    byte[] pDataBuffer, int iDataSize) {
                AppLog.i(TAG, "LiveViewPCEZVIZ cas datatype: " + iDataType);
                disposeStreamData(iDataType, pDataBuffer, iDataSize);
            }
        };

        mRTSPDataCallback = new RtspClientCallback() {

            @Override
            public void onMessageCallBack(int arg0, int serverType, int serverCmd,
                    int iPlayHandle, int iMsgDataLen) {
            }

            @Override
            public void onDataCallBack(int iPlayhandle, int iDataType, byte[] pDataBuffer,
                    int iDataSize, int iTimeStamp, int iChannel, int iSeq) {
                AppLog.i(TAG, "LiveViewPCEZVIZ rtsp datatype: " + iDataType);
                disposeStreamData(iDataType, pDataBuffer, iDataSize);
            }
        };

        // Each timer tick only raises the no-data counter; addCallbackCount decides whether to
        // reconnect.
        mCallback = new ReconnectTimer.IReconnectTimerCallback() {

            @Override
            public void onTimerCallback() {
                addCallbackCount();
            }

        };
    }

    @Override
    protected LiveViewPCParamOBLATIX getParam() {
        // Assumes this instance was built with a LiveViewPCParamOBLATIX. Any other type throws
        // ClassCastException on first use.
        return (LiveViewPCParamOBLATIX) super.getParam();
    }

    @Override
    protected void disposeStreamData(int iDataType, byte[] pDataBuffer, int iDataSize) {
        // Any packet, whatever its type, clears the no-data counter before the base class handles
        // it, so only ticks with no data between them add up.
        resetCallbackCount();

        super.disposeStreamData(iDataType, pDataBuffer, iDataSize);
    }

    /**
     * Maps codes 0 to 16 and 19 to 21 to the command names the PTZ component sends; 17, 18 and
     * every other value give null, which both callers report as error 5606. For example, 9 gives
     * ZOOMIN.
     */
    private String transPTZCmd(int nPTZCommand) {
        String szCmd = "";

        switch(nPTZCommand)
        {
            case 0:
                szCmd = "AUTO";
                break;
            case 1:
                szCmd = "UP";
                break;
            case 2:
                szCmd = "DOWN";
                break;
            case 3:
                szCmd = "LEFT";
                break;
            case 4:
                szCmd = "RIGHT";
                break;
            case 5:
                szCmd = "UPLEFT";
                break;
            case 6:
                szCmd = "DOWNLEFT";
                break;
            case 7:
                szCmd = "UPRIGHT";
                break;
            case 8:
                szCmd = "DOWNRIGHT";
                break;
            case 9:
                szCmd = "ZOOMIN";
                break;
            case 10:
                szCmd = "ZOOMOUT";
                break;
            case 11:
                szCmd = "FOCUSNER";
                break;
            case 12:
                szCmd = "FOCUSFAR";
                break;
            case 13:
                szCmd = "IRISSTARTUP";
                break;
            case 14:
                szCmd = "IRISSTOPDOWN";
                break;
            case 15:
                szCmd = "LIGHT";
                break;
            case 16:
                szCmd = "WIPER";
                break;
            case 19:
                szCmd = "SET_PRESET";
                break;
            case 20:
                szCmd = "CLE_PRESET";
                break;
            case 21:
                szCmd = "GOTO_PRESET";
                break;
            default:
                szCmd = null;
                break;
        }

        return szCmd;
    }

    private void addCallbackCount() {
        // Runs on each timer tick and calls reconnect while still holding mCallbackLock, so that
        // tick also waits for mStartStopPlayLock.
        synchronized (mCallbackLock) {
            ++mCallbackCount;

            // When the count reaches ReconnectTimer.RECONNECT_SLEEP_LOOP, the stream is reopened.
            // After a failed reconnect the count stays at or above the limit, so each later tick
            // tries again until one succeeds or data arrives.
            if (mCallbackCount >= ReconnectTimer.RECONNECT_SLEEP_LOOP) {
                if (reconnect()) {
                    mCallbackCount = 0;
                }
            }
        }
    }

    /**
     * Reopens only the RTSP session and leaves the player, recording and timer registration as
     * they are; once stop has set STOP, it returns false without acting.
     */
    private boolean reconnect() {
        synchronized (mStartStopPlayLock) {
            if (mPlayStatus == PlayStatus.STOP) {
                return false;
            }

            // The old session is closed first, which frees the engine and sets mNetHandle to -1
            // before startRTSP replaces it.
            stopRTSPNET();

            if (startRTSP()) {
                return true;
            }

            return false;
        }
    }

    private boolean startCAS() {
        mVideoType = OBLATIXVideoType.CAS;
        LiveViewPCParamOBLATIX param = getParam();
        EZVIZPCDevice device = param.getPCDevice();
        EZVIZPCChannel channel = param.getPCChannel();
        ST_STREAM_INFO streamInfo = new ST_STREAM_INFO();
        streamInfo.iChannel = channel.getChannelNo();
        streamInfo.iStreamType = channel.getStreamType();
        streamInfo.szClientSession = VideoGoNetSDK.getInstance().getSessionID();
        if (1 == device.getVideoType()) {
            streamInfo.szDevIP = device.getDeviceIp();
            streamInfo.iDevCmdPort = device.getDevicePort();
            streamInfo.iDevStreamPort = device.getStreamPort();
        }
        else {
            streamInfo.szDevIP = device.getLocalDeviceIp();
            streamInfo.iDevCmdPort = device.getLocalDevicePort();
            streamInfo.iDevStreamPort = device.getLocalStreamPort();
        }
        streamInfo.szDevSerial =  device.getSerialNo();
        if (null != device.getStreamEncryptPwd()) {
            streamInfo.szPermanetkey = device.getStreamEncryptPwd();
        }
        else {
            streamInfo.szPermanetkey = "12345";
        }
        streamInfo.szKey = device.getSignalEncryptKey();
        streamInfo.szOperationCode = device.getOperationCode();
        streamInfo.enEncryptType = 1;
        streamInfo.szServerIP = device.getCasIp();
        streamInfo.iServerPort = device.getCasPort();

        mNetHandle = CASClient.getInstance().createSession(mCASDataCallback);
        if (-1 == mNetHandle) {
            setLastErrorCAS(CASClient.getInstance().getLastError());
            return false;
        }

        if (!CASClient.getInstance().start(mNetHandle, streamInfo, 1)) {
            setLastErrorCAS(CASClient.getInstance().getLastError());
            CASClient.getInstance().destroySession(mNetHandle);
            mNetHandle = -1;
            return false;
        }

        return true;
	}

    private boolean startRTSP() {
        mVideoType = OBLATIXVideoType.RTSP;
        LiveViewPCParamOBLATIX param = getParam();
        EZVIZPCDevice device = param.getPCDevice();
        EZVIZPCChannel channel = param.getPCChannel();
        EZVIZPCServer server = param.getPCEZVIZServer();
        StringBuffer szSrcRtspUrl = new StringBuffer();
        ST_SERVER_INFO mSerVerInfo = new ST_SERVER_INFO();
        mSerVerInfo.szServerIP = device.getCasIp();
        mSerVerInfo.nServerPort = device.getCasPort();
        int mISPType = 0;

        String szSessionID = VideoGoNetSDK.getInstance().getSessionID();
        StringBuilder parameter = new StringBuilder("");
        parameter.append(server.getAuthAddr()).append("/vtdutoken?").
                  append("ssid=").append(szSessionID)
                .append("&sn=").append(device.getSerialNo())
                .append("&cno=").append(channel.getChannelNo())
                .append("&key=").append(device.getOperationCode()).append("_").append(1).append("_").append(device.getSignalEncryptKey());

        // Without a token no engine is created: the failure is logged with a stack trace and error
        // 99991 is set.
        String szToken = TokenBusiness.getInstance().getToken();
        if (TextUtils.isEmpty(szToken)) {
            AppLog.w(new Throwable("获取token失败"));
            setLastError(99991);
            return false;
        }

        szSrcRtspUrl.append("rtsp://")
                .append(device.getVtmIp()).append(":").append(device.getVtmPort()).append("/")
                .append("hcnp://").append(device.getSerialNo()).append(":")
                .append(channel.getChannelNo()).append(":")
                .append(channel.getStreamType()).append(":1:")
                .append(1).append(":")
                .append(device.getCasIp()).append(":")
                .append(device.getCasPort()).append("?").append(szSessionID)
                .append(":").append(szToken).append(":").append(mISPType);
        // The engine gets mRTSPDataCallback, so every packet from this session reaches
        // disposeStreamData.
        mNetHandle = RtspClient.getInstance().createRtspClientEngine(mRTSPDataCallback, 0);
        if (-1 == mNetHandle) {
            setLastErrorRTSP(RtspClient.getInstance().getLastError());
            return false;
        }

        if (!RtspClient.getInstance().startRtspProc(mNetHandle, szSrcRtspUrl.toString())) {
            setLastErrorRTSP(RtspClient.getInstance().getLastError());
            // If the engine exists but the request fails, the engine is released and the handle
            // reset to -1, so a later stopRTSPNET leaves it alone.
            RtspClient.getInstance().releaseRtspClientEngineer(mNetHandle);
            mNetHandle = -1;
            return false;
        }

        return true;
    }

    private void stopCASNET() {
        if (-1 != mNetHandle) {
            CASClient.getInstance().stop(mNetHandle);
            CASClient.getInstance().destroySession(mNetHandle);
            mNetHandle = -1;
        }
    }

    /**
     * Does nothing while mNetHandle is -1, so stop, the rollback in start and reconnect can each
     * call it without checking first; otherwise it stops the stream before releasing the engine.
     */
    private void stopRTSPNET() {
        if (-1 != mNetHandle) {
            RtspClient.getInstance().stopRtspProc(mNetHandle);
            RtspClient.getInstance().releaseRtspClientEngineer(mNetHandle);
            mNetHandle = -1;
        }
    }

    /**
     * Called for every incoming packet from the network callback; it takes the same lock as
     * addCallbackCount, so a reset cannot land between a tick's increment and its limit check.
     */
    private void resetCallbackCount() {
        synchronized (mCallbackLock) {
            mCallbackCount = 0;
        }
    }
}
