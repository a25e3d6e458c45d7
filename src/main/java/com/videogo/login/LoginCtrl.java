/*
 * Builds login and OAuth-bind requests and hands them to the network SDK or the REST helper. A
 * lazily created singleton reads the SDK instance and the device hardware code and name once; the
 * short overloads pass those as featureCode and cuName. Each full overload fills a LoginInfo the
 * same way: with no OAuth value in LocalInfo the password is MD5-hashed, otherwise the raw
 * password and the OAuth value are sent. Some short overloads update LocalInfo flags after a
 * non-null result, and loadImageCode fetches a verification image as a Drawable.
 */
package com.videogo.login;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.videogo.restful.RestfulUtils;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.GetImageCode;
import com.videogo.restful.bean.req.LoginInfo;
import com.videogo.restful.bean.req.OAuthBind;
import com.videogo.restful.bean.resp.UserDto;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.other.GetImageCodeReq;
import com.videogo.restful.model.other.GetImageCodeResp;
import com.videogo.restful.model.social.OAuthBindReq;
import com.videogo.restful.model.social.OAuthBindResp;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;

import java.io.IOException;
import java.io.InputStream;

public class LoginCtrl {
    private VideoGoNetSDK mVideoGoNetSDK = null;
    // 硬件码
    private String mHardwareCode = null;
    private String mHardwareName = null;
    private static LoginCtrl mLoginCtrl = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * hardware code and name read by the constructor are captured only once for the life of the
     * process.
     */
    public static LoginCtrl getInstance() {
        if (mLoginCtrl == null) {
            mLoginCtrl = new LoginCtrl();
        }
        return mLoginCtrl;
    }

    /**
     * Hardware code and name are read here once and reused by every short overload as featureCode
     * and cuName.
     */
    private LoginCtrl() {
        mVideoGoNetSDK = VideoGoNetSDK.getInstance();
        mHardwareCode = LocalInfo.getInstance().getHardwareCode();
        LogUtil.debugLog("mHardwareCode =", mHardwareCode);

        mHardwareName = LocalInfo.getInstance().getHardwareName();
        LogUtil.debugLog("mHardwareName =", mHardwareName);
    }

    /**
     * <p>
     * login异常或者校验码的情况下调用
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @return
     * @throws VideoGoNetSDKException
     */
    public String login(String userName, String password, String checkCode)
            throws VideoGoNetSDKException {
        // Sends an empty checkFeatureCode with the stored hardware values. Only a non-null session
        // clears the logout flag and sets the next-play prompt; if the SDK throws, neither flag
        // changes.
        String session = login(userName, password, checkCode, "",
                mHardwareCode, mHardwareName);
        if (null != session) {
            LocalInfo.getInstance().setLogout(false);
            LocalInfo.getInstance().setNextPlayPrompt(true);
        }
        return session;
    }

    /**
     * <p>
     * login异常或者校验码的情况下调用
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @param checkFeatureCode 安全码校验码
     * @param featureCode      硬件码
     * @param cuName           硬件名以前的客户端名
     * @return
     * @throws VideoGoNetSDKException
     */
    public String login(String userName, String password, String checkCode,
                        String checkFeatureCode, String featureCode, String cuName)
            throws VideoGoNetSDKException {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setAccount(userName);
        // 第三方登录
        String oAuth = LocalInfo.getInstance().getOAuth();
        // isEmpty is true for both null and "", so either case counts as a platform login and the
        // password is MD5-hashed; any other value sends the password unchanged along with the
        // OAuth value.
        if (TextUtils.isEmpty(oAuth)) {// 平台登录
            loginInfo.setPassword(MD5Util.md5Crypto(password));
        } else {// 第三方登录
            loginInfo.setPassword(password);
            loginInfo.setOAuth(oAuth);
        }
        loginInfo.setFeatureCode(featureCode);
        loginInfo.setSmCode(checkFeatureCode);
        loginInfo.setCuName(cuName);
        loginInfo.setImageCode(checkCode);
        // Returns the SDK result as is and changes no LocalInfo state; state updates happen only
        // in the wrapping overloads.
        return mVideoGoNetSDK.login(loginInfo);
    }

    /**
     * <p>
     * 调用login,并返回UserDto
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @return
     * @throws VideoGoNetSDKException
     */
    public UserDto loginForUserDto(String userName, String password,
                                   String checkCode) throws VideoGoNetSDKException {
        // Delegates with an empty checkFeatureCode, so the LocalInfo updates of the four-argument
        // overload apply here too.
        UserDto userDto = loginForUserDto(userName, password, checkCode, "");
        return userDto;
    }

    /**
     * <p>
     * login异常或者校验码的情况下调用
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @param checkFeatureCode 校验码
     * @return
     * @throws VideoGoNetSDKException
     */
    public UserDto loginForUserDto(String userName, String password,
                                   String checkCode, String checkFeatureCode) throws VideoGoNetSDKException {
        // On a non-null result, besides the two flags, stores the returned index code via
        // setLoginInfo with null for the other two arguments.
        UserDto userDto = loginForUserDto(userName, password, checkCode,
                checkFeatureCode, mHardwareCode, mHardwareName);
        if (userDto != null) {
            LocalInfo.getInstance().setLogout(false);
            LocalInfo.getInstance().setNextPlayPrompt(true);
            // 设置用户名、密码、登陆结果
            LocalInfo.getInstance().setLoginInfo(userDto.getIndexCode(), null,
                    null);
        }
        return userDto;
    }

