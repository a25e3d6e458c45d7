// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetCloudFiles, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetCloudFiles extends BaseInfo {
    private String channelNo;
    private String deviceSerial;
    private String endTime;
    private String fileType;
    private String pageSize;
    private String pageStart;
    private String startTime;
    public String getChannelNo() { return channelNo; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getEndTime() { return endTime; }
    public String getFileType() { return fileType; }
    public String getPageSize() { return pageSize; }
    public String getPageStart() { return pageStart; }
    public String getStartTime() { return startTime; }
}
