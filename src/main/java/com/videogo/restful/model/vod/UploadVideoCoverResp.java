/*
 * Reports the outcome of a video cover upload as a Boolean, which is true only when paserCode
 * accepts the response.
 */
package com.videogo.restful.model.vod;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class UploadVideoCoverResp extends BaseResponse{
	
	public UploadVideoCoverResp() {
		this.mobileStatKey = 0x1325;
	}
	
	@Override
	public Object paser(String response) throws VideoGoNetSDKException, JSONException {
		return paserCode(response)?true:false;
	}
}
