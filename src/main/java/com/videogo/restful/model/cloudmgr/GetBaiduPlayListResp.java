/*
 * Parses the play-list response into a List of BaiduPlayInfo. Once paserCode accepts the response,
 * each object in the data array is copied into a new bean by ReflectionUtils.convJSONToObject and
 * appended in array order.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.BaiduPlayInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取百度云的m3u8文件列表<br>
 * GET
 */
public class GetBaiduPlayListResp extends BaseResponse {
	public static final String DATA = "data";

	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException,
			JSONException {

		if (paserCode(reponse)) {
			JSONObject obj = new JSONObject(reponse);
			JSONArray ja = obj.optJSONArray(DATA);
			List<BaiduPlayInfo> bdPlayInfoList = new ArrayList<BaiduPlayInfo>();
			// A missing or non-array data value gives an empty list, so paser returns null only
			// when paserCode returns false.
			if (ja != null) {
				for (int i = 0; i < ja.length(); i++) {
					JSONObject object = (JSONObject) ja.getJSONObject(i);
					BaiduPlayInfo fileInfo = new BaiduPlayInfo();
					ReflectionUtils.convJSONToObject(object, fileInfo);
					bdPlayInfoList.add(fileInfo);
				}
				return bdPlayInfoList;
			} else {
				return bdPlayInfoList;
			}
		} else {
			return null;
		}
	}
}
