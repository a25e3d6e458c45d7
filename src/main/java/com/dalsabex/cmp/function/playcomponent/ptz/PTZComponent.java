/*
 * Sends pan, tilt, zoom and preset commands to cameras through one of two SDKs and records why the
 * last call failed. The 4500 methods pass the device ID and command straight to HCNetSDK. The
 * OBLATIX path first turns a PTZCmdUI value into an EZConstants command, then calls the current
 * EZSDK with the device serial and channel number. Each failure writes a type and code into the
 * shared error fields through setLastError, and getLastError turns that pair into an ErrorPair.
 * Successful calls leave those fields as they were, so getLastError reports the most recent
 * failure, not the outcome of the last call.
 */
package com.dalsabex.cmp.function.playcomponent.ptz;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.ErrorManager;
import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;
import com.hikvision.netsdk.HCNetSDK;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;

/**
 * 对设备进行ptz控制。<br>
 * 注意:本模块不包含登录设备。<br>
 */
public class PTZComponent implements IPTZComponent {

    //错误码
    private ErrorType mErrorType;
    /**
     * Together with mErrorType this holds the last failure; it stays 0, and mErrorType stays null,
     * until some call fails.
     */
    private int mErrorCode = 0;

    @Override
    public boolean ptzCtrl4500(int deviceID, boolean stop, int command, int speed) {
        int action;
        boolean isPTZSuccess;

        // stop true maps to CUSTOM_ACTION_STOP (1) and false to CUSTOM_ACTION_START (0); the
        // command and speed go to the SDK unchanged.
        if (stop) {
            action = PTZCmdUI.CUSTOM_ACTION_STOP;
        } else {
            action = PTZCmdUI.CUSTOM_ACTION_START;
        }

        if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(deviceID, command, action, speed)) {
            // The code is fetched right after the failed call and stored under type NETSDK, so
            // getLastError can map it through ErrorManager.
            int error = HCNetSDK.getInstance().NET_DVR_GetLastError();
            setLastError(ErrorType.NETSDK, error);
            isPTZSuccess = false;
        } else {
            isPTZSuccess = true;
        }

        return isPTZSuccess;
    }

    @Override
    public boolean ptzPresetCrtl4500(int deviceID, int command, int presetIndex) {
        boolean isPresetPTZSuccess;
        // Same pattern as ptzCtrl4500: command and presetIndex pass through unchanged, and a false
        // result stores the HCNetSDK error under type NETSDK.
        if (!HCNetSDK.getInstance().NET_DVR_PTZPreset(deviceID, command, presetIndex)) {
            int error = HCNetSDK.getInstance().NET_DVR_GetLastError();
            setLastError(ErrorType.NETSDK, error);
            isPresetPTZSuccess = false;
        } else {
            isPresetPTZSuccess = true;
        }

        return isPresetPTZSuccess;
    }

    @Override
    public boolean ptzCtrlOBLATIX(EZVIZPCDevice oblatixPCDevice,EZVIZPCChannel oblatixPCChannel , boolean stop, int command, int speed) {
        // Shares the OBLATIX path with isPreset false and presetIndex -1.
        return ptzOBLATIX(false, oblatixPCDevice,  oblatixPCChannel, stop, command,  speed, -1);
    }

    @Override
    public boolean ptzPresetCtrlOBLATIX(EZVIZPCDevice oblatixPCDevice,EZVIZPCChannel oblatixPCChannel , int command, int presetIndex) {
        //TODO 暂无此功能
        return false;
    }


    /**
     * 获得控制 Ptz 的错误码
     *
     * <p>详细参见 {@link ErrorPair}
     * </p>
     */
    @Override
    public ErrorPair getLastError() {
        return ErrorManager.getInstance().getErrorPair(mErrorType, mErrorCode);
    }

    /**
     * 萤石云设备PTZ控制
     *
     * @param isPreset 是否为预置点操作
     * @param oblatixPCDevice 设备
     * @param oblatixPCChannel 通道
     * @param stop 是否停止
     * @param command 命令
     * @param speed 速度
     * @param presetIndex 预置点索引
     *
     * @return 是否操作成功 true 为成功
     */
    private boolean ptzOBLATIX(boolean isPreset, EZVIZPCDevice oblatixPCDevice,EZVIZPCChannel oblatixPCChannel, boolean stop, int command, int speed, int presetIndex) {
        EZConstants.EZPTZAction ptzAction;
        // Only the device serial and the channel number are taken from the device and channel
        // objects.
        String deviceId = oblatixPCDevice.getDeviceSerial();
        int mChannel = oblatixPCChannel.getChannelNo();

        boolean isPresetPTZSuccess = false;
        // stop false starts the motion and true stops it, mirroring the 4500 mapping but with
        // EZPTZAction values.
        if (!stop) {
            ptzAction = EZConstants.EZPTZAction.EZPTZActionSTART;
        } else {
            ptzAction = EZConstants.EZPTZAction.EZPTZActionSTOP;
        }

        EZConstants.EZPTZCommand mEZPTZCommands = transPTZCmd(command);

        // A null means transPTZCmd has no case for the command, e.g. CUSTOM_CMD_UP_LEFT (5) or
        // CUSTOM_CMD_FOCUS_NEAR (11); the call fails with an APP invalid-params error before the
        // SDK is contacted.
        if (mEZPTZCommands == null) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVALID_PARAMS);
            return false;
        }
        try {
            // The result starts false, so when controlPTZ throws, the method returns false after
            // storing the exception's code under type OBLATIX.
            isPresetPTZSuccess = EZSDK.getCurrentSDK().controlPTZ(deviceId, mChannel, mEZPTZCommands, ptzAction, speed);
        } catch (BaseException e) {
            int error = e.getErrorCode();
            setLastError(ErrorType.OBLATIX, error);
        }

        return isPresetPTZSuccess;
    }

    /**
     * PC ptz 指令转萤石云的指令
     *
     * @param cmd pc的指令
     * @return 萤石云对应的指令，不支持时为 null
     */
    private EZConstants.EZPTZCommand transPTZCmd(int cmd) {
        // Starting at null means every value without a case, including CUSTOM_CMD_AUTO (0), the
        // diagonals and the focus, iris, power and preset commands, comes back as null.
        EZConstants.EZPTZCommand mEZPTZCommand = null;
        // Cases match PTZCmdUI constants. A command works on OBLATIX devices only once it has a case
        // here.
        switch (cmd) {
            case PTZCmdUI.CUSTOM_CMD_UP:
                mEZPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
            case PTZCmdUI.CUSTOM_CMD_DOWN:
                mEZPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                break;
            case PTZCmdUI.CUSTOM_CMD_LEFT:
                mEZPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                break;
            case PTZCmdUI.CUSTOM_CMD_RIGHT:
                mEZPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                break;
            case PTZCmdUI.CUSTOM_CMD_ZOOM_IN:
                mEZPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandZoomIn;
                break;
            case PTZCmdUI.CUSTOM_CMD_ZOOM_OUT:
                mEZPTZCommand = EZConstants.EZPTZCommand.EZPTZCommandZoomOut;
                break;
            default:
                break;
        }
        return mEZPTZCommand;
    }


    /**
     * 设置最新的操作错误码
     * @param errorType 错误类型
     * @param errorCode 错误码
     */
    private void setLastError(ErrorType errorType, int errorCode) {
        mErrorType = errorType;
        mErrorCode = errorCode;
    }
}
