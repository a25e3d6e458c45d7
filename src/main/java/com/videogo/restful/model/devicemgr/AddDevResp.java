/*
 * Turns the reply to a device-add call into one AddData that holds a DeviceItem and a list of
 * CameraItems. Parsing happens only when the inherited paserCode returns true. The text is then
 * read as JSON. Each element of cameraInfos, and the deviceInfo object, go to
 * ReflectionUtils.convJSONToObject with a fresh bean.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.AddData;
import com.videogo.restful.bean.resp.CameraItem;
import com.videogo.restful.bean.resp.DeviceItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDevResp extends BaseResponse{
	
	public static final String CAMERAINFOS = "cameraInfos";
	public static final String DEVICEINFO = "deviceInfo";
	
	public AddDevResp()
	{
		// Sets the inherited mobileStatKey to 4209 when the object is built, before any parse.
		this.mobileStatKey = 4209;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {
		if(this.paserCode(reponse))
		{
			AddData addData = new AddData();
			List<CameraItem> cameraItems = new ArrayList<CameraItem>();
			JSONObject jsonObject = new JSONObject(reponse);
			
			// getJSONArray throws JSONException when cameraInfos is missing or not an array. An
			// empty array gives an empty camera list, so three entries give three CameraItems in
			// array order.
			JSONArray cameraInfos =  jsonObject.getJSONArray(CAMERAINFOS);
			for(int i = 0 ; i < cameraInfos.length() ; i ++)
			{
				CameraItem cameraItem = new CameraItem();
				JSONObject cameraInfo = cameraInfos.getJSONObject(i);
				
				ReflectionUtils.convJSONToObject(cameraInfo, cameraItem);	
				cameraItems.add(cameraItem);
			}
			
			DeviceItem deviceItem = new DeviceItem();	
			// getJSONObject also throws if deviceInfo is absent, so both keys are required once
			// paserCode passes.
			JSONObject deviceInfo = jsonObject.getJSONObject(DEVICEINFO);
			
			
			ReflectionUtils.convJSONToObject(deviceInfo, deviceItem);
			
			addData.setDeviceItem(deviceItem);
			addData.setCameraItems(cameraItems);
			
			return addData;
		}
		else
			return null;
		
	}

}
