/*
 * Builds the parameters for listing a DVR's analog cameras: the public parameters plus the device
 * serial under deviceSerialNo, taken from GetDVRCamers.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetDVRCamers;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetDVRCamersReq extends BaseRequest{

	public static final String URL = "/api/device/cameras/analog";

	public static final String DEVICESERIAL = "deviceSerialNo";
	private GetDVRCamers getDVRCamers;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		
		// Public parameters are added before the type check, so they are present even when null is
		// returned.
		this.addPublicParams(params);
		if(params instanceof GetDVRCamers){
			getDVRCamers = (GetDVRCamers) params;
			this.nvps.add(new BasicNameValuePair(DEVICESERIAL,getDVRCamers.getDeviceSerial()));
			return this.nvps;
		}
		return null;
	}



}
