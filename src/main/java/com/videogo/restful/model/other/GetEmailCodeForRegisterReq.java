/*
 * Builds the email registration code request, appending the email, identyCode and imageCode of a
 * GetEmailRegister after the public parameters.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetEmailRegister;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetEmailCodeForRegisterReq extends BaseRequest {
	public static final String URL = "/api/other/email/regist";
	private static final String EMAIL = "email";
	private static final String IDENTYCODE = "identyCode";
	private static final String IMAGECODE = "imageCode";

	private GetEmailRegister getEmailRegister;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Unlike the other request builders here, the cast has no instanceof guard, so baseInfo
		// must be a GetEmailRegister or a ClassCastException is thrown.
		getEmailRegister = (GetEmailRegister) baseInfo;
		nvps.add(new BasicNameValuePair(EMAIL, getEmailRegister.getEmail()));
		nvps.add(new BasicNameValuePair(IDENTYCODE, getEmailRegister
				.getIdentyCode()));
		nvps.add(new BasicNameValuePair(IMAGECODE, getEmailRegister
				.getImageCode()));
		return nvps;
	}

}
