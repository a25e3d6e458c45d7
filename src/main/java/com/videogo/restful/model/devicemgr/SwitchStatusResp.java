/*
 * Handles the switch-status reply only through paserCode. The boolean it returns is discarded, and
 * paser returns null on every path.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class SwitchStatusResp extends BaseResponse {

	public SwitchStatusResp() {
        mobileStatKey = 4216;
    }

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		paserCode(reponse);
		return null;
	}
	
	
}
