/*
 * Wraps an EZUserInfo from the SDK and exposes its username; getPhone returns an empty string for
 * every account.
 */
package com.dalsabex.visualintercom.business.oblatix;

import com.videogo.openapi.bean.EZUserInfo;

/**
 * 开发平台账号信息（昵称，手机号等）
 */
public class UserInfo {
    private EZUserInfo mEZUserInfo;

    public UserInfo(EZUserInfo ezUserInfo) {
        this.mEZUserInfo = ezUserInfo;
    }

    public String getUserName() {
        return mEZUserInfo.getUsername();
    }

    public String getPhone() {
        return "";
    }
}
