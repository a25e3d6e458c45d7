// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DelAlarms, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;
import java.util.List;

public class DelAlarms extends BaseInfo {
    private List<String> alarmIds;
    public List<String> getAlarmIds() { return alarmIds; }
    public void setAlarmIds(List<String> alarmIds) { this.alarmIds = alarmIds; }
}
