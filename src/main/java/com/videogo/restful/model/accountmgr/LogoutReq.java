/*
 * Builds the logout request parameters: only the shared public parameters that addPublicParams
 * adds, returned in the inherited nvps list.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class LogoutReq extends BaseRequest {
	public static final String URL = "/api/user/logout" ;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);


		return nvps;
	}

}
