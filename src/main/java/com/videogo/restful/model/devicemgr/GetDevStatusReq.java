/*
 * Builds the parameters for a device status query: the public parameters plus the serial under
 * deviceSerialNo, read from GetDevStatus.
 */
package com.videogo.restful.model.devicemgr;

import com.videogo.restful.bean.BaseInfo;
import com.videogo.restful.bean.req.GetDevStatus;
import com.videogo.restful.model.BaseRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetDevStatusReq extends BaseRequest{
	
	public static final String URL = "/api/device/getStatus";

	public static final String DEVICESERIAL = "deviceSerialNo";
	/**
	 * Package-private, and it holds the argument from the last matching call.
	 */
	GetDevStatus getDevStatus;
	
	@Override
	public List<NameValuePair> buidParams(BaseInfo params) {
		
		
		// Runs before the type check, so public parameters are added even when null is returned.
		this.addPublicParams(params);
		if(params instanceof GetDevStatus){
			getDevStatus = (GetDevStatus) params;
			this.nvps.add(new BasicNameValuePair(DEVICESERIAL,getDevStatus.getDeviceSerial()));
			return this.nvps;
		}
		return null;
	}


}
