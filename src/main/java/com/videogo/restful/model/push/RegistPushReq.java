/*
 * Builds the form parameters for registering for push. The shared public parameters come first,
 * then device type, token, user name, app type, SIM, hard code, longitude, latitude and tag from a
 * PushRegist bean. The pairs are appended in that order, which differs from the order in which the
 * key constants are declared.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.push.PushRegist;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegistPushReq extends BaseRequest {
	public static final String URL = "/api/push/regist";
	
	private static final String DEVICE_TYPE = "deviceType";
	private static final String TOKEN = "token";
	private static final String USER_NAME = "userName";
	private static final String APP_TYPE = "appType";
	private static final String HARD_CODE = "hardCode";
	private static final String SIM = "sim";
	private static final String LONGITUDE = "longitude";
	private static final String LATITUDE = "latitude";
	private static final String TAG = "tag";
	
	private PushRegist pushRegist;
	
	public RegistPushReq(){
	}

	@Override
	public List<NameValuePair> buidParams(BaseInfo info){
		this.addPublicParams(info);
		
		// Any other BaseInfo type returns null rather than a partial list.
		if (info instanceof PushRegist) {
			pushRegist = (PushRegist)info;
	
			nvps.add(new BasicNameValuePair(DEVICE_TYPE, String.valueOf(pushRegist.getDeviceType())));
			nvps.add(new BasicNameValuePair(TOKEN, pushRegist.getToken()));
			nvps.add(new BasicNameValuePair(USER_NAME, pushRegist.getUserName()));
			nvps.add(new BasicNameValuePair(APP_TYPE, pushRegist.getAppType()));
			nvps.add(new BasicNameValuePair(SIM, pushRegist.getSim()));
			nvps.add(new BasicNameValuePair(HARD_CODE, pushRegist.getHardCode()));
			// Longitude and latitude are added as the bean's strings unchanged, so their
			// formatting is whatever PushRegist supplies.
			nvps.add(new BasicNameValuePair(LONGITUDE, pushRegist.getLongitude()));
			nvps.add(new BasicNameValuePair(LATITUDE, pushRegist.getLatitude()));
			nvps.add(new BasicNameValuePair(TAG, pushRegist.getTag()));
		}
		else {
			return null;
		}
		
		return nvps;
	}
}
