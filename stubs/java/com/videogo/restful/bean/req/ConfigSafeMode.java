// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.ConfigSafeMode, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class ConfigSafeMode extends BaseInfo {
    private String deviceSerial;
    private String safeModePlan;
    public String getDeviceSerial() { return deviceSerial; }
    public String getSafeModePlan() { return safeModePlan; }
}
