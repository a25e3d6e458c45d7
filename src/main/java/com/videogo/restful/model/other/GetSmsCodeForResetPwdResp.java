/*
 * Parses the reply to the reset-password SMS code request into a RetrievePwdRespInfo holding the
 * phone number, or returns null when paserCode reports failure.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.resp.RetrievePwdRespInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmsCodeForResetPwdResp extends BaseResponse{	
	private static final String PHONE_NUMBER = "phoneNumber";
	
	public GetSmsCodeForResetPwdResp(){
		this.mobileStatKey = 4701;
	}
	
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {
		boolean result = paserCode(reponse);
		RetrievePwdRespInfo retrievePwdRespInfo = null;
		
		if(result)
		{
			retrievePwdRespInfo = new RetrievePwdRespInfo();
			JSONObject json = new JSONObject(reponse);

			// isNull is checked first, so an absent key or a JSON null leaves the phone number
			// unset on the bean.
			if(!json.isNull(PHONE_NUMBER)) {
				retrievePwdRespInfo.setPhoneNumber(json.optString(PHONE_NUMBER));
			}
		}
	
		return retrievePwdRespInfo;
	}
}
