/*
 * Handles the SMS code check reply by passing it to paserCode only; no payload is read, so paser
 * returns null unless paserCode throws.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

/**
 * 检验smscode是否有效响应实体
 */
public class VerifySmsCodeResp extends BaseResponse {
	
	public VerifySmsCodeResp(){
		mobileStatKey = 4102;
	}
	
	@Override
	public Object paser(String response) throws VideoGoNetSDKException, JSONException {
		paserCode(response);
		
		return null;
	}

}
