// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.RegistInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class RegistInfo extends BaseInfo {
    private int areaId;
    private String companyAddress;
    private String contact;
    private String cuName;
    private String domicile;
    private String email;
    private int enableFeatureCode;
    private String featureCode;
    private String fixedPhone;
    private String oAuth;
    private String oAuthAccToken;
    private String oAuthId;
    private String password;
    private String phoneNumber;
    private String referrals;
    private int regType;
    private String smsCode;
    private String userName;
    private int userType;
    public int getAreaId() { return areaId; }
    public void setAreaId(int areaId) { this.areaId = areaId; }
    public String getCompanyAddress() { return companyAddress; }
    public void setCompanyAddress(String companyAddress) { this.companyAddress = companyAddress; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getCuName() { return cuName; }
    public void setCuName(String cuName) { this.cuName = cuName; }
    public String getDomicile() { return domicile; }
    public void setDomicile(String domicile) { this.domicile = domicile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public int getEnableFeatureCode() { return enableFeatureCode; }
    public void setEnableFeatureCode(int enableFeatureCode) { this.enableFeatureCode = enableFeatureCode; }
    public String getFeatureCode() { return featureCode; }
    public void setFeatureCode(String featureCode) { this.featureCode = featureCode; }
    public String getFixedPhone() { return fixedPhone; }
    public void setFixedPhone(String fixedPhone) { this.fixedPhone = fixedPhone; }
    public String getOAuth() { return oAuth; }
    public void setOAuth(String oAuth) { this.oAuth = oAuth; }
    public String getOAuthAccToken() { return oAuthAccToken; }
    public void setOAuthAccToken(String oAuthAccToken) { this.oAuthAccToken = oAuthAccToken; }
    public String getOAuthId() { return oAuthId; }
    public void setOAuthId(String oAuthId) { this.oAuthId = oAuthId; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getReferrals() { return referrals; }
    public void setReferrals(String referrals) { this.referrals = referrals; }
    public int getRegType() { return regType; }
    public void setRegType(int regType) { this.regType = regType; }
    public String getSmsCode() { return smsCode; }
    public void setSmsCode(String smsCode) { this.smsCode = smsCode; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
}
