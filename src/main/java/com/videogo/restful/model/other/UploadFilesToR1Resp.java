/*
 * Interprets the reply to the shared-file notification request.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class UploadFilesToR1Resp extends BaseResponse {

	public UploadFilesToR1Resp() {
		this.mobileStatKey = 4417;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		// Only a body of exactly "1" gives Boolean true; any other body, or null, gives null.
		if (reponse != null && reponse.equals("1")) {
			return true;
		}
		return null;
	}
}
