/*
 * Builds the form parameters for the push rule configuration request sent to URL. The shared
 * public parameters come first, then device type, token, user name, app type, sub-serial and the
 * rule string from a PushRuleConfig bean, in that order.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.push.PushRuleConfig;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConfigPushRuleReq extends BaseRequest {
	public static final String URL = "/api/push/rule/config";
	
	private static final String DEVICE_TYPE = "deviceType";
	private static final String TOKEN = "token";
	private static final String USER_NAME = "userName";
	private static final String APP_TYPE = "appType";
	private static final String SUB_SERIAL = "subSerial";
	private static final String RULE = "rule";
	
	private PushRuleConfig pushRuleConfig;
	
	public ConfigPushRuleReq(){
	}

	@Override
	public List<NameValuePair> buidParams(BaseInfo info){
		// addPublicParams runs before the type check, so it is invoked even when info is not a
		// PushRuleConfig and null is returned.
		this.addPublicParams(info);
		
		if (info instanceof PushRuleConfig) {
			pushRuleConfig = (PushRuleConfig)info;
	
			// deviceType is converted with String.valueOf; the other values are passed exactly as
			// the bean returns them.
			nvps.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(pushRuleConfig.getDeviceType())));
			nvps.add(new BasicNameValuePair(TOKEN, pushRuleConfig.getToken()));
			nvps.add(new BasicNameValuePair(USER_NAME, pushRuleConfig.getUserName()));
			nvps.add(new BasicNameValuePair(APP_TYPE, pushRuleConfig.getAppType()));
			nvps.add(new BasicNameValuePair(SUB_SERIAL, pushRuleConfig.getSubSerial()));
			nvps.add(new BasicNameValuePair(RULE, pushRuleConfig.getRule()));
		}
		else {
			return null;
		}
		
		return nvps;
	}
}
