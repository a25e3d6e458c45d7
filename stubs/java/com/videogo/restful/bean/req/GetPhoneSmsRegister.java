// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetPhoneSmsRegister, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetPhoneSmsRegister extends BaseInfo {
    private String phoneNumber;
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
