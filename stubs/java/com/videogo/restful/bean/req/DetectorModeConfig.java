// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.DetectorModeConfig, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class DetectorModeConfig extends BaseInfo {
    private String detectorSerial;
    private String deviceSerial;
    private String oper;
    private String safeMode;
    public String getDetectorSerial() { return detectorSerial; }
    public String getDeviceSerial() { return deviceSerial; }
    public String getOper() { return oper; }
    public String getSafeMode() { return safeMode; }
}
