// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.CloudPartInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class CloudPartInfo extends BaseInfo {
    private String channelNo;
    private String deviceSerial;
    private String searchDate;
    public String getChannelNo() { return channelNo; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getSearchDate() { return searchDate; }
}
