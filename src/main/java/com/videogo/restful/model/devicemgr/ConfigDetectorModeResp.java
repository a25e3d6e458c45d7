/*
 * Reply handler for the detector mode call. The constructor sets mobileStatKey to 4216, and paser
 * runs only paserCode and then returns null.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;

public class ConfigDetectorModeResp extends BaseResponse
{
	public ConfigDetectorModeResp()
	{
		this.mobileStatKey = 4216;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException 
	{
		paserCode(reponse);
		return null;
	}

}
