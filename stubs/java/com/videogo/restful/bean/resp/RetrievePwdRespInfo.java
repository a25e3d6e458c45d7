// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.RetrievePwdRespInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class RetrievePwdRespInfo {
    private String phoneNumber;
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
