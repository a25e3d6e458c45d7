/*
 * Handles the device operation SMS code reply through paserCode alone; paser extracts nothing and
 * always returns null.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class GetSmsCodeForDevOpResp extends BaseResponse {

	public GetSmsCodeForDevOpResp() {
		super();
		mobileStatKey = 4703;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		this.paserCode(result);
		return null;
	}

}
