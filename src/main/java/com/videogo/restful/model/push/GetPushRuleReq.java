/*
 * Builds the form parameters for reading a device's push rule. The shared public parameters come
 * first, then device type, token, user name, app type and sub-serial from a PushRuleGet bean. It
 * posts to the same path as ConfigPushRuleReq but sends no rule value.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.push.PushRuleGet;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetPushRuleReq extends BaseRequest {
	public static final String URL = "/api/push/rule/config";
	
	private static final String DEVICE_TYPE = "deviceType";
	private static final String TOKEN = "token";
	private static final String USER_NAME = "userName";
	private static final String APP_TYPE = "appType";
	private static final String SUB_SERIAL = "subSerial";
	
	private PushRuleGet pushRuleGet;
	
	public GetPushRuleReq(){
	}

	@Override
	public List<NameValuePair> buidParams(BaseInfo info){
		this.addPublicParams(info);
		
		// For any other BaseInfo type, null is returned instead of the parameter list.
		if (info instanceof PushRuleGet) {
			pushRuleGet = (PushRuleGet)info;
	
			nvps.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(pushRuleGet.getDeviceType())));
			nvps.add(new BasicNameValuePair(TOKEN, pushRuleGet.getToken()));
			nvps.add(new BasicNameValuePair(USER_NAME, pushRuleGet.getUserName()));
			nvps.add(new BasicNameValuePair(APP_TYPE, pushRuleGet.getAppType()));
			nvps.add(new BasicNameValuePair(SUB_SERIAL, pushRuleGet.getSubSerial()));
		}
		else {
			return null;
		}
		
		return nvps;
	}
}
