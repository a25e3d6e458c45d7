/*
 * Plays live video from a network device: once the base start succeeds, it opens a real-time
 * stream whose data callback passes each buffer to disposeStreamData. Channel type 3 uses the
 * zero-channel call on channel 1; other channels use RealPlay_V30 with a main or sub stream link
 * mode, followed by a key-frame request. If the remote display check fails, the stream and player
 * are closed and hardToSoftRemote gives the result. stop tears things down in order: recording,
 * network stream, player, then the base. PTZ and preset commands are translated by transPTZCmd and
 * sent over mNetHandle.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.param.LiveViewPCParam4500;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCDevice;
import com.dalsabex.cmp.function.playcomponent.util.CustomLogWriterToSD;
import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.RealPlayCallBack;

import org.MediaPlayer.PlayM4.Player;

/**
 * 功能说明：实时预览播放组件，实现IPlayComponent接口，提供相应的实时预览操作
 */
public class LiveViewPC4500 extends BaseLiveViewPC {

    private final static String TAG = "BaseLiveViewPC";

    // 预览回调监听
    private RealPlayCallBack mDataCallback = null;

    // 构造函数

    public LiveViewPC4500(BasePCParam param) {
        super(param);
        initCP();
    }

    // 从基类继承过来的接口

    /**
     * 开始播放
     * @return true: 成功  false：失败
     */
    @Override
    public boolean start() {
        boolean ret = false;

        synchronized (mStartStopPlayLock) {
            // When the base start fails, ret stays false and no network stream is opened.
            if (super.start()) {

                LiveViewPCParam4500 param = getParam();
                LocalPCDevice localPCDevice = param.getPCDevice();
                LocalPCChannel localPCChannel = param.getPCChannel();

                // Channel type 3 ignores the channel number and stream type of the parameter and
                // always asks for channel 1 with link mode 0.
                if (localPCChannel.getChannelType() == 3) {
                    NET_DVR_CLIENTINFO ClientInfo = new NET_DVR_CLIENTINFO();
                    ClientInfo.lChannel = 1;
                    ClientInfo.lLinkMode = 0x0;
                    ClientInfo.sMultiCastIP = null;
                    mNetHandle = HCNetSDK.getInstance().NET_DVR_ZeroStartPlay(localPCDevice.getUserID(),
                            ClientInfo, mDataCallback, true);
                } else {
                    NET_DVR_CLIENTINFO ClientInfo = new NET_DVR_CLIENTINFO();
                    ClientInfo.lChannel = localPCChannel.getChannelNo();
                    // Stream type 0 keeps link mode 0; any other stream type sets the high bit
                    // 0x80000000 in lLinkMode.
                    ClientInfo.lLinkMode = (localPCChannel.getStreamType() == 0 ? 0x0 : 0x80000000); // 主子码流的判定
                    ClientInfo.sMultiCastIP = null;
                    mNetHandle = HCNetSDK.getInstance().NET_DVR_RealPlay_V30(localPCDevice.getUserID(),
                            ClientInfo, mDataCallback, true);
                }

                // A handle of -1 means the stream did not open; the status goes to STOP and the
                // network SDK error is recorded, but the player left by the base start is not
                // closed here.
                if (-1 == mNetHandle) {
                    mPlayStatus = PlayStatus.STOP;
                    int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                    setLastError(ErrorType.NETSDK, errorCode);
                } else {
                    // A key frame is only requested for normal channels: stream type 0 uses the
                    // main-stream call, 1 the sub-stream call, and any other value requests none.
                    if (localPCChannel.getChannelType() != 3) {
                        switch (localPCChannel.getStreamType()) {
                            case 0:
                                HCNetSDK.getInstance().NET_DVR_MakeKeyFrame(localPCDevice.getUserID(), localPCChannel.getChannelNo());
                                break;
                            case 1:
                                HCNetSDK.getInstance().NET_DVR_MakeKeyFrameSub(localPCDevice.getUserID(), localPCChannel.getChannelNo());
                                break;
                        }
                    }

                    // PLAY is only reached once the stream is open and the remote display check
                    // passes.
                    if (isDisplayRemote()) {
                        mPlayStatus = PlayStatus.PLAY;
                        ret = true;
                    } else {
                        // The stream is stopped before the player is closed, so the data callback
                        // stops feeding a port that is going away.
                        HCNetSDK.getInstance().NET_DVR_StopRealPlay(mNetHandle);
                        mNetHandle = -1;
                        closePlayer();
                        // hardToSoftRemote receives the same parameter object and returns the
                        // final result of start.
                        ret = hardToSoftRemote(param);
                    }
                }
            }

            return ret;
        }
    }

