// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.UpdateDevEncrypt, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UpdateDevEncrypt extends BaseInfo {
    private String deviceSerial;
    private String featurCode;
    private int isEncrypt;
    private String oldPassword;
    private String password;
    private String validateCode;
    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public String getFeaturCode() { return featurCode; }
    public void setFeaturCode(String featurCode) { this.featurCode = featurCode; }
    public int getIsEncrypt() { return isEncrypt; }
    public void setIsEncrypt(int isEncrypt) { this.isEncrypt = isEncrypt; }
    public String getOldPassword() { return oldPassword; }
    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getValidateCode() { return validateCode; }
    public void setValidateCode(String validateCode) { this.validateCode = validateCode; }
}
