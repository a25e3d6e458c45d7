/*
 * Reads the user name check reply only through paserCode and ignores its boolean result, so paser
 * returns null unless that call throws; the constructor sets mobileStatKey to 4100.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 校验用户名是否有效请求响应实体
 */
public class VerifyUserNameEnableResp extends BaseResponse {
	
	public VerifyUserNameEnableResp(){
		mobileStatKey = 4100;
	}
	
	@Override
	public Object paser(String response) throws VideoGoNetSDKException, JSONException {
		paserCode(response);
		
		return null;
	}

}