    /**
     * 停止播放
     * @return true: 成功  false：失败
     */
    @Override
    public boolean stop() {
        synchronized (mStartStopPlayLock) {
            mPlayStatus = PlayStatus.STOP;

            // Recording is stopped first, while the stream and player it may depend on still
            // exist.
            if (mRecordComponent.isRecording()) {
                mRecordComponent.stopRecord();
            }

            if (-1 != mNetHandle) {
                HCNetSDK.getInstance().NET_DVR_StopRealPlay(mNetHandle);
                mNetHandle = -1;
            }

            // closePlayer runs whether or not a network handle was open, then the base stop
            // completes the teardown.
            closePlayer();

            super.stop();

            return true;
        }
    }

    /**
     * 云台控制
     * @param isStop 是否停止，如果是true，则表示云台停止控制（忽略cmd和speed），如果是false，则以cmd和speed控制云台，比如向左转动
     * @param cmd 云台控制命令
     * @param speed 控制速度
     * @return true: 成功  false：失败
     */
    @Override
    public boolean ptzCtrl(boolean isStop, int cmd, int speed) {
        boolean ret = false;
        // The component command is replaced by the SDK command, and -1 marks a value outside 0 to
        // 21.
        cmd = transPTZCmd(cmd);

        // An untranslatable command is reported as a parameter error before the play state is
        // checked.
        if(-1 == cmd){
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVALID_PARAMS);
        } else if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {

            // For a move, a stop command (true) is sent first and then the move itself; both calls
            // must succeed, and the first failure's error is kept.
            if(!isStop){
                if(!mPTZCompoent.ptzCtrl4500(mNetHandle, true, cmd, speed)){
                    setLastError(mPTZCompoent.getLastError().mErrorType, mPTZCompoent.getLastError().mErrorCode);
                }else if(!mPTZCompoent.ptzCtrl4500(mNetHandle, isStop, cmd, speed)){
                    setLastError(mPTZCompoent.getLastError().mErrorType, mPTZCompoent.getLastError().mErrorCode);
                }else{
                    ret = true;
                }
            }else{
                // For a stop request, only one call is made, with isStop set to true.
                if(!mPTZCompoent.ptzCtrl4500(mNetHandle, isStop, cmd, speed)){
                    setLastError(mPTZCompoent.getLastError().mErrorType, mPTZCompoent.getLastError().mErrorCode);
                }else{
                    ret = true;
                }
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return ret;
    }

    /**
     * 预置点控制
     * @param cmd 预置点控制命令
     * @param index 预置点索引
     * @return true: 成功  false：失败
     */
    @Override
    public boolean ptzPresetCtrl(int cmd, int index) {
        boolean ret = false;
        // Preset commands go through the same table as PTZ commands, so a preset cmd outside 0 to
        // 21 is rejected as an invalid parameter.
        cmd = transPTZCmd(cmd);

        if(-1 == cmd){
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVALID_PARAMS);
        } else if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            // The device is reached through mNetHandle, so this only works while the live stream
            // opened by start is running.
            if(!mPTZCompoent.ptzPresetCrtl4500(mNetHandle, cmd, index)){
                setLastError(mPTZCompoent.getLastError().mErrorType, mPTZCompoent.getLastError().mErrorCode);
            }else{
                ret = true;
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return ret;
    }

    // 其他接口

    /**
     * 获取出参配置
     * @return 出参配置
     */
    @Override
    protected LiveViewPCParam4500 getParam() {
        return (LiveViewPCParam4500) super.getParam();
    }

    @Override
    protected void initCP() {
        // The callback runs for every buffer the network SDK delivers, for as long as the stream
        // stays open.
        mDataCallback = new RealPlayCallBack() {
            @Override
            public void fRealDataCallBack(int handle, int dataType, byte[] buffer, int bufferSize) {

                // The diagnostic logging only runs when writing the app log to the SD card is
                // switched on; it queries the player on every callback and does not change the
                // data passed on.
                if (PCCustomLog.isPrintAppLoToSdcard()) {
                    Player.MPInteger pWidth = new Player.MPInteger();
                    Player.MPInteger pHeight = new Player.MPInteger();
                    Player.getInstance().getPictureSize(mPlayPort, pWidth, pHeight);

                    CustomLogWriterToSD.getInstance().write("++++ IN  【预览】SDK回调："
                            + " iRealHandle: " + handle
                            + "     iDataType: " + dataType
                            + "     iDataSize: " + bufferSize
                            + "     NET_DVR_GetSDKVersion(): " + HCNetSDK.getInstance().NET_DVR_GetSDKVersion()
                            + "     NET_DVR_GetSDKBuildVersion(): " + HCNetSDK.getInstance().NET_DVR_GetSDKBuildVersion()
                    );
                    CustomLogWriterToSD.getInstance().write("++++ IN  【预览】播放库接口："
                            + " mPlayPort: " + mPlayPort
                            + "     getSourceBufferRemain(): " + Player.getInstance().getSourceBufferRemain(mPlayPort)
                            + "     width: " + pWidth.value + "     height: " + pHeight.value
                            + "     getCurrentFrameNum(): " + Player.getInstance().getCurrentFrameNum(mPlayPort)
                            + "     getCurrentFrameRate(): " + Player.getInstance().getCurrentFrameRate(mPlayPort)
                            + "     getDecoderType(): " + Player.getInstance().getDecoderType(mPlayPort)
                            + "     getSdkVersion(): " + Player.getInstance().getSdkVersion()
                    );
                }

                // Every buffer is forwarded unchanged with its type and size, whether or not
                // logging ran.
                LiveViewPC4500.this.disposeStreamData(dataType, buffer, bufferSize);
            }
        };
    }

    // 将组件的云台命令转换为 NetSDK 的云台命令，不支持的命令返回 -1
    protected int transPTZCmd(int cmd){

        int transCmd;

        // The mapping is a fixed table: component command 0 becomes 29, 1 through 5 become 21
        // through 25, 6 and 7 are swapped to 27 and 26, 9 through 14 become 11 through 16, and 21
        // becomes 39.
        switch (cmd){
            case 0:
                transCmd = 29;
                break;
            case 1:
                transCmd = 21;
                break;
            case 2:
                transCmd = 22;
                break;
            case 3:
                transCmd = 23;
                break;
            case 4:
                transCmd = 24;
                break;
            case 5:
                transCmd = 25;
                break;
            case 6:
                transCmd = 27;
                break;
            case 7:
                transCmd = 26;
                break;
            case 8:
                transCmd = 28;
                break;
            case 9:
                transCmd = 11;
                break;
            case 10:
                transCmd = 12;
                break;
            case 11:
                transCmd = 13;
                break;
            case 12:
                transCmd = 14;
                break;
            case 13:
                transCmd = 15;
                break;
            case 14:
                transCmd = 16;
                break;
            case 15:
                transCmd = 2;
                break;
            case 16:
                transCmd = 3;
                break;
            case 17:
                transCmd = 4;
                break;
            case 18:
                transCmd = 5;
                break;
            case 19:
                transCmd = 8;
                break;
            case 20:
                transCmd = 9;
                break;
            case 21:
                transCmd = 39;
                break;
            // Any command outside 0 to 21 gives -1, which ptzCtrl and ptzPresetCtrl report as
            // ERROR_APP_INVALID_PARAMS.
            default:
                transCmd = -1;
                break;
        }

        return transCmd;
    }
}
