// Stand-in for the cloud SDK's data bean com.videogo.device.DeviceOnlineInfo, written from the shipped SDK sources that use it.
package com.videogo.device;

public class DeviceOnlineInfo {
    private Object onlinePlan;
    private Object onlineTimeBegin;
    private Object onlineTimeEnd;
    private Object onlineWeek;
    public void setOnlinePlan(Object onlinePlan) { this.onlinePlan = onlinePlan; }
    public void setOnlineTimeBegin(Object onlineTimeBegin) { this.onlineTimeBegin = onlineTimeBegin; }
    public void setOnlineTimeEnd(Object onlineTimeEnd) { this.onlineTimeEnd = onlineTimeEnd; }
    public void setOnlineWeek(Object onlineWeek) { this.onlineWeek = onlineWeek; }
}
