/*
 * Builds the parameters for binding an OAuth account: the oAuth, oAuthId and oAuthAccToken values
 * together with a user name and password, all copied from an OAuthBind.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.OAuthBind;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * OAuth账号绑定vg
 * 
 */
public class OAuthBindReq extends BaseRequest
{
    public static final String URL = "/api/social/oauth/bind";
    private static final String OAUTH = "oAuth";
    private static final String OAUTHID = "oAuthId";
    private static final String OAUTHACCTOKEN = "oAuthAccToken";
    private static final String USERNAME = "userName";
    private static final String PASSWORD = "password";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo)
    {
        // Null comes back when the argument is not an OAuthBind, although addPublicParams has by
        // then already filled the inherited list.
        List<NameValuePair> nvps = null;
        addPublicParams(baseInfo);
        if (baseInfo instanceof OAuthBind)
        {
            OAuthBind oAuthBind = (OAuthBind) baseInfo;
            // Each value is added exactly as given, password included, in a fixed order after the
            // public parameters.
            this.nvps.add(new BasicNameValuePair(OAUTH, oAuthBind.getOAuth()));
            this.nvps.add(new BasicNameValuePair(OAUTHID, oAuthBind.getOAuthId()));
            this.nvps.add(new BasicNameValuePair(OAUTHACCTOKEN, oAuthBind.getOAuthAccToken()));
            this.nvps.add(new BasicNameValuePair(USERNAME, oAuthBind.getUserName()));
            this.nvps.add(new BasicNameValuePair(PASSWORD, oAuthBind.getPassword()));
            nvps = this.nvps;
        }
        return nvps;
    }
}
