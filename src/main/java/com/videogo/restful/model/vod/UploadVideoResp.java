/*
 * Extracts the videoId string from an upload-video response and returns null when paserCode
 * rejects the response.
 */
package com.videogo.restful.model.vod;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadVideoResp extends BaseResponse {
	
	public static final String VIDEO_ID = "videoId";
	
	public UploadVideoResp() {
		this.mobileStatKey = 0x1324;
	}
	
	@Override
	public String paser(String response) throws VideoGoNetSDKException,
			JSONException {
		String result = null;
		if(paserCode(response)) {
			JSONObject jsonObject = new JSONObject(response);
			// optString does not throw when videoId is absent, unlike the getJSONArray reads in
			// the list responses.
			result = jsonObject.optString(VIDEO_ID);
		}
		return result;
	}
}
