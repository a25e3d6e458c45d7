// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetCloudDevice, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetCloudDevice extends BaseInfo {
    private int channelNo;
    private String serial;
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public String getSerial() { return serial; }
    public void setSerial(String serial) { this.serial = serial; }
}
