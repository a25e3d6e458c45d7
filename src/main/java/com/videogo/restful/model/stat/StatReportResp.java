/*
 * Handles the statistics upload reply by running paserCode on it and always returning null.
 */
package com.videogo.restful.model.stat;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 数据上报
 */
public class StatReportResp extends BaseResponse{

	@Override
	public Object paser(String response) throws VideoGoNetSDKException, JSONException {
		// The boolean result is discarded, so callers get null whether or not the code check
		// passes.
		paserCode(response);
		return null;
	}

}
