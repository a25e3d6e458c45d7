/*
 * Parses the switch-status reply into DeviceSwitchStatus beans. Once paserCode accepts the reply,
 * paser reads the "statusList" array and passes it to optDeviceSwitchStatusList. Because that
 * method is public and static, it can convert such an array without a response instance.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.DeviceSwitchStatus;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuerySwitchStatusResp extends BaseResponse{

	public final static String STATUS_LIST = "statusList";
	public final static String TYPE = "type";
	public final static String STATUS = "status";
	
	public QuerySwitchStatusResp() {
		mobileStatKey = 4219;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		if(paserCode(reponse)) {
			JSONObject obj = new JSONObject(reponse);
			JSONArray array = obj.optJSONArray(STATUS_LIST);
			return optDeviceSwitchStatusList(array);
		}
		return null;
	}

	/**
	 * A null array gives an empty list. Each element must be a JSON object, or getJSONObject
	 * throws JSONException and the partial list is lost. Elements are converted in array order.
	 */
	public static List<DeviceSwitchStatus> optDeviceSwitchStatusList(
			JSONArray array) throws JSONException {
		List<DeviceSwitchStatus> deviceSwitchStatuses = new ArrayList<DeviceSwitchStatus>();
		
		if(array!=null){
		    for (int i = 0; i < array.length(); i++)
			{
				DeviceSwitchStatus deviceSwitchStatus = new DeviceSwitchStatus();
				JSONObject mJsonObject = array.getJSONObject(i);
				ReflectionUtils.convJSONToObject(mJsonObject, deviceSwitchStatus);
				deviceSwitchStatuses.add(deviceSwitchStatus);
			}
	  }
		return deviceSwitchStatuses;
	}
	
	
}
