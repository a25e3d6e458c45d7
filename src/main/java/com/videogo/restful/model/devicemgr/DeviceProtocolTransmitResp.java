/*
 * Pulls the transferResponse string out of a protocol transmit reply once paserCode passes.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceProtocolTransmitResp extends BaseResponse
{
    public static final String TRANSFER_RESPONSE = "transferResponse";

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException 
	{
		String transferResponse = null;

		if (this.paserCode(reponse))
		{
			JSONObject jsonObject = new JSONObject(reponse);
			// optString yields an empty string rather than null when the key is missing. A null
			// result therefore comes only from a failed paserCode.
			transferResponse = jsonObject.optString(TRANSFER_RESPONSE);
		}

		return transferResponse;
	}

}
