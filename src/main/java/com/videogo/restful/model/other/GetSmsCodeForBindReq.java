/*
 * Builds the SMS bind code request, appending the account and password of a GetSmsBind after the
 * public parameters.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetSmsBind;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetSmsCodeForBindReq extends BaseRequest {

	public static final String URL = "/api/other/smsCode/bind";
	private static final String ACCOUNT = "account";
	private static final String PASSWORD = "password";

	private GetSmsBind getSmsBind;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Other BaseInfo types get null, although addPublicParams has already run and added its
		// pairs to nvps.
		if (baseInfo instanceof GetSmsBind) {
			getSmsBind = (GetSmsBind) baseInfo;
			nvps.add(new BasicNameValuePair(ACCOUNT, getSmsBind.getAccount()));
			// The password is sent as getPassword returns it; no transformation happens here.
			nvps.add(new BasicNameValuePair(PASSWORD, getSmsBind.getPassword()));
			return nvps;
		}
		return null;
	}

}
