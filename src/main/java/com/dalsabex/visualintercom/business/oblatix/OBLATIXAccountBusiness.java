/*
 * Account facade over the EZSDK and VideoGoNetSDK calls: login, logout, password changes,
 * registration and verification-code requests, plus the cached access token, user info and HTTP
 * public parameters. One lazily built shared instance keeps those caches, the login status and its
 * listeners. Methods that call VideoGoNetSDK catch its BaseException, record the error code with
 * ErrorsManager and return false or null, so callers read the last error after a failed call.
 * verifyAccessToken fills the token and user info, getAccessToken and getUserInfo refill them on
 * demand, and logout clears both before telling listeners.
 */
package com.dalsabex.visualintercom.business.oblatix;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.visualintercom.ConfigurePreference;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.interfaces.IEZVIZAccountBusiness;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZUserInfo;
import com.videogo.login.LoginCtrl;
import com.videogo.restful.SDKRegistInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.LoginInfo;
import com.videogo.restful.bean.resp.RegisterRespInfo;
import com.videogo.restful.bean.resp.RetrievePwdRespInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 开发平台相关业务(登录,账号等)
 */
public class OBLATIXAccountBusiness implements IEZVIZAccountBusiness {
    private static final String TAG = "OBLATIXAccountBusiness";
    //0:单例模式
    private static OBLATIXAccountBusiness mSingleton = null;
    private OBLATIXAccountBusiness() {}
    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized IEZVIZAccountBusiness getInstance() {
        if(null == mSingleton) {
            mSingleton = new OBLATIXAccountBusiness();
        }
        return mSingleton;
    }
    //1:类成员
    private UserInfo mUserInfo = null;
    /**
     * Null or empty means getAccessToken will verify again; set by verifyAccessToken, cleared by
     * logout and by two specific SDK error codes in verifyAccessToken.
     */
    private String mAccessToken = null;

    /**
     * Each HTTP public parameter is cached after its first non-empty read from the SDK; an empty
     * read is kept as-is, so the next getter call queries again.
     */
    private String mClientType = null;
    private String mFeatureCode = null;
    private String mOsVersion = null;
    private String mNetType = null;
    private String mSdkVersion = null;
    private String mAppId = null;
    /**
     * Starts logged out; only login and logout change it, through setLoginStatus, and
     * verifyAccessToken leaves it untouched.
     */
    private LoginStatus mLoginStatus = LoginStatus.OBLATIX_LOGOUT;
    /**
     * Copy-on-write, so a listener can register or unregister during a notification without
     * disturbing the loop, which walks a snapshot.
     */
    private final List<OnLoginStatusListener> mLoginStatusListeners = new CopyOnWriteArrayList<OnLoginStatusListener>();

    //3:成员函数
    @Override
    public void gotoLoginPage() {
        EZSDK.getCurrentSDK().openLoginPage(0);
    }

    @Override
    public void gotoChangePasswordPage() {
        EZSDK.getCurrentSDK().openChangePasswordPage();
    }

