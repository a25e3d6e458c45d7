// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DataReport, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DataReport extends BaseInfo {
    private String infoDetail;
    private String infoType;
    public String getInfoDetail() { return infoDetail; }
    public String getInfoType() { return infoType; }
}
