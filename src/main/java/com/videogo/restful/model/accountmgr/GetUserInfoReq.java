/*
 * Builds the form pairs for the user info request, which sends only the public client fields.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取用户信息请求类
 * @Package com.videogo.restful.model.accountmgr
 */
public class GetUserInfoReq extends BaseRequest {
    public static final String URL = "/api/user/get";

    @Override
    public List<NameValuePair> buidParams(BaseInfo baseInfo) {
        addPublicParams(baseInfo);
        return nvps;
    }

}
