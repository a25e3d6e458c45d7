/*
 * Turns a version-check reply into a RemoteVersion. paserCode checks the reply first, and then the
 * fields of the nested versionResp object are copied across. Any absent field keeps the org.json
 * default.
 */
package com.videogo.restful.model.other;

import com.videogo.restful.bean.resp.RemoteVersion;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionResp extends BaseResponse {
	public static final String VERSIONRESP = "versionResp";
	public static final String UPDATESIZE = "updataSize";
	public static final String UPDATEURL = "updataUrl";
	public static final String CHANGELOG = "changeLog";
	public static final String NEWESTVERSION = "newestVersion";
	public static final String OPTION1 = "option1";
	public static final String OPTION2 = "option2";
	public static final String UPDATETYPE = "updateType";

	public CheckVersionResp() {
		super();
		mobileStatKey = 4706;
	}

	@Override
	public Object paser(String result) throws VideoGoNetSDKException,
			JSONException {
		// Stays null, and is returned as null, when paserCode reports false.
		RemoteVersion version = null;
		if (paserCode(result)) {
			JSONObject jsonObject = new JSONObject(result);
			// getJSONObject throws JSONException if versionResp is missing, unlike the opt calls
			// below, which fall back to 0 or an empty string.
			JSONObject jsonObject2 = jsonObject.getJSONObject(VERSIONRESP);
			version = new RemoteVersion();
			version.setApkSize(jsonObject2.optLong(UPDATESIZE));
			version.setApkUrl(jsonObject2.optString(UPDATEURL));
			version.setChangLog(jsonObject2.optString(CHANGELOG));
			version.setLatestVersionName(jsonObject2.optString(NEWESTVERSION));
			// The MD5 value is read from the option1 key.
			version.setMd5(jsonObject2.optString(OPTION1));
			version.setUpdateType(jsonObject2.optInt(UPDATETYPE));
		}
		return version;
	}
}
