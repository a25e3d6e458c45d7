/*
 * Stand-in for the cloud SDK's alarm record (com.videogo.openapi.bean.EZAlarmInfo), written from the app's
 * callers.
 */
package com.videogo.openapi.bean;

/**
 * Immutable and filled only by its constructor, unlike the SDK's bean, which has setters.
 */
public class EZAlarmInfo {
    private final String mAlarmId;
    private final String mDeviceSerial;
    private final int mCameraNo;
    private final int mAlarmType;
    private final String mAlarmStartTime;
    private final String mCustomerType;
    private final String mCustomerInfo;
    private final int mIsRead;

    public EZAlarmInfo(String alarmId, String deviceSerial, int cameraNo, int alarmType, String alarmStartTime,
            String customerType, String customerInfo, int isRead) {
        mAlarmId = alarmId;
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
        mAlarmType = alarmType;
        mAlarmStartTime = alarmStartTime;
        mCustomerType = customerType;
        mCustomerInfo = customerInfo;
        mIsRead = isRead;
    }

    public String getAlarmId() {
        return mAlarmId;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public int getCameraNo() {
        return mCameraNo;
    }

    public int getAlarmType() {
        return mAlarmType;
    }

    /** "yyyy-MM-dd HH:mm:ss", local time. */
    public String getAlarmStartTime() {
        return mAlarmStartTime;
    }

    public String getCustomerType() {
        return mCustomerType;
    }

    public String getCustomerInfo() {
        return mCustomerInfo;
    }

    /** 0 unread, 1 read. */
    public int getIsRead() {
        return mIsRead;
    }
}
