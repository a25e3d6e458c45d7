// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetDemoList, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetDemoList extends BaseInfo {
    private int pageSize;
    private int pageStart;
    private int type;
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageStart() { return pageStart; }
    public void setPageStart(int pageStart) { this.pageStart = pageStart; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
