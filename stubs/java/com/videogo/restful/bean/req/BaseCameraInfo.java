// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.BaseCameraInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class BaseCameraInfo extends BaseInfo {
    private int channelNo;
    private String deviceSerial;
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
}
