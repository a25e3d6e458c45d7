/*
 * Builds the profile update parameters from a ModifyUserInfo by appending eight profile fields
 * after the public parameters. A BaseInfo of any other type gets null, although addPublicParams
 * has already run for it.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.ModifyUserInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyUserInfoReq extends BaseRequest {
	public static final String URL = "/api/user/update";
	/**
	 * The nickname is sent under the key homeTitle, the same key that LoginResp reads into the
	 * UserDto.
	 */
	public static final String NICKNAME = "homeTitle";
	public static final String LOCATION = "location";
	public static final String CATEGORY = "category";
	public static final String PHONE = "phone";
	public static final String CONTACT = "contact";
	public static final String EMAIL = "email";
	public static final String COMPANYADDRESS = "companyAddress";
	public static final String FIXEDPHONE = "fixedPhone";
	
	/**
	 * Keeps the last ModifyUserInfo given to buidParams and is overwritten on each matching call.
	 */
	private ModifyUserInfo modifyUserInfo;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		
		if (baseInfo instanceof ModifyUserInfo) {
			modifyUserInfo = (ModifyUserInfo) baseInfo;
			
			// Every field is added whatever its getter returns, so all eight keys are always
			// present. Their order follows these lines, not the order of the constant
			// declarations.
			nvps.add(new BasicNameValuePair(CONTACT, modifyUserInfo.getContact()));
			nvps.add(new BasicNameValuePair(NICKNAME, modifyUserInfo.getNickName()));
			nvps.add(new BasicNameValuePair(LOCATION, modifyUserInfo.getLocation()));
			
			// category goes through String.valueOf, so a category of 2 is sent as "2".
			nvps.add(new BasicNameValuePair(CATEGORY, String.valueOf(modifyUserInfo.getCategory())));
			nvps.add(new BasicNameValuePair(PHONE, modifyUserInfo.getPhone()));
			nvps.add(new BasicNameValuePair(EMAIL, modifyUserInfo.getEmail()));
			nvps.add(new BasicNameValuePair(COMPANYADDRESS, modifyUserInfo.getCompanyAddress()));
			nvps.add(new BasicNameValuePair(FIXEDPHONE, modifyUserInfo.getFixedPhone()));

			return nvps;
		}
		return null;
	}
}
