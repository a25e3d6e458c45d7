/*
 * Parses the safe-mode reply into a list of DeviceSafeModePlan, one for each element of the
 * "safeModePlan" array, each filled by ReflectionUtils.convJSONToObject.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.device.DeviceSafeModePlan;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuerySafeModeResp extends BaseResponse{
	
	public final static String PLANS = "safeModePlan";
	
	public QuerySafeModeResp() {
        mobileStatKey = 4218;
    }
	
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		 if (paserCode(reponse))
		 {
			JSONObject jsonObject = new JSONObject(reponse);
		    // optJSONArray returns null when the key is missing or not an array, so that case
		    // yields an empty list rather than an exception.
		    JSONArray jsonArry = jsonObject.optJSONArray(PLANS);
		    List<DeviceSafeModePlan> deviceSafeModePlans = new ArrayList<DeviceSafeModePlan>();
		    if(jsonArry!=null){
		    for (int i = 0; i < jsonArry.length(); i++)
			{
				JSONObject mJsonObject = jsonArry.getJSONObject(i);
				DeviceSafeModePlan deviceSafeModePlan = new DeviceSafeModePlan();
				ReflectionUtils.convJSONToObject(mJsonObject, deviceSafeModePlan);
				deviceSafeModePlans.add(deviceSafeModePlan);
			}
		    }
	           return deviceSafeModePlans;
		 }
		
	// Null is returned only when paserCode returned false; an accepted reply always returns a
	// list, which may be empty.
	return null;
	}
	
}