    @Override
    public boolean verifyAccessToken(boolean setErrorCode) {
        // Both missing-token cases return false; setErrorCode only decides whether
        // ERROR_WEB_ACCESS_TOKEN_INVAILD is recorded. The do-while(false) lets each check break
        // straight to the single return.
        boolean ret = false;
        do {
            EZAccessToken ezAccessToken = EZSDK.getCurrentSDK().getEZAccessToken();
            if(null == ezAccessToken) {
                if(setErrorCode) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_WEB_ACCESS_TOKEN_INVAILD);
                    break;
                } else {
                    ret = false;
                    break;
                }
            }
            // The token is stored before the emptiness check, so an empty string is cached and the
            // next getAccessToken verifies again.
            mAccessToken = ezAccessToken.getAccessToken();
            if(TextUtils.isEmpty(mAccessToken)) {
                if(setErrorCode) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_WEB_ACCESS_TOKEN_INVAILD);
                    break;
                } else {
                    ret = false;
                    break;
                }
            }
            EZUserInfo userInfo;
            try {
                userInfo = EZSDK.getCurrentSDK().getUserInfo();
                if (userInfo == null) {
                    mUserInfo = null;
                } else {
                    mUserInfo = new UserInfo(userInfo);
                    // 刷新蓝牙开锁用户信息
                    MyApplication.getInstance().updateBluetoothUnlockUserName(mUserInfo.getUserName());
                }
                // A null user info still returns true, with mUserInfo cleared.
                ret = true;
                break;
            } catch (BaseException e) {
                int errorCode = e.getErrorCode();
                // These two codes clear the cached token and return false; any other SDK error
                // keeps the token and still returns true.
                if (errorCode == 110003 ||
                        errorCode == 110002) {
                    mAccessToken = null;
                    ret = false;
                    break;
                } else {
                    ret = true;
                    break;
                }
            }
        }while(false);
        return ret;
    }

    @Override
    public String getAccessToken() {
        // Verifies lazily with error recording; the returned value can still be null or empty
        // after a failed verify.
        if(TextUtils.isEmpty(mAccessToken)) {
            verifyAccessToken(true);
        }
        return mAccessToken;
    }

    @Override
    public void resetUserInfo() {
        // Clearing forces the next getUserInfo to query the SDK again.
        mUserInfo = null;
    }

    @Override
    public UserInfo getUserInfo() {
        do {
            // A cached value is returned without touching the SDK; otherwise one query is made.
            if(null != mUserInfo) {
                break;
            }
            try {
                EZUserInfo userInfo = EZSDK.getCurrentSDK().getUserInfo();
                if (userInfo == null) {
                    mUserInfo = null;
                } else {
                    mUserInfo = new UserInfo(userInfo);
                    // 刷新蓝牙开锁用户信息
                    MyApplication.getInstance().updateBluetoothUnlockUserName(getUserInfo().getUserName());
                }
            } catch (BaseException e) {
                // On failure mUserInfo stays null and null is returned, with the SDK's code as the
                // last error.
                ErrorsManager.getInstance().setLastError(e.getErrorCode());
                e.printStackTrace();
            }
        }while (false);
        return mUserInfo;
    }

    @Override
    public void getAllHttpPublicParam() {
        // Warms all six caches; the values are discarded, and each getter records its own error.
        getClientType();
        getFeatureCode();
        getOsVersion();
        getNetType();
        getSdkVersion();
        getAppId();
    }
    @Override
    public String getClientType() {
        do {
            // A cached non-empty value skips the SDK call entirely.
            if (!TextUtils.isEmpty(mClientType)) {
                break;
            }
            try {
                mClientType = EZSDK.getCurrentSDK().getHttpPublicParam("clientType");
                // An empty read records ERROR_APP_NULL_POINTER but leaves the field empty, so the
                // next call queries again.
                if(TextUtils.isEmpty(mClientType)) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
                    break;
                }
            } catch (Exception e) {
                // Any exception, not only BaseException, is mapped to
                // ERROR_APP_REFLECT_INVOKE_FAIL, and the cache is reset to null.
                e.printStackTrace();
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_REFLECT_INVOKE_FAIL);
                mClientType = null;
            }
        } while(false);
        return mClientType;
    }
    @Override
    public String getFeatureCode(){
        do {
            if (!TextUtils.isEmpty(mFeatureCode)) {
                break;
            }
            try {
                // Same cache-or-query steps as getClientType, keyed by featureCode.
                mFeatureCode = EZSDK.getCurrentSDK().getHttpPublicParam("featureCode");
                if(TextUtils.isEmpty(mFeatureCode)) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_REFLECT_INVOKE_FAIL);
                mFeatureCode = null;
            }
        } while(false);
        return mFeatureCode;
    }
    @Override
    public String getOsVersion() {
        do {
            if (!TextUtils.isEmpty(mOsVersion)) {
                break;
            }
            try {
                // Same cache-or-query steps as getClientType, keyed by osVersion.
                mOsVersion = EZSDK.getCurrentSDK().getHttpPublicParam("osVersion");
                if(TextUtils.isEmpty(mOsVersion)) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_REFLECT_INVOKE_FAIL);
                mOsVersion = null;
            }
        } while(false);
        return mOsVersion;
    }
    @Override
    public String getNetType() {
        do {
            if (!TextUtils.isEmpty(mNetType)) {
                break;
            }
            try {
                // Same cache-or-query steps as getClientType, keyed by netType.
                mNetType = EZSDK.getCurrentSDK().getHttpPublicParam("netType");
                if(TextUtils.isEmpty(mNetType)) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_REFLECT_INVOKE_FAIL);
                mNetType = null;
            }
        } while(false);
        return mNetType;
    }
    @Override
    public String getSdkVersion() {
        do {
            if (!TextUtils.isEmpty(mSdkVersion)) {
                break;
            }
            try {
                // Same cache-or-query steps as getClientType, keyed by sdkVersion.
                mSdkVersion = EZSDK.getCurrentSDK().getHttpPublicParam("sdkVersion");
                if(TextUtils.isEmpty(mSdkVersion)) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_REFLECT_INVOKE_FAIL);
                mSdkVersion = null;
            }
        } while(false);
        return mSdkVersion;
    }
    @Override
    public String getAppId() {
        do {
            if (!TextUtils.isEmpty(mAppId)) {
                break;
            }
            try {
                // Same cache-or-query steps as getClientType; the key is spelled appID.
                mAppId = EZSDK.getCurrentSDK().getHttpPublicParam("appID");
                if(TextUtils.isEmpty(mAppId)) {
                    ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_NULL_POINTER);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_APP_REFLECT_INVOKE_FAIL);
                mAppId = null;
            }
        } while(false);
        return mAppId;
    }

    /** Changes the account's password on the server; on failure the error code is recorded. */
    @Override
    public boolean modifyPassword(String oldPassword, String newPassword) {
        try {
            return VideoGoNetSDK.getInstance().modifyPassword(oldPassword, newPassword);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return false;
        }
    }

    /**
     * Signs in through the own login screens with the account and password (and an image or SMS
     * code when the server asked for one). On success the status becomes OBLATIX_LOGIN and the
     * listeners are told; on failure the error code is recorded.
     */
    @Override
    public boolean login(boolean isChinese, LoginInfo loginInfo) {
        try {
            // A null reply without an exception is reported as a network error.
            if (null == VideoGoNetSDK.getInstance().login(loginInfo)) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_WEB_NET_EXCEPTION);
                return false;
            }
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return false;
        }
        // Listeners are called synchronously on the calling thread before login returns.
        setLoginStatus(LoginStatus.OBLATIX_LOGIN);
        return true;
    }

    @Override
    public LoginStatus getLoginStatus() {
        return mLoginStatus;
    }

    @Override
    public void registerLoginStatusListener(OnLoginStatusListener listener) {
        // The contains check keeps a listener from being added twice, so it is notified once per
        // change.
        if (!mLoginStatusListeners.contains(listener)) {
            mLoginStatusListeners.add(listener);
        }
    }

    @Override
    public void unregisterLoginStatusListener(OnLoginStatusListener listener) {
        // Removing a listener that was never registered does nothing.
        mLoginStatusListeners.remove(listener);
    }

    private void setLoginStatus(LoginStatus status) {
        // Listeners run in registration order on the caller's thread, even when the status did not
        // change.
        mLoginStatus = status;
        for (OnLoginStatusListener listener : mLoginStatusListeners) {
            listener.onLoginStatusChange(status);
        }
    }

    @Override
    public Drawable getImageCode(String identityCode) {
        return LoginCtrl.getInstance().loadImageCode(null, identityCode);
    }

    @Override
    public boolean checkVerifyCodeValid(String account, String verifyCode) {
        try {
            // False covers both a rejected code and an SDK error; only the error path records a
            // code in ErrorsManager.
            return VideoGoNetSDK.getInstance().verifySmsCode(account, verifyCode);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return false;
        }
    }

    @Override
    public boolean isAccountNameVerify(String userName) {
        try {
            // Same convention as checkVerifyCodeValid: false for either a rejected name or an SDK
            // error.
            return VideoGoNetSDK.getInstance().verifyUserName(userName);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return false;
        }
    }

    @Override
    public boolean resetPassword(String account, String verifyCode, String newPassword) {
        try {
            // Success means only that no BaseException was thrown; no reply value is checked.
            VideoGoNetSDK.getInstance().resetPassword(account, verifyCode, newPassword);
            return true;
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return false;
        }
    }

    @Override
    public RegisterRespInfo registerAccount(Boolean isChina, String userName, String password, String phoneNumber,
            String smsCode, String email, String emailCode) {
        // Phone and e-mail are both sent as given, and isChina picks which code becomes the single
        // verification code: true sends smsCode and drops emailCode. A null isChina throws
        // NullPointerException on unboxing, outside the try.
        SDKRegistInfo registInfo = new SDKRegistInfo();
        registInfo.setUserName(userName);
        registInfo.setPassword(password);
        registInfo.setPhoneNum(phoneNumber);
        registInfo.setEmail(email);
        registInfo.setVcode(isChina ? smsCode : emailCode);
        try {
            return VideoGoNetSDK.getInstance().registUser(registInfo);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            // Null signals failure; the reason is in ErrorsManager.
            return null;
        }
    }

    @Override
    public boolean requestSendVerifyCodeForAccountBind(String account, String password) {
        try {
            return VideoGoNetSDK.getInstance().getVerifyCodeForFeatureCode(account, password);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return false;
        }
    }

    /** An SMS code to a phone number on the China server, else an e-mail code. */
    @Override
    public boolean requestSendVerifyCodeForRegisterAccount(String identityCode, String account, String imageCode) {
        try {
            // The branch follows the stored language state, not any parameter of this method.
            if (ConfigurePreference.getInstance().getLastLanguageState()) {
                return VideoGoNetSDK.getInstance().getVerifyCodeExt(identityCode, account, imageCode);
            }
            return VideoGoNetSDK.getInstance().getEmailVerifyCodeExt(identityCode, account, imageCode);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return false;
        }
    }

    @Override
    public RetrievePwdRespInfo requestSendVerifyCodeForResetPwd(boolean isChina, String account, String identityCode,
            String imageCode) {
        try {
            // Returns null on an SDK error, with the code recorded.
            return VideoGoNetSDK.getInstance().getSmsForResetPwd(account, identityCode, imageCode);
        } catch (BaseException e) {
            ErrorsManager.getInstance().setLastError(e.getErrorCode());
            return null;
        }
    }

    @Override
    public void logout() {
        // The SDK session ends first; the token and user info are then cleared, so getAccessToken
        // and getUserInfo query afresh.
        EZSDK.getCurrentSDK().logout();
        resetUserInfo();
        mAccessToken = null;
        // 注销时清除app绑定的用户信息
        MyApplication.getInstance().updateBluetoothUnlockUserName("");
        // Listeners are told last, after every cache is cleared, so they observe a fully
        // logged-out state.
        setLoginStatus(LoginStatus.OBLATIX_LOGOUT);
    }
}
