// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetSmsResetPwd, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetSmsResetPwd extends BaseInfo {
    private String account;
    private String identyCode;
    private String imageCode;
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getIdentyCode() { return identyCode; }
    public void setIdentyCode(String identyCode) { this.identyCode = identyCode; }
    public String getImageCode() { return imageCode; }
    public void setImageCode(String imageCode) { this.imageCode = imageCode; }
}
