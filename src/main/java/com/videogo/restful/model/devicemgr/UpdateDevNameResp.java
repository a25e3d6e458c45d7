/*
 * Handles the rename reply by checking only its result code. Exceptions from paserCode propagate,
 * and the method returns null whenever it completes.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class UpdateDevNameResp extends BaseResponse{

	public UpdateDevNameResp()
	{
	    super();
		mobileStatKey = 4207;
	}
	
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
		paserCode(reponse);
		return null;
	}

}
