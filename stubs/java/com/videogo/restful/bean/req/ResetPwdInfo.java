// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.ResetPwdInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class ResetPwdInfo extends BaseInfo {
    private String account;
    private String newPassword;
    private String smsCode;
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getNewPassword() { return newPassword; }
    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }
    public String getSmsCode() { return smsCode; }
    public void setSmsCode(String smsCode) { this.smsCode = smsCode; }
}
