/*
 * Parses a detector list reply into a List of DetectorItem. The constructor sets mobileStatKey to
 * 4204. paser reads the detectors array only after paserCode passes and fills one DetectorItem per
 * element through ReflectionUtils.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.DetectorItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDevDetectorResp extends BaseResponse{
	
	public static final String DETECTORS = "detectors";
	
	public GetDevDetectorResp()
	{
		this.mobileStatKey = 4204;
	}

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {

		if(this.paserCode(reponse))
		{
			List<DetectorItem> detectorItems = new ArrayList<DetectorItem>();
			
			JSONObject response = new JSONObject(reponse);
			
			// getJSONArray throws JSONException when detectors is absent. An empty array gives an
			// empty list, and two entries give two items in order.
			JSONArray emp = response.getJSONArray(DETECTORS);
			
			for(int i = 0 ; i < emp.length(); i ++)
			{
				DetectorItem detectorItem = new DetectorItem();
				JSONObject jsonObject = emp.getJSONObject(i);
				
			    ReflectionUtils.convJSONToObject(jsonObject, detectorItem);	
			    detectorItems.add(detectorItem);
			}
			
			return detectorItems;
		}
		else
		{	
			// null here means paserCode returned false, not that the device has no detectors.
			return null;
		}
	}

}
