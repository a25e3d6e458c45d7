/*
 * Extracts the rule string from a push rule reply once paserCode accepts it.
 */
package com.videogo.restful.model.push;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.PushResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPushRuleResp extends PushResponse {
	public static final String RULE = "rule";

	public GetPushRuleResp() {
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		boolean result = paserCode(reponse);
		if(result){
			JSONObject json = new JSONObject(reponse);
			// optString yields an empty string when the rule key is absent, so a successful reply
			// never returns null here; only failure returns null.
			return json.optString(RULE);
		}
		return null;
	}
}
