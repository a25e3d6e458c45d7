/*
 * Reads a registration reply and returns a RegisterRespInfo holding the top-level userName when
 * paserCode accepts the reply, otherwise null.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.bean.resp.RegisterRespInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResp extends BaseResponse {
	private static final String USERNAME = "userName";

	public RegisterResp() {
		mobileStatKey = 4101;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {

		RegisterRespInfo registerRespInfo = null;
		if (this.paserCode(reponse)) {
			JSONObject object = new JSONObject(reponse);
			registerRespInfo = new RegisterRespInfo();
			// optString gives empty text when userName is missing, so an accepted reply still
			// yields an object, with userName set to "".
			registerRespInfo
					.setUserName(object.optString(USERNAME));

		}
		return registerRespInfo;
	}

}
