/*
 * Handles the push rule configuration reply, which yields no result object.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.PushResponse;

import org.json.JSONException;

public class ConfigPushRuleResp extends PushResponse {

	public ConfigPushRuleResp() {
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		// The boolean from paserCode is discarded, so paser returns null on success and failure
		// alike.
		paserCode(reponse);
		return null;
	}
}
