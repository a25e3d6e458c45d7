// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.MarkPushAlarmRead, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class MarkPushAlarmRead extends BaseInfo {
    private String alarmStartTime;
    private int alarmType;
    private int channelNo;
    private String deviceSerial;
    public String getAlarmStartTime() { return alarmStartTime; }
    public void setAlarmStartTime(String alarmStartTime) { this.alarmStartTime = alarmStartTime; }
    public int getAlarmType() { return alarmType; }
    public void setAlarmType(int alarmType) { this.alarmType = alarmType; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
}
