/*
 * Parses the config list reply. After paserCode checks it, each object in the configInfo array is
 * filled into a ConfigInfo by reflection and kept only when its client type matches.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.ConfigInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigListResp extends BaseResponse {
	public final static String CONFIGINFO = "configInfo";

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		List<ConfigInfo> configInfos = null;
		if (paserCode(result)) {
			JSONObject jsonObject = new JSONObject(result);
			// getJSONArray throws JSONException when configInfo is absent, so a successful reply
			// must carry that array.
			JSONArray array = jsonObject.getJSONArray(CONFIGINFO);
			configInfos = optConfigInfoList(array);
		}
		return configInfos;
	}

	/**
	 * Never returns null: a null array gives an empty list, and so does an array whose entries all
	 * have another client type.
	 */
	public static List<ConfigInfo> optConfigInfoList(JSONArray array)
			throws JSONException {
		List<ConfigInfo> configInfos = new ArrayList<ConfigInfo>();
		if(array != null){
			for (int i = 0; i < array.length(); i++) {
				ConfigInfo configInfo = new ConfigInfo();
				JSONObject jsonObject2 = (JSONObject) array.getJSONObject(i);
				ReflectionUtils.convJSONToObject(jsonObject2, configInfo);
				// keep only entries of client type 3
				if (configInfo.getClientType() == 3) {
					configInfos.add(configInfo);
				}
			}
		}
		return configInfos;
	}
}
