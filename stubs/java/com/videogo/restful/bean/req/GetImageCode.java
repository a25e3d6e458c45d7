// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetImageCode, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetImageCode extends BaseInfo {
    private String indexCode;
    public String getIndexCode() { return indexCode; }
    public void setIndexCode(String indexCode) { this.indexCode = indexCode; }
}
