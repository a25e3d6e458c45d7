// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.UpadateDevName, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UpadateDevName extends BaseInfo {
    private String deviceName;
    private String deviceSerial;
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
}
