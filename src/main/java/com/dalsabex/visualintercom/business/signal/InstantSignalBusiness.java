/*
 * Bridges OBLATIXDevice objects to HCNetSDK. A device's SDK session is an integer user ID kept on
 * the device itself, with -1 meaning none. CreateOblatixUser logs in once and stores that ID, and
 * DeleteOblatixUser releases it and restores -1 so the next call logs in again. The query and
 * control methods each fill an SDK struct and pass it, with the user ID and a numeric command, to
 * a config, status or remote-control call. They return the outcome as a boolean, an int status, or
 * a struct that is null on failure.
 */
package com.dalsabex.visualintercom.business.signal;

import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.oblatix.OBLATIXAccountBusiness;
import com.dalsabex.visualintercom.entity.OBLATIXDevice;
import com.dalsabex.visualintercom.entity.channel.OBLATIXChannel;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CALLER_INFO;
import com.hikvision.netsdk.NET_DVR_CALL_STATUS;
import com.hikvision.netsdk.NET_DVR_CONTROL_GATEWAY;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_EZVIZ_USER_LOGIN_INFO;
import com.hikvision.netsdk.NET_DVR_SERVER_DEVICE_INFO;
import com.hikvision.netsdk.NET_DVR_VIDEO_CALL_PARAM;

import java.util.List;

/**
 * Wraps HCNetSDK calls for Oblatix intercom devices. Every operation first makes sure the device has
 * an SDK user ID. Any SDK failure is copied into ErrorsManager, so callers read the cause there
 * rather than from the return value.
 */
public class InstantSignalBusiness {

    private static final String TAG = "InstantSignalBusiness";

    // 唯一实例
    private static InstantSignalBusiness mSingleton = null;

    /**
     * Lazily creates the shared instance on first call; the object holds no per-device state,
     * since each device carries its own user ID.
     */
    public static InstantSignalBusiness getInstance() {
        if (mSingleton == null) {
            mSingleton = new InstantSignalBusiness();
        }
        return mSingleton;
    }

    /**
     * 创建萤石设备用户ID
     *
     * @param device 周界接口设备
     */
    public boolean CreateOblatixUser(OBLATIXDevice device) {
        boolean isOk = true;
        // Zero is a valid SDK user ID, so only a negative value, such as the -1 default, triggers
        // a new login; an existing login returns true with no SDK call.
        if (device.getUserID() >= 0) {
            // 已经创建过了
            isOk = true;
        } else {
            NET_DVR_EZVIZ_USER_LOGIN_INFO struLoginInfo = new NET_DVR_EZVIZ_USER_LOGIN_INFO();
            NET_DVR_DEVICEINFO_V30 struDeviceInfo = new NET_DVR_DEVICEINFO_V30();

            // 萤石服务器地址
            String sOblatixServerAddress = device.getCasIp();

            // Each string is encoded with the platform default charset and copied into a
            // zero-filled buffer sized for its struct field, so unused bytes stay zero. Text
            // longer than the buffer makes arraycopy throw IndexOutOfBoundsException. getCasIp
            // defaults to null, so setCasIp must run before the first login.
            byte[] tempByte = sOblatixServerAddress.getBytes();
            byte[] byServerIP = new byte[129];
            System.arraycopy(tempByte, 0, byServerIP, 0, tempByte.length);
            struLoginInfo.sOblatixServerAddress = byServerIP;

            // 萤石设备的序列号
            String sDeviceID = device.getSerialNo();
            tempByte = sDeviceID.getBytes();

            // Example: a 9-byte serial fills bytes 0 to 8 of this 32-byte buffer and leaves 23
            // zero bytes after it.
            byte[] sDeviceSerialIP = new byte[32];
            System.arraycopy(tempByte, 0, sDeviceSerialIP, 0, tempByte.length);

            struLoginInfo.sDeviceID = sDeviceSerialIP;

            // 账号会话
            String sClassSession = OBLATIXAccountBusiness.getInstance().getUserInfo().getSessionId();
            // The session ID comes from the signed-in account's user info, so that info must exist
            // before any device login.
            tempByte = sClassSession.getBytes();

            byte[] sClassSessionIP = new byte[64];
            System.arraycopy(tempByte, 0, sClassSessionIP, 0, tempByte.length);

            struLoginInfo.sClassSession = sClassSessionIP;

            // 萤石服务器端口
            struLoginInfo.wPort = device.getCasPort();

            int iUserID;

            iUserID = HCNetSDK.getInstance().NET_DVR_CreateOblatixUser(struLoginInfo, struDeviceInfo);

            if (iUserID < 0) {
                // The error code is read straight after the failed call so it describes this
                // login; callers read it from ErrorsManager.
                ErrorsManager.getInstance().setLastError(
                        HCNetSDK.getInstance().NET_DVR_GetLastError());
                isOk = false;

            } else {
                // Storing the ID on the device is what lets every later call on it skip the login.
                device.setUserID(iUserID);
            }
        }

        return isOk;
    }

    /**
     * 删除萤石设备用户ID
     *
     * @param device 周界接口设备
     */
    public void DeleteOblatixUser(OBLATIXDevice device) {
        // Only a live ID is released; resetting to -1 makes repeated calls no-ops and makes
        // CreateOblatixUser log in again.
        if (device.getUserID() >= 0) {
            HCNetSDK.getInstance().NET_DVR_DeleteOblatixUser(device.getUserID());
            device.setUserID(-1);
        }
    }

