// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.push.PushLogout, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req.push;

import com.videogo.restful.bean.BaseInfo;

public class PushLogout extends BaseInfo {
    private String appType;
    private String deviceType;
    private String token;
    private String userName;
    public String getAppType() { return appType; }
    public String getDeviceType() { return deviceType; }
    public String getToken() { return token; }
    public String getUserName() { return userName; }
}
