/*
 * Handles the client report reply by letting paserCode check it; no data is extracted, so paser
 * always returns null.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class ClientReportResp extends BaseResponse {

	public ClientReportResp() {
		super();
		mobileStatKey = 4708;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		this.paserCode(result);
		return null;
	}

}
