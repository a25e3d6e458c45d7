/*
 * Builds the config list request for /api/config/list, carrying only the public parameters that
 * addPublicParams puts into nvps.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetConfigListReq extends BaseRequest {

	public static final String URL = "/api/config/list";
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		return nvps;
	}

}
