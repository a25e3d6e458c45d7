// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetEmailRegister, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetEmailRegister extends BaseInfo {
    private String email;
    private String identyCode;
    private String imageCode;
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getIdentyCode() { return identyCode; }
    public void setIdentyCode(String identyCode) { this.identyCode = identyCode; }
    public String getImageCode() { return imageCode; }
    public void setImageCode(String imageCode) { this.imageCode = imageCode; }
}
