/*
 * Carries out camera pan-tilt-zoom and preset commands either through HCNetSDK on an open play
 * handle or through CASClient with device and channel details plus the VideoGoNetSDK session. Both
 * string-command entry points funnel into ptzOBLATIX, which fills server, device and PTZ
 * structures and picks the CAS preset or motion call. Each failure stores a code in mLastErrorCode
 * for getLastError: HCNetSDK codes as they come, CAS codes offset by 380000. That state is one
 * unlocked int, so read it right after the failing call.
 */
package com.dalsabex.visualintercom.business.component.play.ptz;

import com.dalsabex.CASClient.CASClient;
import com.dalsabex.CASClient.ST_DEV_INFO;
import com.dalsabex.CASClient.ST_PTZ_INFO;
import com.dalsabex.CASClient.ST_SERVER_INFO;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCChannel;
import com.dalsabex.visualintercom.business.component.play.param.p.EZVIZPCDevice;
import com.hikvision.netsdk.HCNetSDK;
import com.videogo.restful.VideoGoNetSDK;

public class PTZComponent implements IPTZComponent
{

    /**
     * 最后的错误码
     */
    private int mLastErrorCode = 0;

    public PTZComponent()
    {
    }

    /**
     * 4500平台Ptz控制
     * @param  playHandle 句柄
     * @param stop true停止，false开始
     * @param  ptzCommand sdk ptz命令码
     * @param  speed pzt控制速度
     * @return     true成功，false失败
     */
    public boolean ptzCtrl4500(int playHandle, boolean stop, int ptzCommand, int speed)
    {
        // The SDK takes the flag as an int: true becomes 1 (stop) and false becomes 0 (start).
        int ptzStop = stop ? 1 : 0;

        if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(playHandle, ptzCommand, ptzStop, speed)) 
        {
            // The SDK error is read at once, before any other SDK call can replace it.
            setLastError(HCNetSDK.getInstance().NET_DVR_GetLastError());
            return false;
        }

        return true;
    }

    /**
     * 4500平台预置点控制
     * @param  playHandle 句柄
     * @param  ptzType sdk对应的预置点控制码
     * @param  index 预置点索引
     * @return     true成功，false失败
     */
    public boolean ptzPresetCrtl4500(int playHandle, int ptzType, int index)
    {
        boolean ret = true;
        int iControlType = ptzType;
        int iPresetNum = index;

        if (!HCNetSDK.getInstance().NET_DVR_PTZPreset(playHandle,
                iControlType, iPresetNum)) 
        {
            setLastError(HCNetSDK.getInstance().NET_DVR_GetLastError());
            ret = false;
        }

        return ret;
    }

    /**
     * 萤石云平台Ptz控制
     * @param mDevice Phone PC设备对象
     * @param mChannel Phone PC设备通道对象
     * @param ptzAction action
     * @param ptzCommand sdk命令码
     * @param speed  pzt控制速度
     * @return true成功，false失败
     */
    public boolean ptzCtrlOBLATIX(EZVIZPCDevice mDevice, EZVIZPCChannel mChannel, String ptzAction, String ptzCommand, int speed)
    {
        // Motion commands pass -1 as the preset index because no preset is addressed.
        return ptzOBLATIX(false, mDevice, mChannel, ptzAction, ptzCommand, speed, -1);
    }

    /**
     * 萤石云平台预置点控制
     * @param mDevice Phone PC设备对象
     * @param mChannel Phone PC设备通道对象
     * @param ptzAction action
     * @param ptzCommand sdk命令码
     * @param presetIndex 预置点索引
     * @return true成功，false失败
     */
    public boolean ptzPresetCtrlOBLATIX(EZVIZPCDevice mDevice, EZVIZPCChannel mChannel, String ptzAction, String ptzCommand, int presetIndex)
    {
        // Preset commands send a fixed speed of 4 together with the caller's preset index.
        return ptzOBLATIX(true, mDevice, mChannel, ptzAction, ptzCommand, 4, presetIndex);
    }

    /**
     * 获取最后的错误信息
     * @return 错误码
     */
    public int getLastError()
    {
        return mLastErrorCode;
    }

    /************************************  private *****************************************/
    private boolean ptzOBLATIX(boolean preset, EZVIZPCDevice mDevice, EZVIZPCChannel mChannel, String ptzAction, String ptzCommand, int speed, int presetIndex) 
    {
        // The session ID is fetched from the cloud SDK on every call, not kept in this component.
        String session = VideoGoNetSDK.getInstance().getSessionID();
        ST_SERVER_INFO mSerVerInfo = new ST_SERVER_INFO();
        // The CAS server address and port come from the device object, so each device can point at
        // its own server.
        mSerVerInfo.szServerIP = mDevice.getCasIp();
        mSerVerInfo.nServerPort = mDevice.getCasPort();
        ST_DEV_INFO dev_info = new ST_DEV_INFO();
        dev_info.szDevSerial = mDevice.getSerialNo();
        dev_info.szOperationCode = mDevice.getOperationCode();
        dev_info.szKey = mDevice.getSignalEncryptKey();
        dev_info.enEncryptType = mDevice.getStreamEncryptType();
        ST_PTZ_INFO ptzInfo = new ST_PTZ_INFO();
        ptzInfo.iChannel = mChannel.getChannelNo();
        ptzInfo.iSpeed = speed;
        // Both speed and preset index are always filled; motion calls carry -1 here and preset
        // calls carry 4 as speed.
        ptzInfo.iPresetIndex = presetIndex;
        ptzInfo.szAction = ptzAction;
        ptzInfo.szCommand = ptzCommand;
        
        boolean ret = true;
        // The preset flag alone chooses between the CAS preset call and the CAS motion call; both
        // get the same structures.
        if (preset) {
            ret = CASClient.getInstance().ptzPresetCtrl(session, mSerVerInfo, dev_info, ptzInfo, true);
            if (!ret) {
                // The CAS client's own last error is read and stored with the CAS offset.
                setLastErrorCAS(CASClient.getInstance().getLastError());
                ret = false;
            }
        } else {
          ret = CASClient.getInstance().ptzCtrl(session, mSerVerInfo, dev_info, ptzInfo, true);
            if (!ret) {
                setLastErrorCAS(CASClient.getInstance().getLastError());
                ret = false;
            }
        }

        return ret;
    }


    private void setLastError(int lastSdkErrorCode)
    {
        this.mLastErrorCode = lastSdkErrorCode;
    }

    private void setLastErrorCAS(int lastCASErrorCode)
    {
        // Example: a CAS error of 12 is stored as 380012, while HCNetSDK codes from setLastError
        // are stored unchanged.
        this.mLastErrorCode = 380000 + lastCASErrorCode; // CAS错误码加上380000
    }

}
