// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.push.PushRegist, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req.push;

import com.videogo.restful.bean.BaseInfo;

public class PushRegist extends BaseInfo {
    private String appType;
    private String deviceType;
    private String hardCode;
    private String latitude;
    private String longitude;
    private String sim;
    private String tag;
    private String token;
    private String userName;
    public String getAppType() { return appType; }
    public String getDeviceType() { return deviceType; }
    public String getHardCode() { return hardCode; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getSim() { return sim; }
    public String getTag() { return tag; }
    public String getToken() { return token; }
    public String getUserName() { return userName; }
}
