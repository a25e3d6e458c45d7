/*
 * Stand-in for the cloud SDK's camera (a device's channel) (com.videogo.openapi.bean.EZCameraInfo), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

public class EZCameraInfo {
    private final String mDeviceSerial;
    private final int mCameraNo;
    private final String mCameraName;

    public EZCameraInfo(String deviceSerial, int cameraNo, String cameraName) {
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
        mCameraName = cameraName;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public int getCameraNo() {
        return mCameraNo;
    }

    public String getCameraName() {
        return mCameraName;
    }
}