    /**
     * <p>
     * login异常或者校验码的情况下调用
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @param checkFeatureCode 校验码
     * @param featureCode
     * @param cuName
     * @return
     * @throws VideoGoNetSDKException
     */
    public UserDto loginForUserDto(String userName, String password,
                                   String checkCode, String checkFeatureCode, String featureCode,
                                   String cuName) throws VideoGoNetSDKException {
        // Builds the request with the same password and OAuth rule as the session login, but asks
        // the SDK for a full UserDto instead of a session string.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setAccount(userName);
        // 第三方登录
        String oAuth = LocalInfo.getInstance().getOAuth();
        if (TextUtils.isEmpty(oAuth)) {// 平台登录
            loginInfo.setPassword(MD5Util.md5Crypto(password));
        } else {// 第三方登录
            loginInfo.setPassword(password);
            loginInfo.setOAuth(oAuth);
        }
        loginInfo.setFeatureCode(featureCode);
        loginInfo.setSmCode(checkFeatureCode);
        loginInfo.setCuName(cuName);
        loginInfo.setImageCode(checkCode);
        return mVideoGoNetSDK.loginForUserDto(loginInfo);
    }

    /**
     * <p>
     * exception异常或者校验码的情况下调用
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @return
     * @throws VideoGoNetSDKException
     */
    public String exceptionLogin(String userName, String password,
                                 String checkCode) throws VideoGoNetSDKException {
        // Unlike the three-argument login, only the logout flag is cleared on success; the
        // next-play prompt is not set.
        String session = exceptionLogin(userName, password, checkCode, "",
                mHardwareCode, mHardwareName);
        if (null != session) {
            LocalInfo.getInstance().setLogout(false);
        }
        return session;
    }

    /**
     * <p>
     * exception异常或者校验码的情况下调用
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @param checkFeatureCode
     * @param featureCode
     * @param cuName
     * @return
     * @throws VideoGoNetSDKException
     */
    public String exceptionLogin(String userName, String password,
                                 String checkCode, String checkFeatureCode, String featureCode,
                                 String cuName) throws VideoGoNetSDKException {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setAccount(userName);
        // 第三方登录
        String oAuth = LocalInfo.getInstance().getOAuth();
        if (TextUtils.isEmpty(oAuth)) {// 平台登录
            loginInfo.setPassword(MD5Util.md5Crypto(password));
        } else {// 第三方登录
            loginInfo.setPassword(password);
            loginInfo.setOAuth(oAuth);
        }
        loginInfo.setFeatureCode(featureCode);
        loginInfo.setSmCode(checkFeatureCode);
        loginInfo.setCuName(cuName);
        loginInfo.setImageCode(checkCode);
        // Same LoginInfo as the other full overloads, sent through the SDK's exceptionLogin call,
        // and its result is returned without touching LocalInfo.
        return mVideoGoNetSDK.exceptionLogin(loginInfo);
    }

    /**
     * <p>
     * 带硬件信息登录
     * </p>
     *
     * @param userName
     * @param password
     * @param checkCode
     * @param checkFeatureCode
     * @return
     * @throws VideoGoNetSDKException
     */
    public String login(String userName, String password, String checkCode,
                        String checkFeatureCode) throws VideoGoNetSDKException {
        // Passes the caller's checkFeatureCode with the stored hardware values but, unlike the
        // three-argument login, makes no LocalInfo changes on success.
        String session = login(userName, password, checkCode, checkFeatureCode,
                mHardwareCode, mHardwareName);
        return session;
    }

    /**
     * <p>
     * 第三方登录
     * </p>
     *
     * @param userName
     * @param password
     * @param oAuth
     * @param oAuthId
     * @param oAuthAccToken
     * @throws VideoGoNetSDKException
     */
    public boolean oAuthBind(String userName, String password, String oAuth,
                             String oAuthId, String oAuthAccToken) throws VideoGoNetSDKException {
        // The password is always MD5-hashed here, whatever OAuth value LocalInfo holds, because
        // the bind targets the platform account.
        OAuthBind oAuthBind = new OAuthBind();
        oAuthBind.setUserName(userName);
        oAuthBind.setPassword(MD5Util.md5Crypto(password));
        oAuthBind.setOAuth(oAuth);
        oAuthBind.setOAuthId(oAuthId);
        oAuthBind.setOAuthAccToken(oAuthAccToken);

        // Posts the bind parameters to the social bind path. The result is true whenever postData
        // returns a non-null response, and SDK exceptions propagate to the caller.
        OAuthBindResp oAuthBindResp = (OAuthBindResp) RestfulUtils
                .getInstance().postData(
                        new OAuthBindReq().buidParams(oAuthBind),
                        "/api/social/oauth/bind", new OAuthBindResp());
        return oAuthBindResp != null;
    }

    /**
     * <p>
     * 获取验证码图片
     * </p>
     *
     * @param hostAddr
     * @param userName
     * @return
     */
    public Drawable loadImageCode(String hostAddr, String userName) {
        // The user name is sent as the index code that the verification image is requested for.
        GetImageCode getImageCode = new GetImageCode();
        getImageCode.setIndexCode(userName);
        InputStream inputStream = null;
        Drawable drawable = null;
        try {
            // postData's result for this response type is cast to an InputStream, which
            // createFromStream decodes into a Drawable.
            inputStream = (InputStream) RestfulUtils.getInstance().postData(
                    new GetImageCodeReq().buidParams(getImageCode),
                    "/checkcodeServlet", new GetImageCodeResp());
            drawable = Drawable.createFromStream(inputStream, "image.png");
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case once it has been obtained, including when
            // decoding fails.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the request failed, and it may also be null when the stream could not be
        // decoded as an image.
        return drawable;
    }
}
