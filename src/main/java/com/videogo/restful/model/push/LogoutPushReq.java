/*
 * Builds the form parameters for logging out of push. The shared public parameters come first,
 * then device type, token, user name and app type from a PushLogout bean.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.push.PushLogout;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LogoutPushReq extends BaseRequest {
	public static final String URL = "/api/push/logout";
	
	private static final String DEVICE_TYPE = "deviceType";
	private static final String TOKEN = "token";
	private static final String USER_NAME = "userName";
	private static final String APP_TYPE = "appType";
	
	private PushLogout pushLogout;
	
	public LogoutPushReq(){
	}

	@Override
	public List<NameValuePair> buidParams(BaseInfo info){
		// Public parameters are added before the type check, and a non-PushLogout argument still
		// returns null afterwards.
		this.addPublicParams(info);
		
		if (info instanceof PushLogout) {
			pushLogout = (PushLogout)info;
	
			// Only deviceType needs String.valueOf; token, user name and app type are passed
			// through unchanged.
			nvps.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(pushLogout.getDeviceType())));
			nvps.add(new BasicNameValuePair(TOKEN, pushLogout.getToken()));
			nvps.add(new BasicNameValuePair(USER_NAME, pushLogout.getUserName()));
			nvps.add(new BasicNameValuePair(APP_TYPE, pushLogout.getAppType()));
		}
		else {
			return null;
		}
		
		return nvps;
	}
}
