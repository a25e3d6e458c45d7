package com.dalsabex.cmp.function.playcomponent.ptz;

import com.dalsabex.cmp.function.error.common.ErrorPair;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.EZVIZPCDevice;

/**
 * 云台控制
 */
public interface IPTZComponent {

    /**
     * 4500设备控制PTZ
     *
     * @param deviceID   设备ID通道定义
     * @param stop       是否停止
     * @param command    {@code PTZCmdUI}定义
     * @param speed      云台运行速度
     *
     * @return true:成功 false:失败
     */
    boolean ptzCtrl4500(int deviceID, boolean stop, int command, int speed);

    /**
     * 萤石云设备控制PTZ
     *
     * @param oblatixPCDevice 设备
     * @param oblatixPCChannel 通道
     * @param stop       是否停止
     * @param command    {@code PTZCmdUI}定义
     * @param speed      云台运行速度
     *
     * @return true:成功 false:失败
     */
    boolean ptzCtrlOBLATIX(EZVIZPCDevice oblatixPCDevice, EZVIZPCChannel oblatixPCChannel, boolean stop, int command, int speed);

    /**
     * 4500预置点
     *
     * @param deviceID 设备ID通道定义
     * @param command 预置点命令
     * @param presetIndex 预置点索引
     *
     * @return true:成功 false:失败
     */
    boolean ptzPresetCrtl4500(int deviceID, int command, int presetIndex);

    /**
     * 萤石云预置点
     * @param oblatixPCDevice 设备
     * @param oblatixPCChannel 通道
     * @param command 预置点命令
     * @param presetIndex 预置点索引
     * @return true:成功 false:失败
     */
    boolean ptzPresetCtrlOBLATIX(EZVIZPCDevice oblatixPCDevice, EZVIZPCChannel oblatixPCChannel, int command, int presetIndex);

    /**
     * 获取错误码
     *
     * @return ErrorPair
     */
    ErrorPair getLastError();
}
