// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.AddDev, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class AddDev extends BaseInfo {
    private String deviceSerial;
    private String validateCode;
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public String getValidateCode() { return validateCode; }
    public void setValidateCode(String validateCode) { this.validateCode = validateCode; }
}
