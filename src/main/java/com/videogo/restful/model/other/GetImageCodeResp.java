/*
 * Gives the image code reply a statistics key but does not read the result: paser returns null
 * without calling paserCode.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class GetImageCodeResp extends BaseResponse {

	public GetImageCodeResp() {
		super();
		mobileStatKey = 4704;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		return null;
	}

}
