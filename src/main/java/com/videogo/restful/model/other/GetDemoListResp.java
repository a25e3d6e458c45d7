/*
 * Parses the demo list reply. Once paserCode accepts it, every object of the demos array becomes a
 * DemoItem, copied field by field through the key constants, and the items are returned in array
 * order. A reply that paserCode rejects gives null.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.resp.DemoItem;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDemoListResp extends BaseResponse {
	/**
	 * Key of the array in the reply that holds the demo entries.
	 */
	public static final String DEMOS = "demos";

	// key of DemoItem
	public static final String BIGTHUMBNAILURL = "bigThumbnailUrl";
	public static final String CASIP = "casIp";
	public static final String CASPORT = "casPort";
	public static final String CHANNELNO = "channelNo";
	public static final String FROM = "from";
	public static final String MIDTHUMBNAILURL = "midThumbnailUrl";
	public static final String MODEL = "model";
	public static final String NAME = "name";
	public static final String PASSWORD = "password";
	public static final String RELEASE = "release";
	public static final String SERIAL = "serial";
	public static final String SMALLTHUMBNAILURL = "smallThumbnailUrl";
	public static final String STATUS = "status";
	public static final String SUBSERAIL = "subSerail";
	public static final String VERSION = "version";
	public static final String VTDUADDR = "vtduAddr";
	public static final String VTDUPORT = "vtduPort";

	public GetDemoListResp() {
		super();
		mobileStatKey = 4705;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		if (paserCode(result)) {
			JSONObject jsonObject = new JSONObject(result);
			// getJSONArray throws JSONException when demos is missing, while an empty array yields
			// an empty list.
			JSONArray jsonArray = jsonObject.getJSONArray(DEMOS);
			List<DemoItem> demoItems = new ArrayList<DemoItem>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws JSONException if an element is not an object, which aborts
				// the whole parse rather than skipping that entry.
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				DemoItem item = new DemoItem();
				// optString fills a missing string key with an empty string and optInt fills a
				// missing number with 0, so absent fields never throw.
				item.setBigThumbnailUrl(jsonObject2
						.optString(BIGTHUMBNAILURL));
				item.setCasIp(jsonObject2.optString(CASIP));
				item.setCasPort(jsonObject2.optInt(CASPORT));
				item.setChannelNo(jsonObject2.optInt(CHANNELNO));
				item.setFrom(jsonObject2.optString(FROM));
				item.setMidThumbnailUrl(jsonObject2.optString(MIDTHUMBNAILURL));
				item.setModel(jsonObject2.optString(MODEL));
				item.setName(jsonObject2.optString(NAME));
				item.setPassword(jsonObject2.optString(PASSWORD));
				item.setRelease(jsonObject2.optString(RELEASE));
				item.setSerial(jsonObject2.optString(SERIAL));
				item.setSmallThumbnailUrl(jsonObject2
						.optString(SMALLTHUMBNAILURL));
				item.setStatus(jsonObject2.optInt(STATUS));
				item.setSubSerail(jsonObject2.optString(SUBSERAIL));
				item.setVersion(jsonObject2.optString(VERSION));
				item.setVtduAddr(jsonObject2.optString(VTDUADDR));
				item.setVtduPort(jsonObject2.optInt(VTDUPORT));
				// Every element is added; no entry is filtered out here, unlike the config list
				// parser.
				demoItems.add(item);
			}
			return demoItems;
		}
		return null;
	}
}
