// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.MarkAlarmRead, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class MarkAlarmRead extends BaseInfo {
    private String alarmId;
    public String getAlarmId() { return alarmId; }
    public void setAlarmId(String alarmId) { this.alarmId = alarmId; }
}
