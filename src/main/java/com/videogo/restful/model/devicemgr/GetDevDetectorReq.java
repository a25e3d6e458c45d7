/*
 * Builds the parameters for listing a device's detectors: the public parameters plus the serial
 * under deviceSerialNo, taken from GetDetectrosInfo.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetDetectrosInfo;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetDevDetectorReq extends BaseRequest{
	
	public static final String URL = "/api/device/detectors";

	public static final String DEVICESERIAL = "deviceSerialNo";
	/**
	 * Package-private, unlike the private fields in the sibling requests, and set on each matching
	 * call.
	 */
	GetDetectrosInfo getDetectrosInfo;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		
		// Runs before the instanceof check, so nvps gains public parameters even on the null
		// return.
		this.addPublicParams(params);
		if(params instanceof GetDetectrosInfo){
			getDetectrosInfo = (GetDetectrosInfo) params;
			this.nvps.add(new BasicNameValuePair(DEVICESERIAL,getDetectrosInfo.getDeviceSerial()));
			return this.nvps;
		}
		return null;
	}



}
