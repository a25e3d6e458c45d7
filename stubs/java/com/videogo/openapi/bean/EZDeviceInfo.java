/*
 * Stand-in for the cloud SDK's device of the account (com.videogo.openapi.bean.EZDeviceInfo), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

import java.util.List;

public class EZDeviceInfo {
    private final String mDeviceSerial;
    private String mDeviceName;
    private final String mDeviceType;
    private final String mDeviceVersion;
    private final int mStatus;
    private final List<EZCameraInfo> mCameraInfoList;

    public EZDeviceInfo(String deviceSerial, String deviceName, String deviceType, String deviceVersion,
            int status, List<EZCameraInfo> cameraInfoList) {
        mDeviceSerial = deviceSerial;
        mDeviceName = deviceName;
        mDeviceType = deviceType;
        mDeviceVersion = deviceVersion;
        mStatus = status;
        mCameraInfoList = cameraInfoList;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    /** The model, e.g. "DS-KH6310-WL". */
    public String getDeviceType() {
        return mDeviceType;
    }

    public String getDeviceVersion() {
        return mDeviceVersion;
    }

    /** 1 online, 0 offline. */
    public int getStatus() {
        return mStatus;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return mCameraInfoList;
    }
}
