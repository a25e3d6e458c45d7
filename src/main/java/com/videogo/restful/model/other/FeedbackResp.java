/*
 * Reads the feedback reply as plain text rather than JSON: only an exact "1" yields Boolean true,
 * and anything else, including null, yields null.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class FeedbackResp extends BaseResponse {

	public FeedbackResp() {
		super();
		mobileStatKey = 4709;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		if (null != result && result.equals("1")) { // 成功 返回1
			return true;
		}
		return null;
	}

}
