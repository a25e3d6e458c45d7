/*
 * Parses a preset list reply into a List of DevicePreset. paser checks paserCode, reads data with
 * optJSONArray and hands it to the static optDevicePresetList, which other code can also call on
 * any array. A failed code check yields null, while a missing data key yields an empty list.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.DevicePreset;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevicePresetListGetResp extends BaseResponse
{

	public static final String	DATA	= "data";
	
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException 
	{
		Object obj = null;

		if (this.paserCode(reponse))
		{
			JSONObject jsonObject=new JSONObject(reponse);
			// optJSONArray returns null instead of throwing when data is absent or not an array;
			// optDevicePresetList turns that null into an empty list.
			JSONArray jsonDataList = jsonObject.optJSONArray(DATA);
			obj = optDevicePresetList(jsonDataList);
		}
		
		return obj;
	}
	
	/**
	 * Never returns null. For example, an array of two objects gives a two-element list in the
	 * same order, and null or [] gives an empty list. A non-object element makes getJSONObject
	 * throw JSONException.
	 */
	public static List<DevicePreset> optDevicePresetList(JSONArray jsonDataList) throws JSONException
	{
		List<DevicePreset> returnList = new ArrayList<DevicePreset>();

		if (jsonDataList != null)
		{
			for (int i = 0; i < jsonDataList.length(); i++)
			{
				DevicePreset devicePreset = new DevicePreset();
				JSONObject alterData = (JSONObject) jsonDataList.getJSONObject(i);
				ReflectionUtils.convJSONToObject(alterData, devicePreset);
				returnList.add(devicePreset);
			}
			
			return returnList;
		}
		else
		{
			return returnList;
		}

	}
}
