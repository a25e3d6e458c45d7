package com.dalsabex.visualintercom.business.interfaces;

import com.dalsabex.visualintercom.business.oblatix.UserInfo;

/**
 * Contract for the cloud account session: token checks and common HTTP parameters, the current
 * UserInfo, logout, and moving to the login or password pages.
 */
public interface IEZVIZAccountBusiness {
    // 获取HTTP公共参数
    public void getAllHttpPublicParam ();
    
    // 验证accesstoken
    public boolean verifyAccessToken (boolean retry);
    
    // 获取萤石云平台accesstoken
    public String getAccessToken ();

    // 获取萤石云平台appid
    public String getAppId ();

    // 获取萤石云平台clienttype
    public String getClientType ();

    // 获取萤石云平台nettype
    public String getNetType ();
    
    // 获取萤石云平台featurecode
    public String getFeatureCode ();
    
    // 获取萤石云平台osversion
    public String getOsVersion ();
    
    // 获取萤石云平台sdkversion
    public String getSdkVersion ();
    
    // 获取UserInfo
    public UserInfo getUserInfo ();
    
    // 登出
    public void logout ();
    
    // 重置UserInfo
    public void resetUserInfo ();
    
    // 去登录页面
    public void gotoLoginPage ();
    
    // 去更改密码页面
    public void gotoChangePasswordPage ();

    // 修改密码
    public boolean modifyPassword (String oldPassword, String newPassword);
}
