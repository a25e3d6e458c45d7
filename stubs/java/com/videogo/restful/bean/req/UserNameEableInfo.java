// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.UserNameEableInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UserNameEableInfo extends BaseInfo {
    private String userName;
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
