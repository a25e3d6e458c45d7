/*
 * Builds the SMS code check request for URL, sending the same two CheckSmsCode values as the phone
 * initialisation request but under the keys "account" and "smsCode", after addPublicParams runs.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CheckSmsCode;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 校验短信验证码请求实体
 */
public class VerifySmsCodeReq extends BaseRequest {
	public static final String URL = "/api/user/sms/check";
	public static final String ACCOUNT = "account";
	public static final String SMSCODE = "smsCode";
	private  CheckSmsCode  checkSmsCode;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		addPublicParams(info);
		
		// The field keeps the last CheckSmsCode passed in; an info of any other type returns null
		// instead of nvps.
		if(info instanceof CheckSmsCode){
			checkSmsCode = (CheckSmsCode)info;
			nvps.add(new BasicNameValuePair( ACCOUNT, checkSmsCode.getAccount()));
			nvps.add(new BasicNameValuePair( SMSCODE, checkSmsCode.getSmsCode()));
			return nvps;
		}
		
		return null;
	}
}
