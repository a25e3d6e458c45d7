/*
 * Parses the reply that lists a DVR's cameras into a List of CameraItem. After paserCode passes,
 * the cameras array is read. Each element is handed with a new CameraItem to
 * ReflectionUtils.convJSONToObject, and the list keeps array order. The constructor sets
 * mobileStatKey to 4205 before any parse.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.CameraItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDVRCamersResp extends BaseResponse{
	
	/**
	 * Key names for the reply and its camera entries. Of these, paser reads CAMERAS directly and
	 * leaves each entry's fields to ReflectionUtils.
	 */
	public static final String DEVICESERIALNO = "deviceSerialNo";
	public static final String CHANNELNO = "channelNo";
	public static final String STATUS = "status";
	public static final String SMALLTHUMBNAILURL = "smallThumbnailUrl";
	public static final String MIDTHUMBNAILURL = "midThumbnailUrl";
	public static final String BIGTHUMBNAILURL = "bigThumbnailUrl";
	public static final String TYPE = "type";
	public static final String CAMERAID = "cameraID";
	public static final String CAMERANAME = "cameraName";
	public static final String SUPPORTEXT = "supportExt";
	public static final String DEFENCE = "defence";
	public static final String DEFENCEPLANENABLE = "defencePlanEnable";
	public static final String ALARMCOUNT = "alarmCount";
	public static final String DEFENCESTARTTIME = "defenceStartTime";
	public static final String DEFENCESTOPTIME = "defenceStopTime";
	public static final String DEFENCEPERIOD = "defencePeriod";
	public static final String ADDED = "added";
	public static final String VIDEOLEVEL = "videoLevel";
	public static final String PERMISSION = "permission";
	public static final String CAMERAS = "cameras";
	public static final String GPSDEFENCE = "gpsDefence";
	public static final String LONGITUDE = "longitude";
	public static final String LATITUDE = "latitude";
	public static final String RADIUS = "radius";
	public static final String FULLMODEL = "fullModel";
	public static final String THIRDDEVID = "thirdDevId";
	public static final String CAPABILITY = "capability";
	
	public GetDVRCamersResp()
	{
		this.mobileStatKey = 4205;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {

		if(this.paserCode(reponse))
		{
			List<CameraItem> cameraItems = new ArrayList<CameraItem>();
			
			JSONObject response = new JSONObject(reponse);
			
			// getJSONArray throws JSONException if cameras is missing or not an array. A passing
			// reply without the key therefore fails instead of giving an empty list, unlike the
			// optJSONArray path in DevicePresetListGetResp.
			JSONArray emp = response.getJSONArray(CAMERAS);
			
			// For example, cameras holding three objects gives three CameraItems, and an empty
			// array gives an empty list.
			for(int i = 0 ; i < emp.length(); i ++)
			{
				CameraItem cameraItem = new CameraItem();
				JSONObject jsonObject = emp.getJSONObject(i);
				
			    ReflectionUtils.convJSONToObject(jsonObject, cameraItem);	
			    cameraItems.add(cameraItem);
			}
			
			return cameraItems;
		}
		else
		{	
			// null marks a false paserCode, distinct from the empty list a DVR with no cameras
			// produces.
			return null;
		}
	}

}
