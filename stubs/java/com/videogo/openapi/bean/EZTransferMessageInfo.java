/*
 * Stand-in for the cloud SDK's intercom message relayed by the cloud (com.videogo.openapi.bean.EZTransferMessageInfo), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

public class EZTransferMessageInfo {
    private final String mDeviceSerial;
    private final String mMsgType;

    public EZTransferMessageInfo(String deviceSerial, String msgType) {
        mDeviceSerial = deviceSerial;
        mMsgType = msgType;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    /** As the device sent it. */
    public String getMsgType() {
        return mMsgType;
    }
}
