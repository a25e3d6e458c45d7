// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.StatusSwitch, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class StatusSwitch extends BaseInfo {
    private String deviceSerial;
    private int enable;
    private String type;
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public int getEnable() { return enable; }
    public void setEnable(int enable) { this.enable = enable; }
    public String getType() { return type; }
}
