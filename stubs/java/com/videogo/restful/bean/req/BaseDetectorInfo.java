// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.BaseDetectorInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class BaseDetectorInfo extends BaseInfo {
    private String deviceSerial;
    private String peripheralSerial;
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public String getPeripheralSerial() { return peripheralSerial; }
    public void setPeripheralSerial(String peripheralSerial) { this.peripheralSerial = peripheralSerial; }
}
