// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetBdCloudFiles, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetBdCloudFiles extends BaseInfo {
    private String deviceId;
    private String endTime;
    private String startTime;
    public String getDeviceId() { return deviceId; }
    public String getEndTime() { return endTime; }
    public String getStartTime() { return startTime; }
}
