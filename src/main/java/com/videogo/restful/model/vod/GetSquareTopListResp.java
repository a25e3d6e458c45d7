/*
 * Parses the square top-list response into SquareCameraInfo objects. paser checks the result code,
 * reads the suggestCameras array and passes it to optVideoInfoList, which fills one object per
 * array element by reflection.
 */
package com.videogo.restful.model.vod;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSquareTopListResp extends BaseResponse{

	public static final String SUGGEST_CAMERAS = "suggestCameras";//是 Json对象数组  摄像头列表

	@Override
	public Object paser(String response) throws VideoGoNetSDKException, JSONException {
		List<SquareCameraInfo> squares = null;
		LogUtil.debugLog("getSquareTopListResp", "getSquareTopList reponse:" + response);
		// Returns null, not an empty list, when the code check fails, so callers must tell that
		// apart from an empty array.
		if(paserCode(response)) {
			JSONObject obj = new JSONObject(response);
			// getJSONArray throws JSONException if the key is missing, and PaserProxy reports that
			// as error 99993.
			JSONArray squareArray = obj.getJSONArray(SUGGEST_CAMERAS);
			squares = optVideoInfoList(squareArray);
		}
		return squares;
	}

	public static List<SquareCameraInfo> optVideoInfoList(JSONArray squares) throws org.json.JSONException {
		List<SquareCameraInfo> squareInfos = new ArrayList<SquareCameraInfo>();
		if(squares != null) {
			for(int i = 0; i < squares.length(); i++) {
				SquareCameraInfo squareInfo = new SquareCameraInfo();
				JSONObject json = squares.getJSONObject(i);
				ReflectionUtils.convJSONToObject(json, squareInfo);
				squareInfos.add(squareInfo);
			}
		}
		return squareInfos;
	}
}
