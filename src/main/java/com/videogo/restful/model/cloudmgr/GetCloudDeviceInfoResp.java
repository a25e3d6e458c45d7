/*
 * Parses the cloud-storage device response into one CloudDeviceInfo bean. paser returns null
 * either when paserCode returns false or when the response has no cloudDevice object, so the
 * result alone cannot tell those two cases apart. Every field is read from the nested object with
 * an opt getter, so missing keys fall back to defaults instead of throwing. The string constants
 * are the keys read.
 */
package com.videogo.restful.model.cloudmgr;

import com.videogo.restful.bean.resp.CloudDeviceInfo;
import com.videogo.restful.exception.VideoGoNetSDKException;
import com.videogo.restful.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云存储设备信息获取
 * 
 */
public class GetCloudDeviceInfoResp extends BaseResponse {
	public static String CLOUDDEVICE = "cloudDevice";
	public static final String ID = "id";
	public static final String SERIAL = "serial";
	public static final String CHANNELNO = "channelNo";
	public static final String OWNERID = "ownerId";
	public static final String TOTALSIZE = "totalSize";
	public static final String USEDSIZE = "usedSize";
	public static final String LOCKEDSIZE = "lockedSize";
	public static final String TOTALDAYS = "totalDays";
	public static final String COVERTYPE = "coverType";
	public static final String ENABLE = "enable";
	public static final String CREATETIME = "createTime";
	public static final String UPDATETIME = "updateTime";
	public static final String EXPIRETIME = "expireTime";
	public static final String EXPIREDATE = "expireDate";
	public static final String CLOUDTYPE = "cloudType";
	public static final String SERVICETYPE = "serviceType";
	public static final String RECORDPLAN = "recordPlan";
	public static final String RECORDPLANDISPLAY = "recordPlanDisplay";
	public static final String STATUS = "status";
	public static final String VALIDDATE = "validDate";
	public static final String FIRSTFILEDATE = "firstFileDate";
	public static final String UUID = "uuid";
	
	/**
	 * Only sets the inherited mobileStatKey; all parsing happens in paser.
	 */
	public GetCloudDeviceInfoResp(){
		mobileStatKey = 4603;
	}

	/**
	 * 将返回结果转为json对象
	 * 
	 * @throws JSONException
	 * 
	 * @throws VideoGoNetSDKException
	 * 
	 * @return 云存储设备信息
	 */
	@Override
	public Object paser(String reponse) throws VideoGoNetSDKException, JSONException {

		if (paserCode(reponse)) {
			JSONObject json = new JSONObject(reponse);
			// optJSONObject returns null for a missing key or a non-object value, which leads to
			// the second null exit below.
			json = json.optJSONObject(CLOUDDEVICE);
			if (json == null) {
				return null;
			}
			CloudDeviceInfo cloudDeviceInfo = new CloudDeviceInfo();
			// id and totalSize are read as longs defaulting to 0. channelNo, the day counts,
			// coverType, enable and status are ints that also default to 0.
			cloudDeviceInfo.setId(json.optLong(ID));
			cloudDeviceInfo.setSerial(json.optString(SERIAL));
			cloudDeviceInfo.setChannelNo(json.optInt(CHANNELNO));
			cloudDeviceInfo.setOwnerId(json.optString(OWNERID));
			cloudDeviceInfo.setTotalSize(json.optLong(TOTALSIZE));
			// usedSize and lockedSize are doubles. optDouble returns NaN when the key is missing,
			// so an absent size reads as NaN rather than 0.
			cloudDeviceInfo.setUsedSize(json.optDouble(USEDSIZE));
			cloudDeviceInfo.setLockedSize(json.optDouble(LOCKEDSIZE));
			cloudDeviceInfo.setTotalDays(json.optInt(TOTALDAYS));
			cloudDeviceInfo.setCoverType(json.optInt(COVERTYPE));
			cloudDeviceInfo.setEnable(json.optInt(ENABLE));
			// Times and other text fields are kept as the strings sent, or empty when missing.
			cloudDeviceInfo.setCreateTime(json.optString(CREATETIME));
			cloudDeviceInfo.setUpdateTime(json.optString(UPDATETIME));
			cloudDeviceInfo.setExpireDate(json.optString(EXPIRETIME));
			cloudDeviceInfo.setExpireDate(json.optString(EXPIREDATE));
			cloudDeviceInfo.setCloudType(json.optInt(CLOUDTYPE));
			cloudDeviceInfo.setServiceType(json.optString(SERVICETYPE));
			cloudDeviceInfo.setRecordPlan(json.optString(RECORDPLAN));
			cloudDeviceInfo.setRecordPlanDisplay(json.optString(RECORDPLANDISPLAY));
			cloudDeviceInfo.setStatus(json.optInt(STATUS));
			cloudDeviceInfo.setValidDate(json.optInt(VALIDDATE));
			cloudDeviceInfo.setFirstFileDate(json.optString(FIRSTFILEDATE));
			cloudDeviceInfo.setUuid(json.optString(UUID));
			
			return cloudDeviceInfo;
		} else
			return null;

	}

}
