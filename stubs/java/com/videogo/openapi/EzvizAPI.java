/*
 * Stand-in for the cloud SDK's lower-level API (com.videogo.openapi.EzvizAPI), written from the
 * app's callers. Answers from the stand-in cloud (StandInCloud); no network is used.
 */
package com.videogo.openapi;

import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZTransferMessageInfo;

import java.util.List;

public class EzvizAPI {

    private static final EzvizAPI sInstance = new EzvizAPI();

    public static EzvizAPI getInstance() {
        return sInstance;
    }

    /** The stand-in cloud is in this process: there is no server to point at. */
    public void setServerUrl(String apiUrl, String webUrl) {
    }

    public DeviceInfoEx getDeviceInfoEx(String deviceSerial, int channelNo) throws BaseException {
        return StandInCloud.deviceInfoEx(deviceSerial, channelNo);
    }

    public List<String> getStreamTokenList() throws BaseException {
        return StandInCloud.streamTokens();
    }

    public EZTransferMessageInfo getTransferMessageInfo(String msgId) throws BaseException {
        return StandInCloud.transferMessage(msgId);
    }
}
