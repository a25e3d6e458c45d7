// Stand-in for the cloud SDK's data bean com.videogo.device.DeviceOnlineInfo, written from the shipped SDK sources that use it.
package com.videogo.device;

public class DeviceOnlineInfo {
    private String onlinePlan;
    private String onlineTimeBegin;
    private String onlineTimeEnd;
    private String onlineWeek;
    public void setOnlinePlan(String onlinePlan) { this.onlinePlan = onlinePlan; }
    public void setOnlineTimeBegin(String onlineTimeBegin) { this.onlineTimeBegin = onlineTimeBegin; }
    public void setOnlineTimeEnd(String onlineTimeEnd) { this.onlineTimeEnd = onlineTimeEnd; }
    public void setOnlineWeek(String onlineWeek) { this.onlineWeek = onlineWeek; }
}
