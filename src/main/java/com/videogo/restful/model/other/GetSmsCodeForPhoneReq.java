/*
 * Builds the phone SMS code request, appending a GetPhoneSmsRegister's number under the key phone
 * after the public parameters.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetPhoneSmsRegister;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetSmsCodeForPhoneReq extends BaseRequest {
	public static final String URL = "/api/other/smsCode/initPhone";
	private static final String PHONENUMBER = "phone";

	/**
	 * Holds the last GetPhoneSmsRegister given to buidParams.
	 */
	private GetPhoneSmsRegister getSmsRegister;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Other BaseInfo types get null, after addPublicParams has already filled nvps.
		if (baseInfo instanceof GetPhoneSmsRegister) {
			getSmsRegister = (GetPhoneSmsRegister) baseInfo;
			nvps.add(new BasicNameValuePair(PHONENUMBER, getSmsRegister
					.getPhoneNumber()));
			return nvps;
		}
		return null;
	}

}
