// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.OAuthBind, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class OAuthBind extends BaseInfo {
    private String oAuth;
    private String oAuthAccToken;
    private String oAuthId;
    private String password;
    private String userName;
    public String getOAuth() { return oAuth; }
    public void setOAuth(String oAuth) { this.oAuth = oAuth; }
    public String getOAuthAccToken() { return oAuthAccToken; }
    public void setOAuthAccToken(String oAuthAccToken) { this.oAuthAccToken = oAuthAccToken; }
    public String getOAuthId() { return oAuthId; }
    public void setOAuthId(String oAuthId) { this.oAuthId = oAuthId; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
