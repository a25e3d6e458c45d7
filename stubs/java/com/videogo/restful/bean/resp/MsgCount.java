// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.MsgCount, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class MsgCount {
    private int alarmCount;
    private int leaveCount;
    private int totalCount;
    public int getAlarmCount() { return alarmCount; }
    public void setAlarmCount(int alarmCount) { this.alarmCount = alarmCount; }
    public int getLeaveCount() { return leaveCount; }
    public void setLeaveCount(int leaveCount) { this.leaveCount = leaveCount; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
}
