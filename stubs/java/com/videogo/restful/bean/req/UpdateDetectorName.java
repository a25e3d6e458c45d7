// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.UpdateDetectorName, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UpdateDetectorName extends BaseInfo {
    private String channelSerial;
    private String deviceSerial;
    private String name;
    public String getChannelSerial() { return channelSerial; }
    public void setChannelSerial(String channelSerial) { this.channelSerial = channelSerial; }
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
