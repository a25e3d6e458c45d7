// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetSmsRegister, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetSmsRegister extends BaseInfo {
    private String identyCode;
    private String imageCode;
    private String phoneNumber;
    public String getIdentyCode() { return identyCode; }
    public void setIdentyCode(String identyCode) { this.identyCode = identyCode; }
    public String getImageCode() { return imageCode; }
    public void setImageCode(String imageCode) { this.imageCode = imageCode; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