    /**
     * <p>
     * Description: 获取分控按钮设备的通道列表，添加门口机
     *
     * @param device
     * @param channelList
     * @return
     */
    public boolean getOutDoorDeviceList(OBLATIXDevice device, List<OBLATIXChannel> channelList) {
        boolean isOK = false;

        if (CreateOblatixUser(device)) {
            final NET_DVR_SERVER_DEVICE_INFO struDeviceInfo = new NET_DVR_SERVER_DEVICE_INFO();

            boolean isSuccess = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.getUserID(),
                    16035, 0, struDeviceInfo);
            if (isSuccess) {
                // dwDeviceNum entries of struDeviceCfg become channels. They are appended, so
                // channels already in the caller's list stay; pass an empty list for a fresh
                // result. On any failure the list is left untouched.
                int deviceSize = struDeviceInfo.dwDeviceNum;
                for (int i = 0; i < deviceSize; i++) {
                    OBLATIXChannel channel = new OBLATIXChannel();

                    // The name field is zero-padded, so the text is cut at the first NUL: the
                    // bytes of Gate followed by zeros give the name Gate.
                    channel.setChannelName(new String(struDeviceInfo.struDeviceCfg[i].byDeviceName).split("\0", 2)[0]);
                    channel.setChannelNo(struDeviceInfo.struDeviceCfg[i].byDeviceID);
                    channel.setChannelSerialNo(device.getSerialNo());
                    channelList.add(channel);
                }
                isOK = true;
            } else {
                ErrorsManager.getInstance().setLastError(
                        HCNetSDK.getInstance().NET_DVR_GetLastError());
            }
        }
        return isOK;
    }

    /**
     * <p>
     * Description: 远程开锁或设置门磁状态
     *
     * @param device
     * @param channel
     * @param controlType
     * @return
     */
    public boolean remoteUnlock(OBLATIXDevice device, OBLATIXChannel channel,
                                byte controlType) {
        boolean isOk = false;
        if (CreateOblatixUser(device)) {
            NET_DVR_CONTROL_GATEWAY struControlGateway = new NET_DVR_CONTROL_GATEWAY();
            // byCommand is always 1; only the gateway index, taken from the channel number, and
            // the caller's control type vary.
            struControlGateway.byCommand = 1;
            struControlGateway.dwGatewayIndex = channel.getChannelNo();
            struControlGateway.byControlType = controlType;

            isOk = HCNetSDK.getInstance().NET_DVR_RemoteControl(device.getUserID(),
                    16009, struControlGateway);
            if (!isOk) {
                ErrorsManager.getInstance().setLastError(
                        HCNetSDK.getInstance().NET_DVR_GetLastError());
            }
        }
        return isOk;
    }

    /**
     * <p>
     * Description: 获取来电信息
     *
     * @param device
     * @return
     */
    public NET_DVR_CALLER_INFO getCallerInfo(OBLATIXDevice device) {
        // Stays null when login fails, so null means failure at either step; the cause is in
        // ErrorsManager.
        NET_DVR_CALLER_INFO struCallerInfo = null;

        if (CreateOblatixUser(device)) {
            struCallerInfo = new NET_DVR_CALLER_INFO();
            boolean isSuccess = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.getUserID(),
                    16033, 0, struCallerInfo);
            if (!isSuccess) {
                ErrorsManager.getInstance().setLastError(
                        HCNetSDK.getInstance().NET_DVR_GetLastError());
                // Reset so a failed query returns null rather than an unfilled struct.
                struCallerInfo = null;
            }
        }
        return struCallerInfo;
    }

    /**
     * <p>
     * Description: 获取呼叫状态
     *
     * @param device
     * @return
     */
    public int getCallStatus(OBLATIXDevice device) {
        /** -1 - 异常 */
        int status = -1;
        // -1 is returned for both a failed login and a failed status query; otherwise byCallStatus
        // from the SDK is returned.
        if (CreateOblatixUser(device)) {
            NET_DVR_CALL_STATUS struCallStatus = new NET_DVR_CALL_STATUS();

            boolean isSuccess = HCNetSDK.getInstance().NET_DVR_GetDeviceStatus(
                    device.getUserID(), 16034, null,
                    struCallStatus);
            if (!isSuccess) {
                ErrorsManager.getInstance().setLastError(
                        HCNetSDK.getInstance().NET_DVR_GetLastError());
            } else {
                status = struCallStatus.byCallStatus;
            }
        }
        return status;
    }

    /**
     * <p>
     * Description: 发送命令
     *
     * @param device
     * @param paramInfo
     * @return
     */
    public boolean sendCommand(OBLATIXDevice device,
                               NET_DVR_VIDEO_CALL_PARAM paramInfo) {
        boolean isSuccess = false;
        // paramInfo goes to the SDK as the caller filled it; this method adds only the user ID and
        // the command number.
        if (CreateOblatixUser(device)) {
            isSuccess = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(device.getUserID(),
                    16036, 0, paramInfo);
            if (!isSuccess) {
                ErrorsManager.getInstance().setLastError(
                        HCNetSDK.getInstance().NET_DVR_GetLastError());
            }
        }
        return isSuccess;
    }

}
