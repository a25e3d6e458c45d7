// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetDevStatus, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetDevStatus extends BaseInfo {
    private String deviceSerial;
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
}
