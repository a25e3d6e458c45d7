// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetFavoriteList, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetFavoriteList extends BaseInfo {
    private int pageSize;
    private int pageStart;
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageStart() { return pageStart; }
    public void setPageStart(int pageStart) { this.pageStart = pageStart; }
}
