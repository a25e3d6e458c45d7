// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetAlarmList, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetAlarmList extends BaseInfo {
    private String lastTime;
    private int pageSize;
    private int queryType;
    public String getLastTime() { return lastTime; }
    public void setLastTime(String lastTime) { this.lastTime = lastTime; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getQueryType() { return queryType; }
    public void setQueryType(int queryType) { this.queryType = queryType; }
}
