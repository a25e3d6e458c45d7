// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.RegisterRespInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class RegisterRespInfo {
    private String userName;
    public void setUserName(String userName) { this.userName = userName; }
}
