/*
 * Parses a device detail reply into a single DeviceItem. The constructor sets mobileStatKey to
 * 4201. paser runs only when paserCode passes and fills the item from the device object through
 * ReflectionUtils.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.DeviceItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDevInfoResp extends BaseResponse{
	
	public static final String DEVICE = "device";
	
	public GetDevInfoResp()
	{
		this.mobileStatKey = 4201;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		
		if(this.paserCode(reponse))
		{
			JSONObject jsonObject = new JSONObject(reponse);

			// getJSONObject throws JSONException if device is missing or not an object, so a
			// passing reply must carry it.
			JSONObject item = jsonObject.getJSONObject(DEVICE);
			
			DeviceItem deviceItem = new DeviceItem();
			ReflectionUtils.convJSONToObject(item, deviceItem);	
			return deviceItem;
		}
		else
		{	
			// null signals a false paserCode; a successful parse always returns a new DeviceItem.
			return null;
		}
	}

}
