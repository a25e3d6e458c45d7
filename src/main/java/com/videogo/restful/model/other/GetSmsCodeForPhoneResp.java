/*
 * Handles the phone SMS code reply through paserCode alone and returns null; its statistics key,
 * 4700, matches GetSmsCodeForRegisterResp.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class GetSmsCodeForPhoneResp extends BaseResponse {

	public GetSmsCodeForPhoneResp() {
		super();
		mobileStatKey = 4700;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		this.paserCode(result);
		return null;
	}

}
