// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.push.PushRuleConfig, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req.push;

import com.videogo.restful.bean.BaseInfo;

public class PushRuleConfig extends BaseInfo {
    private String appType;
    private String deviceType;
    private String rule;
    private String subSerial;
    private String token;
    private String userName;
    public String getAppType() { return appType; }
    public String getDeviceType() { return deviceType; }
    public String getRule() { return rule; }
    public String getSubSerial() { return subSerial; }
    public String getToken() { return token; }
    public String getUserName() { return userName; }
}
