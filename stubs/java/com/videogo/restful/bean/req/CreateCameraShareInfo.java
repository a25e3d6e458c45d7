// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.CreateCameraShareInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class CreateCameraShareInfo extends BaseInfo {
    private String beginTime;
    private String channelNo;
    private String deviceSN;
    private String endTime;
    private String password;
    public String getBeginTime() { return beginTime; }
    public String getChannelNo() { return channelNo; }
    public String getDeviceSN() { return deviceSN; }
    public String getEndTime() { return endTime; }
    public String getPassword() { return password; }
}
