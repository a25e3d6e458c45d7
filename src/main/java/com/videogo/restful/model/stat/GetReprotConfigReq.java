/*
 * Request for the reporting configuration at URL; it sends only the shared public parameters added
 * by the base class.
 */
package com.videogo.restful.model.stat;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 获取上报配置信息 - 请求体
 */
public class GetReprotConfigReq extends BaseRequest{

	public static final String URL = "/api/gather/config";

	@Override
	public List<NameValuePair> buidParams(BaseInfo paramsObj) {

        // Any BaseInfo, or null if the base method accepts it, is handed straight to
        // addPublicParams, since no fields of its own are read.
        addPublicParams(paramsObj);
		return nvps;
	}

}
