/*
 * Wraps a REST UserDto and exposes its profile fields through pass-through getters. It also keeps
 * a session id that is set separately after construction, because the DTO does not supply one.
 */
package com.dalsabex.visualintercom.business.oblatix;

import com.videogo.restful.bean.resp.UserDto;

public class CUserInfo {

    private UserDto    mUserInfo  ;
    /**
     * Stays null until setSessionId is called; getSessionId returns whatever was last set.
     */
    private String     mSessionId = null;

    public CUserInfo(UserDto pNet) {
        // Kept as given; every profile getter reads through it, so a null DTO fails on the first
        // such call.
        mUserInfo = pNet;
    }

    public void setSessionId(String pSessionId) {
        mSessionId = pSessionId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getAvatarPath() {
        return mUserInfo.getAvatarPath();
    }

    public int getCategory() {
        return mUserInfo.getCategory();
    }

    public String getCompanyAddress() {
        return mUserInfo.getCompanyAddress();
    }

    public String getContact() {
        return mUserInfo.getContact();
    }

    public String getEmail() {
        return mUserInfo.getEmail();
    }

    public String getFixedPhone() {
        return mUserInfo.getFixedPhone();
    }

    public String getHomeTitle() {
        return mUserInfo.getHomeTitle();
    }

    public String getUserName() {
        // Reads the DTO's index code, not a separate name field.
        return mUserInfo.getIndexCode();
    }

    public String getLastLoginDevice() {
        return mUserInfo.getLastLoginDevice();
    }

    public String getLastLoginTime() {
        return mUserInfo.getLastLoginTime();
    }

    public String getLocation() {
        return mUserInfo.getLocation();
    }

    public String getPhone() {
        return mUserInfo.getPhone();
    }

    public String getRegisterTime() {
        return mUserInfo.getRegisterTime();
    }

    public int getScore() {
        return mUserInfo.getScore();
    }

    public int getUserType() {
        return mUserInfo.getUserType();
    }

}
