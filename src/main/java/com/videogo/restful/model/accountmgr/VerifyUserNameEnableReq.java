/*
 * Builds the user name check request for URL: addPublicParams runs first, then the name from a
 * UserNameEableInfo is added to nvps under "userName".
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.UserNameEableInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerifyUserNameEnableReq extends BaseRequest {
	public static final String URL = "/api/user/verify";
	public static final String USERNAME = "userName";
	UserNameEableInfo userNameEableInfo;
	@Override
	public List<NameValuePair> buidParams(BaseInfo info) {
		addPublicParams(info);
		// Other BaseInfo types return null; the field keeps the last matching info.
		if(info instanceof UserNameEableInfo){
			userNameEableInfo = (UserNameEableInfo)info;
			nvps.add(new BasicNameValuePair( USERNAME, userNameEableInfo.getUserName()));
			return nvps;
		}
		return null;
	}
}
