// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.SearchCloudHasDateTime, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class SearchCloudHasDateTime extends BaseInfo {
    private String channelNo;
    private String deviceSerial;
    private String fileType;
    private String searchDate;
    public String getChannelNo() { return channelNo; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getFileType() { return fileType; }
    public String getSearchDate() { return searchDate; }
}
