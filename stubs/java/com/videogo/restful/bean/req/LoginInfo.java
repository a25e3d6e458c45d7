// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.LoginInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class LoginInfo extends BaseInfo {
    private String account;
    private String cuName;
    private String featureCode;
    private String imageCode;
    private String oAuth;
    private String password;
    private String smCode;
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getCuName() { return cuName; }
    public void setCuName(String cuName) { this.cuName = cuName; }
    public String getFeatureCode() { return featureCode; }
    public void setFeatureCode(String featureCode) { this.featureCode = featureCode; }
    public String getImageCode() { return imageCode; }
    public void setImageCode(String imageCode) { this.imageCode = imageCode; }
    public String getOAuth() { return oAuth; }
    public void setOAuth(String oAuth) { this.oAuth = oAuth; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getSmCode() { return smCode; }
    public void setSmCode(String smCode) { this.smCode = smCode; }
}
