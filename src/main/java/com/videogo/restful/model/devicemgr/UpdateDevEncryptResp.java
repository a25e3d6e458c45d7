/*
 * Parses the reply to a device-encryption update. A normal success yields null. Error code 101014
 * is caught and turned into the response's encryptPwd string instead of an exception.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDevEncryptResp extends BaseResponse{
	
	public static final String ENCRYPTPWD = "encryptPwd";

	public UpdateDevEncryptResp()
	{
	    super();
		mobileStatKey = 4208;
	}
	
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
		try {
			paserCode(reponse);
		} catch (VideoGoNetSDKException e) {
			if(e.getErrorCode() == 101014){//错误码101014时返回响应中的加密密码
				JSONObject jsonObject = new JSONObject(reponse);
				String encrypt = jsonObject.optString(ENCRYPTPWD);
				return encrypt;
			}
			else{
				throw e;
			}
		}
		return null;
	}

}
