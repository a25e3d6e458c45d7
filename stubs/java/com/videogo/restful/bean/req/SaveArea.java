// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.SaveArea, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class SaveArea extends BaseInfo {
    private int areaId;
    private String areaName;
    public int getAreaId() { return areaId; }
    public void setAreaId(int areaId) { this.areaId = areaId; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
}
