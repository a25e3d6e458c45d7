// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.AlarmsGetPage, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class AlarmsGetPage extends BaseInfo {
    private String alarmEnd;
    private String alarmStart;
    private String alarmType;
    private String checkState;
    private String deviceSerial;
    private String pageSize;
    private String pageStart;
    public String getAlarmEnd() { return alarmEnd; }
    public String getAlarmStart() { return alarmStart; }
    public String getAlarmType() { return alarmType; }
    public String getCheckState() { return checkState; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getPageSize() { return pageSize; }
    public String getPageStart() { return pageStart; }
}
