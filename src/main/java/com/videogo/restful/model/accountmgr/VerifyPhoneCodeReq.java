/*
 * Builds the form parameters for the phone initialisation request at URL: addPublicParams runs
 * first, then the account from a CheckSmsCode goes under "phone" and its SMS code under
 * "checkcode".
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.CheckSmsCode;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerifyPhoneCodeReq extends BaseRequest {
	public static final String URL = "/api/user/initPhone";
	public static final String ACCOUNT = "phone";
	public static final String SMSCODE = "checkcode";
	private  CheckSmsCode  checkSmsCode;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		addPublicParams(info);
		
		// Any other BaseInfo type returns null, after addPublicParams has already run on it; a
		// matching one is also kept in the checkSmsCode field.
		if(info instanceof CheckSmsCode){
			checkSmsCode = (CheckSmsCode)info;
			nvps.add(new BasicNameValuePair( ACCOUNT, checkSmsCode.getAccount()));
			nvps.add(new BasicNameValuePair( SMSCODE, checkSmsCode.getSmsCode()));
			return nvps;
		}
		
		return null;
	}
}
