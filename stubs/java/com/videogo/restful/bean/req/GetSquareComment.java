// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetSquareComment, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetSquareComment extends BaseInfo {
    private String pageSize;
    private String pageStart;
    private String squareId;
    public String getPageSize() { return pageSize; }
    public String getPageStart() { return pageStart; }
    public String getSquareId() { return squareId; }
}
