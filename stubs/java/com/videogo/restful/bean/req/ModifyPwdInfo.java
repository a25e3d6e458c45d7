// Stand-in for the cloud SDK's request bean com.videogo.restful.bean.req.ModifyPwdInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class ModifyPwdInfo extends BaseInfo {
    private String newPassword;
    private String oldPassword;
    public String getNewPassword() { return newPassword; }
    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }
    public String getOldPassword() { return oldPassword; }
    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
}
