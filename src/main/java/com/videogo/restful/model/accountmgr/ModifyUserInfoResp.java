/*
 * Passes the profile update reply to paserCode and returns null whenever it returns normally,
 * discarding the boolean result.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class ModifyUserInfoResp extends BaseResponse {

	public ModifyUserInfoResp() {
		mobileStatKey = 4109;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {

		this.paserCode(reponse);
		return null;
	}
}
