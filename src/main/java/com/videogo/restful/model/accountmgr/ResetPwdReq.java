/*
 * Builds the password reset parameters from a ResetPwdInfo: the public parameters plus account,
 * smsCode and newPassword. Unlike ModifyPwdReq, it sends an SMS code where that class sends the
 * old password.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.ResetPwdInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ResetPwdReq extends BaseRequest {
	public static final String URL = "/api/user/password/reset";
	public static final String ACCOUNT = "account";
	public static final String SMSCODE = "smsCode";
	public static final String NEWPWD = "newPassword";

	ResetPwdInfo resetPwdInfo;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Input that is not a ResetPwdInfo returns null after the public parameters have already
		// been added.
		if (baseInfo instanceof ResetPwdInfo) {
			resetPwdInfo = (ResetPwdInfo) baseInfo;
			nvps.add(new BasicNameValuePair(ACCOUNT, resetPwdInfo.getAccount()));
			nvps.add(new BasicNameValuePair(SMSCODE, resetPwdInfo.getSmsCode()));
			nvps.add(new BasicNameValuePair(NEWPWD, resetPwdInfo
					.getNewPassword()));
			return nvps;
		}
		return null;
	}

}
