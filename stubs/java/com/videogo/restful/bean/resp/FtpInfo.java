// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.FtpInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class FtpInfo {
    private String addr;
    private String domain;
    private String password;
    private String path;
    private int port;
    private String userName;
    public void setAddr(String addr) { this.addr = addr; }
    public void setDomain(String domain) { this.domain = domain; }
    public void setPassword(String password) { this.password = password; }
    public void setPath(String path) { this.path = path; }
    public void setPort(int port) { this.port = port; }
    public void setUserName(String userName) { this.userName = userName; }
}
