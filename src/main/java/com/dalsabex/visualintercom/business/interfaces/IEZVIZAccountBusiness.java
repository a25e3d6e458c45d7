/*
 * Declares the account contract with the cloud platform. It covers the HTTP public parameters and
 * access token that requests carry, login and logout, registration, password change and reset, and
 * the image and SMS or email verification codes those flows need. Callers read the current session
 * through getUserInfo and getLoginStatus. Objects that need to follow login changes register an
 * OnLoginStatusListener and are handed LoginStatus values.
 */
package com.dalsabex.visualintercom.business.interfaces;

import android.graphics.drawable.Drawable;

import com.dalsabex.visualintercom.business.oblatix.UserInfo;
import com.videogo.restful.bean.req.LoginInfo;
import com.videogo.restful.bean.resp.RegisterRespInfo;
import com.videogo.restful.bean.resp.RetrievePwdRespInfo;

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

    // 登录状态
    public enum LoginStatus {
        /**
         * Only two states exist, so a listener or a getLoginStatus caller sees either logged in or
         * logged out.
         */
        OBLATIX_LOGIN, OBLATIX_LOGOUT
    }

    /**
     * Callback type added through registerLoginStatusListener and removed through
     * unregisterLoginStatusListener below.
     */
    public interface OnLoginStatusListener {
        void onLoginStatusChange (LoginStatus status);
    }

    public LoginStatus getLoginStatus ();

    /**
     * A listener registered here should be passed to unregisterLoginStatusListener when its owner
     * goes away, so it isn't called afterwards.
     */
    public void registerLoginStatusListener (OnLoginStatusListener listener);

    public void unregisterLoginStatusListener (OnLoginStatusListener listener);

    // 账号密码登录(自有登录界面)
    public boolean login (boolean isChinese, LoginInfo loginInfo);

    // 获取图片验证码
    public Drawable getImageCode (String identityCode);

    // 校验短信验证码
    public boolean checkVerifyCodeValid (String account, String verifyCode);

    // 校验用户名是否可用
    public boolean isAccountNameVerify (String userName);

    // 通过验证码重置密码
    public boolean resetPassword (String account, String verifyCode, String newPassword);

    // 注册账号(国内:手机号+短信验证码, 国外:邮箱+邮箱验证码)
    public RegisterRespInfo registerAccount (Boolean isChina, String userName, String password, String phoneNumber,
            String smsCode, String email, String emailCode);

    // 获取绑定设备的短信验证码
    public boolean requestSendVerifyCodeForAccountBind (String account, String password);

    // 获取注册验证码
    public boolean requestSendVerifyCodeForRegisterAccount (String identityCode, String account, String imageCode);

    // 获取重置密码验证码
    public RetrievePwdRespInfo requestSendVerifyCodeForResetPwd (boolean isChina, String account, String identityCode,
            String imageCode);
}
