/*
 * Handles the data report reply by letting paserCode check it; nothing is parsed out, so paser
 * always returns null.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class DataReportResp extends BaseResponse {

	public DataReportResp() {
		super();
		mobileStatKey = 4707;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		this.paserCode(result);
		return null;
	}

}
