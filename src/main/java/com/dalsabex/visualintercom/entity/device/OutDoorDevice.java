/*
 * Holds one outdoor unit's owning indoor-device serial, number and name, which default to -1 and
 * null until set; IndoorDevice uses the number for lookup and as a live-view channel.
 */
package com.dalsabex.visualintercom.entity.device;

public class OutDoorDevice {
    private String mIndoorDeviceSerial = null;
    private int mDeviceNo = -1;
    private String mDeviceName = null;

    public void setIndoorDeviceSerial(String indoorDeviceSerial) {
        mIndoorDeviceSerial = indoorDeviceSerial;
    }

    public String getIndoorDeviceSerial() {
        return mIndoorDeviceSerial;
    }

    public void setDeviceNo(int deviceNo) {
        mDeviceNo = deviceNo;
    }

    public int getDeviceNo() {
        return mDeviceNo;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getDeviceName() {
        return mDeviceName;
    }
}
