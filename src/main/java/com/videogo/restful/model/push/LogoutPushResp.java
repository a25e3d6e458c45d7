/*
 * Checks the push logout reply with paserCode and always returns null, since logout has no result
 * object.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.PushResponse;

import org.json.JSONException;

public class LogoutPushResp extends PushResponse {

	public LogoutPushResp() {
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		paserCode(reponse);
		return null;
	}
}
