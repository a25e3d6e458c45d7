/*
 * Builds the registration parameters from a RegistInfo. After the public parameters it adds the
 * account, contact, SMS code, feature code, OAuth and referral fields unconditionally. It adds
 * areaId and regType only when they are above 0. Input that is not a RegistInfo returns null.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.RegistInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterReq extends BaseRequest {

	public static final String URL = "/api/user/regist";

	private static final String REG_USERNAME = "userName";
	private static final String REG_PASSWORD = "password";
	private static final String REG_USERTYPE = "userType";
	private static final String REG_EMAIL = "email";
	private static final String REG_CONTACT = "contact";
	private static final String REG_DOMICILE = "domicile";
	private static final String REG_PHONENO = "phoneNumber";
	private static final String REG_SMSCODE = "smsCode";
	private static final String REG_COMPANAY_ADDR = "companyAddress";
	private static final String REG_FIXEDPHONE = "fixedPhone";
	private static final String REG_ENABLE_FEATURECODE = "enableFeatureCode";
	private static final String REG_FEATRUECODE = "featureCode";
	private static final String REG_CUNAME = "cuName";
	private static final String OAUTH = "oAuth";
	private static final String OAUTHID = "oAuthId";
	private static final String OAUTHACCTOKEN = "oAuthAccToken";
	private static final String AREAID = "areaId";
	private static final String REG_TYPE = "regType";
	private static final String REFERRALS = "referrals";

	/**
	 * Keeps the last RegistInfo given to buidParams and is overwritten on each matching call.
	 */
	private RegistInfo regInfo;

	@Override
	public List<NameValuePair> buidParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);

		if (baseInfo instanceof RegistInfo) {
			regInfo = (RegistInfo) baseInfo;
			// These fields are added whatever their values, so a null getter result still puts its
			// key into the list.
			nvps.add(new BasicNameValuePair(REG_USERNAME, regInfo
					.getUserName()));
			nvps.add(new BasicNameValuePair(REG_PASSWORD, regInfo
					.getPassword()));
			// Numeric fields are turned into text with String.valueOf, so a userType of 1 is sent
			// as "1".
			nvps.add(new BasicNameValuePair(REG_USERTYPE, String
					.valueOf(regInfo.getUserType())));
			nvps.add(new BasicNameValuePair(REG_EMAIL, regInfo.getEmail()));
			nvps.add(new BasicNameValuePair(REG_CONTACT, regInfo.getContact()));
			nvps.add(new BasicNameValuePair(REG_DOMICILE, regInfo.getDomicile()));
			nvps.add(new BasicNameValuePair(REG_PHONENO, regInfo
					.getPhoneNumber()));
			nvps.add(new BasicNameValuePair(REG_SMSCODE, regInfo.getSmsCode()));
			nvps.add(new BasicNameValuePair(REG_COMPANAY_ADDR, regInfo
					.getCompanyAddress()));
			nvps.add(new BasicNameValuePair(REG_FIXEDPHONE, regInfo
					.getFixedPhone()));
			// enableFeatureCode is also converted with String.valueOf before it is added.
			nvps.add(new BasicNameValuePair(REG_ENABLE_FEATURECODE, String
					.valueOf(regInfo.getEnableFeatureCode())));
			nvps.add(new BasicNameValuePair(REG_FEATRUECODE, regInfo
					.getFeatureCode()));
			nvps.add(new BasicNameValuePair(REG_CUNAME, regInfo.getCuName()));
			nvps.add(new BasicNameValuePair(OAUTH, regInfo.getOAuth()));
			nvps.add(new BasicNameValuePair(OAUTHID, regInfo.getOAuthId()));
			nvps.add(new BasicNameValuePair(OAUTHACCTOKEN, regInfo
					.getOAuthAccToken()));
			nvps.add(new BasicNameValuePair(REFERRALS, regInfo.getReferrals()));
			// areaId is left out entirely when it is 0 or negative, so an areaId of 0 sends no
			// areaId key at all, while an areaId of 3 sends "3".
			if (regInfo.getAreaId() > 0) {
				nvps.add(new BasicNameValuePair(AREAID, String.valueOf(regInfo.getAreaId())));
			}
			// regType follows the same rule: only values above 0 produce a regType key.
			if (regInfo.getRegType() > 0) {
				nvps.add(new BasicNameValuePair(REG_TYPE, String.valueOf(regInfo.getRegType())));
			}

			return nvps;
		}

		// Reached for any BaseInfo that is not a RegistInfo, after addPublicParams has already run
		// for it.
		return null;
	}
}
