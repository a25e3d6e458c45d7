/*
 * Builds the login form pairs: the six public fields, then seven login fields taken from a
 * LoginInfo input. Any other input returns null, although the public pairs have already been added
 * to nvps.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.LoginInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录请求类
 * @Package com.videogo.restful.model.accountmgr
 */
public class LoginReq extends BaseRequest {
    public static final String URL = "/api/user/login";
    private static final String LOGIN_ACCOUNT = "account";
    private static final String LOGIN_PWD = "password";
    private static final String LOGIN_IMAGECODE = "imageCode";
    private static final String LOGIN_FEATURECODE = "featureCode";
    private static final String LOGIN_SMSCODE = "smCode";
    private static final String LOGIN_CUNAME = "cuName";
    private static final String LOGIN_OAUTH = "oAuth";
    /**
     * Package-private; holds the input of the most recent build that returned pairs.
     */
    LoginInfo loginInfo;
    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        // Only a LoginInfo input gets the login fields; any other type ends with the null return
        // below.
        if (baseInfo instanceof LoginInfo) {
            loginInfo = (LoginInfo) baseInfo;
            // All seven keys are always added in this order, even when a getter returns null, so
            // empty options such as the image code are sent with null values.
            nvps.add(new BasicNameValuePair(LOGIN_ACCOUNT, loginInfo.getAccount()));
            nvps.add(new BasicNameValuePair(LOGIN_PWD, loginInfo.getPassword()));
            nvps.add(new BasicNameValuePair(LOGIN_IMAGECODE, loginInfo.getImageCode()));
            nvps.add(new BasicNameValuePair(LOGIN_FEATURECODE, loginInfo.getFeatureCode()));
            nvps.add(new BasicNameValuePair(LOGIN_SMSCODE, loginInfo.getSmCode()));
            nvps.add(new BasicNameValuePair(LOGIN_CUNAME, loginInfo.getCuName()));
            nvps.add(new BasicNameValuePair(LOGIN_OAUTH, loginInfo.getOAuth()));
            return nvps;
        }
        return null;
    }
}
