/*
 * Builds the password change parameters: the public parameters first, then oldPassword and
 * newPassword taken from a ModifyPwdInfo.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.ModifyPwdInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyPwdReq extends BaseRequest {
	public static final String URL = "/api/user/password/modify";
	public static final String OLDPWD = "oldPassword";
	public static final String NEWPWD = "newPassword";

	/**
	 * Holds the last ModifyPwdInfo given to buidParams and is overwritten on each matching call.
	 */
	ModifyPwdInfo modifyPwdInfo;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// Any other BaseInfo type gets null back, even though addPublicParams has already run for
		// it.
		if (baseInfo instanceof ModifyPwdInfo) {
			modifyPwdInfo = (ModifyPwdInfo) baseInfo;
			nvps.add(new BasicNameValuePair(OLDPWD, modifyPwdInfo
					.getOldPassword()));
			nvps.add(new BasicNameValuePair(NEWPWD, modifyPwdInfo
					.getNewPassword()));
			return nvps;
		}
		return null;
	}

}
