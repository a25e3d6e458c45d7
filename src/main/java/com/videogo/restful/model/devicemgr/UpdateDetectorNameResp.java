/*
 * Handles the rename reply only through paserCode, discarding its boolean. paser returns null
 * whether or not the reply was accepted.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 修改探测器名称
 * @ClassName: UpdateDetectorNameResp.java
 * 
 */
public class UpdateDetectorNameResp extends BaseResponse {

	public UpdateDetectorNameResp() {
		mobileStatKey = 4214;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		paserCode(reponse);
		return null;
	}
	
}
