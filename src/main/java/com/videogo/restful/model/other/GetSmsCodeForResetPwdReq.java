/*
 * Builds the form parameters for the reset-password SMS code request sent to URL. The shared
 * public parameters come first, then the account, identyCode and imageCode taken from a
 * GetSmsResetPwd bean.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetSmsResetPwd;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetSmsCodeForResetPwdReq extends BaseRequest{	
	public static final String URL = "/api/other/smsCode/reset";
	
	private static final String ACCOUNT = "account";
	private static final String IDENTYCODE = "identyCode";
	private static final String IMAGECODE = "imageCode";
	
	private GetSmsResetPwd getSmsRestPwd;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo info){
		super.addPublicParams(info);

		// Any other BaseInfo type yields null instead of a list, so callers must check for null
		// before sending.
		if (info instanceof GetSmsResetPwd) {
			getSmsRestPwd = (GetSmsResetPwd)info;
	
			nvps.add(new BasicNameValuePair(ACCOUNT, getSmsRestPwd.getAccount()));
			nvps.add(new BasicNameValuePair(IDENTYCODE, getSmsRestPwd.getIdentyCode()));
			nvps.add(new BasicNameValuePair(IMAGECODE, getSmsRestPwd.getImageCode()));
		}
		else {
			return null;
		}
		
		return nvps;
	}
}
