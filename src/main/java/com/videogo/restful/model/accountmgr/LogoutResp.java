/*
 * Passes the logout reply to paserCode and returns null whenever it returns normally, discarding
 * paserCode's boolean result.
 */
package com.videogo.restful.model.accountmgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class LogoutResp extends BaseResponse {


	public LogoutResp() {
		mobileStatKey = 4107;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		this.paserCode(reponse);
		return null;
	}

}
