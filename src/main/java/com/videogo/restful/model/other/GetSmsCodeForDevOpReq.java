/*
 * Builds the device operation SMS code request, which carries only the public parameters that
 * addPublicParams places in nvps.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;

public class GetSmsCodeForDevOpReq extends BaseRequest {
	public static final String URL = "/api/other/smsCode/deviceOp";

	public GetSmsCodeForDevOpReq() {
		super();
	}

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		return nvps;
	}
}
