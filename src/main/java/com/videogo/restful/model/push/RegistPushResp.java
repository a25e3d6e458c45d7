/*
 * Turns a successful push registration reply into a PushRegistInfo, returning null when paserCode
 * reports failure.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.push.PushRegistInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.PushResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistPushResp extends PushResponse {
	
	public RegistPushResp() {
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		PushRegistInfo retBody = null;
		
		boolean result = paserCode(reponse);
		if(result)
		{
			JSONObject json = new JSONObject(reponse);
			retBody = new PushRegistInfo();
			// The bean is filled by ReflectionUtils.convJSONToObject from the full reply object
			// rather than by reading named keys here.
			ReflectionUtils.convJSONToObject(json, retBody);
		}
		
		return retBody;
	}
}
