// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.GetSmsBind, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class GetSmsBind extends BaseInfo {
    private String account;
    private String password;
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
