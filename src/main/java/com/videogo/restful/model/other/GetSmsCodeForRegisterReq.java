/*
 * Builds the SMS registration code request, appending phoneNumber, identyCode and imageCode from a
 * GetSmsRegister after the public parameters.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetSmsRegister;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetSmsCodeForRegisterReq extends BaseRequest {
	public static final String URL = "/api/other/smsCode/regist";
	/**
	 * The key here is phoneNumber, whereas the phone SMS request sends its number under phone.
	 */
	private static final String PHONENUMBER = "phoneNumber";
	private static final String IDENTYCODE = "identyCode";
	private static final String IMAGECODE = "imageCode";

	private GetSmsRegister getSmsRegister;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Other BaseInfo types get null, after addPublicParams has already added its pairs.
		if (baseInfo instanceof GetSmsRegister) {
			getSmsRegister = (GetSmsRegister) baseInfo;
			nvps.add(new BasicNameValuePair(PHONENUMBER, getSmsRegister
					.getPhoneNumber()));
			nvps.add(new BasicNameValuePair(IDENTYCODE, getSmsRegister
					.getIdentyCode()));
			nvps.add(new BasicNameValuePair(IMAGECODE, getSmsRegister
					.getImageCode()));
			return nvps;
		}
		return null;
	}

}
