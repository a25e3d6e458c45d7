/*
 * Builds the parameters for the square top-list request, which sends only the public parameters
 * added by the base request.
 */
package com.videogo.restful.model.vod;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetSquareTopListReq extends BaseRequest{
	
	public static final String URL = "/api/square/toplist";
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		super.addPublicParams(info);
		return nvps;
	}
}
