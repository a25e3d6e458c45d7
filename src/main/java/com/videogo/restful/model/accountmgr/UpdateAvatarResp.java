/*
 * Passes the avatar upload reply to paserCode and returns null whenever it returns normally,
 * discarding the boolean result.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class UpdateAvatarResp extends BaseResponse {

	public UpdateAvatarResp() {
		mobileStatKey = 4110;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		this.paserCode(reponse);
		return null;
	}

}
