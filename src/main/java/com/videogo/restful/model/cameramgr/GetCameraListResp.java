/*
 * Turns the camera list reply into CameraItem objects: paser checks the reply with paserCode,
 * reads the "cameraInfos" array and hands it to optCameraItemList, which fills one new CameraItem
 * per element through ReflectionUtils.
 */
package com.videogo.restful.model.cameramgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.CameraItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取摄像头列表管理响应实体
 */
public class GetCameraListResp extends BaseResponse {
	public static final String CAMERAINFOS = "cameraInfos";
	
	public GetCameraListResp(){
		mobileStatKey = 4300;
	}
	@Override
	public Object paser(String response) throws VideoGoNetSDKException, JSONException {
		
		if(paserCode(response)){
			JSONObject jResObj = new JSONObject(response);
			// optJSONArray gives null when the key is missing or not an array, which
			// optCameraItemList turns into an empty list rather than null.
			JSONArray ja = jResObj.optJSONArray(CAMERAINFOS);
			 return optCameraItemList(ja);
		}
		return null;
	}
	public static List<CameraItem> optCameraItemList(JSONArray ja) throws JSONException{
		List<CameraItem > cis = new ArrayList<CameraItem>();
		JSONObject jo;
		CameraItem ci;
		if(ja != null ){
			for(int i= 0; i < ja.length(); i++){
				ci =  new CameraItem();
				// getJSONObject throws JSONException if an element is not an object, so no partial
				// list is returned.
				jo = ja.getJSONObject(i);
				ReflectionUtils.convJSONToObject(jo,ci);
				cis.add(ci);
			}
		}
		return cis;
	}
}
