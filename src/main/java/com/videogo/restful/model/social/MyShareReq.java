/*
 * Sends only the public parameters added by addPublicParams and returns the inherited list; no
 * request-specific fields are needed.
 */
package com.videogo.restful.model.social;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 查询我的分享
 * 
 */
public class MyShareReq extends BaseRequest
{
    public static final String URL = "/api/social/camera/share/myShare";

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		return nvps;
	}

}
