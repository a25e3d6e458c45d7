// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.DeviceItemExt, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class DeviceItemExt {
    private String onlinePlan;
    private String onlineTimeBegin;
    private String onlineTimeEnd;
    private String onlineWeek;
    public String getOnlinePlan() { return onlinePlan; }
    public String getOnlineTimeBegin() { return onlineTimeBegin; }
    public String getOnlineTimeEnd() { return onlineTimeEnd; }
    public String getOnlineWeek() { return onlineWeek; }
}
